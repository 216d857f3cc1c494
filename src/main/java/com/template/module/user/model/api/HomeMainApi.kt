/*
 * Declares the home-screen user list, location and banner endpoints as Retrofit suspend functions.
 * Most of these endpoints post one SameCityReq as a JSON body. The quality, recommended, liked and
 * same-city lists all return SameCityBean, so one request object drives all four. Results arrive
 * wrapped in HttpResponse.
 */
package com.template.module.user.model.api

import com.template.base.module.model.bean.Banner
import com.template.base.module.model.bean.GoodlookShowBean
import com.template.base.module.model.bean.SameCityBean
import com.template.base.module.model.entity.SameCityReq
import com.template.lib.net.respond.HttpResponse

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeMainApi {


    /**
     * 更新用户地区
     */
    @Headers("Content-Type: application/json")
    @POST("ons-user/app/updateUserLocation")
    suspend fun updateUserLocation(@Body req: SameCityReq): HttpResponse<String>

    /**
     * 获取优质用户列表
     */
    @Headers("Content-Type: application/json")
    @POST("ons-user/index/queryHighFaceValueUserList")
    suspend fun queryGoodlookUserList(@Body req: SameCityReq): HttpResponse<SameCityBean>

    /**
     * 获取优质用户展示
     */
    @Headers("Content-Type: application/json")
    @GET("ons-user/index/queryHighFaceValueUserListShow")
    suspend fun queryGoodlookUserShow(): HttpResponse<GoodlookShowBean>

    /**
     * 获取推荐用户列表
     */
    @Headers("Content-Type: application/json")
    @POST("ons-user/index/queryRecommendUserList")
    suspend fun queryRecommendUserList(@Body req: SameCityReq): HttpResponse<SameCityBean>

    /**
     * 获取猜你喜欢列表
     */
    @Headers("Content-Type: application/json")
    @POST("ons-user/index/queryPageUserLike")
    suspend fun queryLikeUserList(@Body req: SameCityReq): HttpResponse<SameCityBean>

    /**
     * 获取同城列表
     */
    @Headers("Content-Type: application/json")
    @POST("ons-user/index/queryPageSameCityUser")
    suspend fun queryPageSameCityUser(@Body req: SameCityReq): HttpResponse<SameCityBean>

    /**
     * Overloads the JSON version with the same path but sends form fields instead; Kotlin picks
     * this one when it is called with area, latitude, longitude and the two page numbers.
     * FormUrlEncoded makes Retrofit set the form content type, with pageNum and pageSize sent as
     * text.
     */
    @FormUrlEncoded
    @POST("ons-user/index/queryPageSameCityUser")
    suspend fun queryPageSameCityUser(@Field(value = "area")area:String,@Field(value = "latitude")latitude:String,@Field(value = "longitude")longitude:String,@Field(value = "pageNum")pageNum:Int,@Field(value = "pageSize")pageSize:Int): HttpResponse<SameCityBean>

    /**
     * Position is nullable; when it is null, Retrofit leaves the position parameter out of the URL
     * entirely.
     */
    @Headers("Content-Type: application/json")
    @GET("ons-sms/adBanner/query")
    suspend fun getBanner(@Query(value = "position") position: Int?): HttpResponse<List<Banner>>
}
