/*
 * Fetches home-screen user lists, a show list and banners, and sends location updates, by wrapping
 * each HomeMainApi call in BaseRepo's executeResp. Each call is passed as a lambda along with the
 * DataLiveData its result is published into. The API service is created once, on first use, and
 * all methods share it. Every method is suspend, so callers must run it from a coroutine.
 */
package com.template.module.home.model.repository

import com.template.base.module.model.bean.Banner
import com.template.base.module.model.bean.GoodlookShowBean
import com.template.base.module.model.bean.SameCityBean
import com.template.base.module.model.entity.SameCityReq
import com.template.lib.net.RetrofitManager
import com.template.lib.net.repository.BaseRepo
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.HttpResponse
import com.template.module.user.model.api.HomeMainApi

class HomeMainRepo : BaseRepo() {

    /**
     * Lazy, so the Retrofit service is built only when the first request runs and is then reused
     * by every later call.
     */
    private val api: HomeMainApi by lazy {
        RetrofitManager.createService(HomeMainApi::class.java)
    }

    /**
     * This overload sends area, coordinates and paging as separate arguments, while the next one
     * sends them bundled in a SameCityReq.
     */
    suspend fun queryPageSameCityUser(
        area: String,
        latitude: String,
        longitude: String,
        pageNum: Int, pageSize: Int,
        stateLiveData: DataLiveData<SameCityBean>
    ) {
        executeResp({
            api.queryPageSameCityUser(area, latitude, longitude, pageNum, pageSize)
        }, stateLiveData)
    }

    suspend fun queryPageSameCityUser(
        req: SameCityReq,
        stateLiveData: DataLiveData<SameCityBean>
    ) {
        executeResp({
            api.queryPageSameCityUser(req)
        }, stateLiveData)
    }

    suspend fun queryRecommendUserList(
        req: SameCityReq,
        stateLiveData: DataLiveData<SameCityBean>
    ) {
        executeResp({
            api.queryRecommendUserList(req)
        }, stateLiveData)
    }

    suspend fun queryGoodlookList(req: SameCityReq, stateLiveData: DataLiveData<SameCityBean>) {
        executeResp({
            api.queryGoodlookUserList(req)
        }, stateLiveData)
    }

    suspend fun queryGoodlookListShow(stateLiveData: DataLiveData<GoodlookShowBean>) {
        executeResp({
            api.queryGoodlookUserShow()
        }, stateLiveData)
    }

    suspend fun queryLikeUserList(req: SameCityReq, stateLiveData: DataLiveData<SameCityBean>) {
        executeResp({
            api.queryLikeUserList(req)
        }, stateLiveData)
    }

    /**
     * Unlike the other methods, this takes nullable live data and success and failure callbacks.
     * The defaults let a caller pass only req when it ignores the result.
     */
    suspend fun updateUserLocation(
        req: SameCityReq,
        stateLiveData: DataLiveData<String>? = null,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {},
    ) {
        executeResp({
            api.updateUserLocation(req)
        }, stateLiveData, success,failure)
    }

    suspend fun getBanner(stateLiveData: DataLiveData<List<Banner>>) {
        // The argument 2 is fixed here, so callers cannot choose which banners are requested.
        executeResp({ api.getBanner(2) }, stateLiveData)
    }
}
