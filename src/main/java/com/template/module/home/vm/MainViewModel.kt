/*
 * Holds the home screen's list and banner state, with one DataLiveData per feed, and fills it by
 * launching coroutines that hand each live data to a HomeMainRepo query. Observers of a field see
 * whatever the repo posts into it. The location and sector calls instead pass the caller's success
 * and failure lambdas through to the repositories. requestCityInfo runs a synchronous HTTP
 * geocoding request outside any coroutine and passes the raw body text to a callback.
 */
package com.template.module.home.vm

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.template.base.module.gee.GeeRepo
import com.template.base.module.model.bean.Banner
import com.template.base.module.model.bean.GoodlookShowBean
import com.template.base.module.model.bean.SameCityBean
import com.template.base.module.model.entity.SameCityReq
import com.template.lib.common.base.vm.BaseViewModel
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.HttpResponse
import com.template.module.home.model.repository.HomeMainRepo
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

class MainViewModel : BaseViewModel() {
    private val repo = HomeMainRepo()
    private val geeRepo = GeeRepo()
    /**
     * Both getSameCity overloads post here, so one observer receives results from either form of
     * the query.
     */
    val sameCityLiveData = DataLiveData<SameCityBean>()
    val recommendLiveData = DataLiveData<SameCityBean>()
    val goodlookLiveData = DataLiveData<SameCityBean>()
    val goodlookShowLiveData = DataLiveData<GoodlookShowBean>()
    val likeLiveData = DataLiveData<SameCityBean>()
    val locLiveData = DataLiveData<String>()
    val bannerLiveData = DataLiveData<List<Banner>>()

    fun getSameCity(
        area: String,
        latitude: String,
        longitude: String,
        pageNum: Int,
        pageSize: Int
    ) {
        // Launching in viewModelScope ties the request to this view model, so it is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            repo.queryPageSameCityUser(
                area,
                latitude,
                longitude,
                pageNum,
                pageSize,
                sameCityLiveData
            )
        }
    }

    fun getBanner() {
        viewModelScope.launch {
            repo.getBanner(bannerLiveData)
        }
    }

    /**
     * Same query as the overload above, but the caller builds the request object itself.
     */
    fun getSameCity(req: SameCityReq) {
        viewModelScope.launch {
            repo.queryPageSameCityUser(req, sameCityLiveData)
        }
    }

    fun getRecommend(req: SameCityReq) {
        viewModelScope.launch {
            repo.queryRecommendUserList(req, recommendLiveData)
        }
    }

    fun getGoodlook(req: SameCityReq) {
        viewModelScope.launch {
            repo.queryGoodlookList(req, goodlookLiveData)
        }
    }

    fun getGoodlookShow() {
        viewModelScope.launch {
            repo.queryGoodlookListShow(goodlookShowLiveData)
        }
    }

    fun getLike(req: SameCityReq) {
        viewModelScope.launch {
            repo.queryLikeUserList(req, likeLiveData)
        }
    }

    /**
     * The default empty lambdas let callers fire the update without handling its outcome.
     */
    fun updateUserLocation(
        req: SameCityReq,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (HttpResponse<String>) -> Unit = {}
    ) {
        viewModelScope.launch {
            // The result reaches the caller only through the lambdas; no live data field is
            // updated.
            repo.updateUserLocation(req, null, success, failure)
        }
    }

    fun getAllSectorList(
        success: (HttpResponse<List<String>>) -> Unit = {},
        failure: (HttpResponse<List<String>>) -> Unit = {}
    ) {
        viewModelScope.launch {
            geeRepo.getAllSectorList(null, success, failure)
        }
    }

    // Geocodes the city name via the Baidu map API; the call blocks the calling thread.
    fun requestCityInfo(
        city: String,
        success: (String) -> Unit,
        failure: (String) -> Unit
    ) {
        // A new client is built on every call rather than shared.
        val client = OkHttpClient()
        // addQueryParameter percent-encodes the city. For example, "New York" is sent as
        // region=New%20York&output=json plus the key.
        val url =
            "https://api.map.baidu.com/geocoding/v3/".toHttpUrlOrNull()
                ?.newBuilder()
                ?.addQueryParameter("region", city)
                ?.addQueryParameter("output", "json")
                ?.addQueryParameter("ak", "YOUR_BAIDU_MAP_AK")
                ?.build()
        val request: Request = Request.Builder()
            .url(url.toString())
            .build()
        try {
            // execute() blocks until the response arrives; network errors are thrown and handled
            // by the catch below.
            val response = client.newCall(request).execute()
            val body: ResponseBody? = response.body
            if (response.isSuccessful) {
                // The body can be read only once, so its text is captured here; a missing body
                // becomes an empty string.
                val content = body?.string() ?: ""
                success(content)
                Log.e("success:{}", content)
            } else {
                // On a non-2xx status, failure still receives the body text, and the log adds the
                // status code.
                val content = body?.string() ?: ""
                failure(content)
                Log.e(
                    "error", "statusCode = " + response.code + " body = " +
                            (if (body == null) null else content)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception gives failure an empty string, the same value a failed response with
            // no body produces.
            failure("")
        }

    }

}
