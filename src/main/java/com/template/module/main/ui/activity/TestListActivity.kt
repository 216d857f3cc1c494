/*
 * Shows a pull-to-refresh, load-more list of articles fetched page by page through
 * TestListViewModel. initView wires the RecyclerView and the refresh layout, whose callbacks call
 * getArticleList, and autoRefresh starts the first load. observeEvents turns the view model's
 * LiveData back into adapter updates and refresh-layout state. The page field holds the last page
 * appended and is the base for the next load-more request.
 */
package com.template.module.main.ui.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.template.lib.common.base.BaseMvvmDataBindingActivity
import com.template.lib.common.ui.ext.finishRefreshAndLoadMore
import com.template.lib.net.repository.DataObserver
import com.template.module.main.R
import com.template.module.main.model.bean.HomeListBean
import com.template.module.main.ui.adapter.ArticleListAdapter
import com.template.module.main.vm.TestListViewModel

class TestListActivity : BaseMvvmDataBindingActivity<TestListViewModel, ViewDataBinding>() {

    private val mAdapter: ArticleListAdapter by lazy { ArticleListAdapter() }
    /**
     * Reset to 1 by refresh and advanced only when a later page's data arrives, so a failed
     * load-more requests the same page number again.
     */
    var page = 1
    override fun layoutId(): Int {
        return R.layout.activity_test_list
    }

    override fun initParam() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Refresh resets the no-more-data state and asks for page 1 again.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshLayout.resetNoMoreData()
                    page = 1
                    getArticleList(page)
                }

                // Load more asks for the page after the current one.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    getArticleList(page + 1)
                }
            })
            // Fires onRefresh on start, which loads page 1.
            autoRefresh()
        }
    }

    /**
     * 获取列表
     */
    private fun getArticleList(page: Int) {
        viewModel.getArticleList(page)
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun observeEvents() {
        // Closes both the refresh and load-more indicators when the view model signals completion.
        viewModel.refreshFinishEvent.observe(this) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshAndLoadMore()
        }


        viewModel.articleList.observe(this, object : DataObserver<HomeListBean>(findViewById<SmartRefreshLayout>(R.id.refreshLayout)) {
            override fun useLoadSir(): Boolean {
                // True only while page is 1, before any later page has been appended.
                return page <= 1
            }

            override fun onDataChange(data: HomeListBean) {
                // Page 1 replaces the list; other pages are appended. Example: with page at 2,
                // load-more requests 3, and a reply with curPage 3 appends and sets page to 3.
                if (data.curPage == 1) {
                    mAdapter.setNewInstance(data.datas.toMutableList())
                } else {
                    mAdapter.addData(data.datas)
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshAndLoadMore()
                    page += 1
                }
                // When over is true, load-more stays off until a refresh calls resetNoMoreData.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(data.over)
            }

            override fun onDataEmpty() {

            }

            override fun onReload(v: View) {


            }
        })

    }

    override fun onRetryBtnClick() {

    }

}
