/*
 * Wraps two Retrofit service interfaces so callers can run network requests as suspend functions.
 * Most methods pass a request lambda to the inherited executeResp, along with a DataLiveData, a
 * callback, or success and failure handlers. getArticleList2 instead returns the raw API result.
 * The companion object holds a shared paging configuration.
 */
package com.template.module.main.model.repository

import androidx.paging.PagingConfig
import com.template.base.module.gee.GeeApi
import com.template.base.module.model.bean.UpgradeResp
import com.template.base.module.model.entity.AgentAccessEntity
import com.template.base.module.model.entity.RongYunBean
import com.template.lib.net.RetrofitManager
import com.template.lib.net.repository.BaseRepo
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UserData
import com.template.module.main.model.api.MainApi
import com.template.module.main.model.bean.HomeListBean

class MainRepo : BaseRepo() {

    /**
     * Each service is created on first access and reused afterward, and both come from the same
     * RetrofitManager factory.
     */
    val mainApi by lazy { RetrofitManager.createService(MainApi::class.java) }
    val geeApi by lazy { RetrofitManager.createService(GeeApi::class.java) }

    //检查更新
    suspend fun upgrade(version: String, stateLiveData: DataLiveData<UpgradeResp>) =
        executeResp({ geeApi.upgrade(version, 1) }, stateLiveData)

    //获取文章列表
    suspend fun getArticleList(page: Int, stateLiveData: DataLiveData<HomeListBean>) =
        executeResp({ mainApi.getArticle(page) }, stateLiveData)

    /**
     * Skips executeResp, so it returns whatever getArticle2 returns without updating any LiveData.
     */
    suspend fun getArticleList2(page: Int) = mainApi.getArticle2(page)

    //调用上报登录接口
    suspend fun appLaunch(stateLiveData: DataLiveData<String>) =
        executeResp({ mainApi.appLaunch() }, stateLiveData)

    //请求RongYunToken
    suspend fun getRongCloud(req: RongYunBean, stateLiveData: DataLiveData<RongYunBean> ) =
        executeResp({ mainApi.getRongCloud(req.isLogin,req.userId) }, stateLiveData)

    suspend fun userDetail(
        stateLiveData: DataLiveData<UserData>,callback:(HttpResponse<UserData>)->Unit
    ) =
        executeResp({ mainApi.userDetail() }, stateLiveData=stateLiveData,callback)

    suspend fun addAgent(
        entity: AgentAccessEntity,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {}
    ): HttpResponse<String> {
        // Returns the HttpResponse from executeResp, and both handlers default to empty lambdas.
        return executeResp({ geeApi.addAgent(entity) }, success = success, failure = failure)
    }

    companion object {
        /**
         * Declared before config, which reads it.
         */
        private const val PAGE_SIZE = 10
        /**
         * Loads pages of 10 items with a prefetch distance of 5, and the first load also takes 10.
         * At most 30 items are kept, since maxSize is PAGE_SIZE*3.
         */
        val config=PagingConfig(PAGE_SIZE,5, enablePlaceholders = false,initialLoadSize = PAGE_SIZE,
            maxSize = PAGE_SIZE*3)
    }

}
