/*
 * Hands a page number and the shared article LiveData to the repository, then fires a one-shot
 * event once that suspend call returns.
 */
package com.template.module.main.vm

import androidx.lifecycle.viewModelScope

import com.template.base.module.vm.NetViewModel
import com.template.lib.common.event.SingleLiveEvent
import com.template.lib.net.repository.DataLiveData
import com.template.module.main.model.bean.HomeListBean
import com.template.module.main.model.repository.MainRepo

import kotlinx.coroutines.launch

class TestListViewModel : NetViewModel() {

    var articleList: DataLiveData<HomeListBean> = DataLiveData()

    private val articleRepo: MainRepo by lazy { MainRepo() }
    /**
     * If the repository call throws, call() is never reached and no event fires for that request.
     */
    val refreshFinishEvent by lazy { SingleLiveEvent<Void?>() }

    fun getArticleList(page: Int) {
        viewModelScope.launch {
            articleRepo.getArticleList(page, articleList)
            refreshFinishEvent.call()
        }
    }
}
