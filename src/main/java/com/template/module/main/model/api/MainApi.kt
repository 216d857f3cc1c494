package com.template.module.main.model.api

import com.template.base.module.model.entity.RongYunBean
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UserData
import com.template.module.main.model.bean.HomeListBean
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MainApi {

    // 文章列表，页码从 1 开始
    @GET("article/list/{page}/json")
    suspend fun getArticle(@Path("page") page: Int): HttpResponse<HomeListBean>

    // 同一列表，供分页加载
    @GET("article/list/{page}/json")
    suspend fun getArticle2(@Path("page") page: Int): HttpResponse<HomeListBean>

    // 上报登录
    @POST("ons-user/app/appLaunch")
    suspend fun appLaunch(): HttpResponse<String>

    @GET("ons-user/getRongCloud/token")
    suspend fun getRongCloud(@Query("isLogin") isLogin: Int, @Query("userId") userId: Int): HttpResponse<RongYunBean>

    @GET("ons-user/userCenter/userDetail")
    suspend fun userDetail(): HttpResponse<UserData>
}
