/*
 * Declares the chat-related HTTP endpoints as Retrofit suspend functions, each returning its
 * payload wrapped in HttpResponse. Chat record endpoints sit under the ons-sms prefix, while token
 * and group lookups sit under ons-user; both are resolved against whatever base URL the Retrofit
 * instance was built with. Callers must invoke these from a coroutine.
 */
package com.template.module.user.model.api

import com.template.base.module.model.bean.ChatMsgBean
import com.template.base.module.model.entity.RongYunBean
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UploadFileResp
import com.template.lib.net.respond.UserDetailInfoBean
import com.template.module.chat.model.bean.ChatListBean
import com.template.module.chat.model.bean.UserOnlineBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatApi {
    /**
     * 信息列表
     */
    @Headers("Content-Type: application/json")
    @GET("ons-sms/private/chat/record/list")
    suspend fun chatList(): HttpResponse<List<ChatListBean>>

    /**
     * 聊天记录
     */
    @Headers("Content-Type: application/json")
    @GET("ons-sms/private/chat/record/detail")
    suspend fun chatMsg(@Query("userId") userId: String): HttpResponse<List<UserOnlineBean>>

    /**
     * 消息送达
     */
    @Headers("Content-Type: application/json")
    @GET("ons-sms/private/chat/record/send/success")
    suspend fun sendMsg(@Query("userId") userId: Int): HttpResponse<List<ChatMsgBean>>

    //上传图片和语音文件
    @POST("ons-sms/sms/uc/upload")
    suspend fun uploadSingleFileV2(@Body file: RequestBody): HttpResponse<UploadFileResp>

    /**
     * Takes a group id string and returns matching user details; getToUserIdByGroupId below has
     * the same shape but a different path.
     */
    @Headers("Content-Type: application/json")
    @GET("ons-user/rongCloud/getActorIdByGroupId")
    suspend fun getActorIdByGroupId(@Query("groupId") groupId: String): HttpResponse<UserDetailInfoBean>

    /**
     * Both values are sent as integers; Retrofit appends them to the URL as the isLogin and userId
     * query parameters.
     */
    @Headers("Content-Type: application/json")
    @GET("ons-user/getRongCloud/token")
    suspend fun getRongCloud(@Query("isLogin") isLogin: Int, @Query("userId") userId:Int): HttpResponse<RongYunBean>

    @Headers("Content-Type: application/json")
    @GET("ons-user/rongCloud/getToUserIdByGroupId")
    suspend fun getToUserIdByGroupId(@Query("groupId") groupId: String): HttpResponse<UserDetailInfoBean>
}
