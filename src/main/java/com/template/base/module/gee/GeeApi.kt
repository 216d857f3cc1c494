/*
 * Declares the HTTP endpoints as Retrofit suspend functions. A Retrofit instance turns each call
 * into a request and deserializes the reply into HttpResponse, whose type parameter is the payload
 * type. The calls cover verification checks, career and user lookups, anonymous device reporting,
 * upgrade checks, block-list management, file upload, content filtering, heartbeat, album saving,
 * favors and user reports. Every method except uploadSingleFile sets a JSON Content-Type header,
 * and because they are suspend functions they must be called from a coroutine.
 */
package com.template.base.module.gee

import com.template.base.module.model.bean.ChatFilter
import com.template.base.module.model.bean.ChatFilterResBean
import com.template.base.module.model.bean.CreateGroupResp
import com.template.base.module.model.bean.ReportUserReq
import com.template.base.module.model.bean.UpgradeResp
import com.template.base.module.model.bean.UserBlock
import com.template.base.module.model.bean.UserReportRecord
import com.template.base.module.model.entity.AgentAccessEntity
import com.template.base.module.model.entity.BlackListEntity
import com.template.base.module.model.entity.BlockInfoIfExistReq
import com.template.base.module.model.entity.DelBlockBean
import com.template.base.module.model.entity.SectorEntity
import com.template.base.module.model.entity.UploadDeviceInfo
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.lib.common.utils.AppUtils
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UploadFileResp
import com.template.lib.net.respond.UserDetailInfoBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Relative paths resolve against the base URL the Retrofit instance is built with. upgrade fills
 * clientType with 1 and channel with AppUtils.getAppChannel() when callers omit them. createGroup
 * accepts a null toUserId, which Retrofit leaves out of the query string.
 */
interface GeeApi {
    /**
     * The Retrofit converter turns the GeeValidateCheckV4 object into the JSON body, and the
     * server's reply comes back as a String payload.
     */
    @POST("ons-sms/app/v4/validate/gee/check")
    @Headers("Content-Type: application/json")
    suspend fun postGeeValidateCheckV4(
        @Body geeValidateCheckV4: GeeValidateCheckV4
    ): HttpResponse<String>


    /**
     * Returns full SectorEntity items, while getAllSectorList below reads a different path and
     * returns only plain strings.
     */
    @GET("ons-user/app/getAllCareerList")
    @Headers("Content-Type: application/json")
    suspend fun getAllSectorAndCareerList(): HttpResponse<List<SectorEntity>>

    /**
     *获取所有部门
     */
    @GET("ons-user/index/getAllSectorList")
    @Headers("Content-Type: application/json")
    suspend fun getAllSectorList(): HttpResponse<List<String>>

    /**
     * userId is URL-encoded into the query string, so userId=42 requests
     * getUserDetailInfo?userId=42 relative to the base URL.
     */
    @GET("ons-user/app/getUserDetailInfo")
    @Headers("Content-Type: application/json")
    suspend fun getUserDetailInfoByUserId(@Query("userId") userId: String): HttpResponse<UserDetailInfoBean>

    /**
     * Each map entry becomes one query parameter, so {a=1, b=2} produces ?a=1&b=2. Retrofit
     * rejects a null key or value in the map.
     */
    @GET("ons-support/anonymous/kuaishouSystem/report")
    @Headers("Content-Type: application/json")
    suspend fun kuaishouReport(
        @QueryMap emi: Map<String, String>
    ): HttpResponse<String>

    /**
     * Takes the same query-map form as the report above, only against a different path.
     */
    @GET("ons-support/anonymous/emiSystem/report")
    @Headers("Content-Type: application/json")
    suspend fun emiReport(
        @QueryMap emi: Map<String, String>
    ): HttpResponse<String>

    /**
     * Same query-map form again; the map is sent as given.
     */
    @GET("ons-support/anonymous/douyinSystem/report")
    @Headers("Content-Type: application/json")
    suspend fun douyinReport(
        @QueryMap tiktok: Map<String, String>
    ): HttpResponse<String>

    /**
     * All three values are required, since none has a default, and each is URL-encoded into the
     * query string.
     */
    @GET("ons-support/anonymous/VivoSystem/reportRedirect")
    @Headers("Content-Type: application/json")
    suspend fun vivoReportRedirect(
        @Query("clientId") clientId: String,
        @Query("code") code: String,
        @Query("secret") secret: String,
    ): HttpResponse<String>

    /**
     * Unlike the redirect call above, this sends the device data as a JSON body through POST.
     */
    @POST("ons-support/anonymous/VivoSystem/report")
    @Headers("Content-Type: application/json")
    suspend fun vivoReport(@Body vivoBodyDTO: UploadDeviceInfo): HttpResponse<String>

    /**OPPO上报信息*/
    @POST("ons-support/anonymous/oppoSystem/report")
    @Headers("Content-Type: application/json")
    suspend fun oppoReport(
        @Body oppoBodyDTO: Map<String, String>
    ): HttpResponse<String>

    @GET("ons-user/userCenter/isMyLiked")
    @Headers("Content-Type: application/json")
    suspend fun isMyLiked(
        @Query("userId") userId: String
    ): HttpResponse<Int>

    /**
     * clear must be passed on every call and is sent as an integer query parameter; the reply
     * carries an Int payload.
     */
    @GET("ons-cms/api/user/post/myLiked/newPostTips")
    @Headers("Content-Type: application/json")
    suspend fun squareLikeMsg(
        @Query("clear") clear: Int
    ): HttpResponse<Int>

    /**
     * 检查升级详情
     */
    @GET("ons-sms/v1/app/check/upgrade")
    @Headers("Content-Type: application/json")
    suspend fun upgrade(
        @Query("version") version: String,
        @Query("clientType") clientType: Int = 1,
        @Query("channel") channel: String = AppUtils.getAppChannel()
    ): HttpResponse<UpgradeResp>

    /**
     * Agent Chat 生成房间和融云用户token, 返回房间信息和Token信息
     */
    @GET("ons-user/rongCloud/createGroup")
    @Headers("Content-Type: application/json")
    suspend fun createGroup(@Query("toUserId") toUserId: Int?): HttpResponse<CreateGroupResp>

    /**
     * 增加 用户阿里agent 访问日志
     */
    @POST("ons-support/v1/add/agent/access/log")
    @Headers("Content-Type: application/json")
    suspend fun addAgent(
        @Body entity: AgentAccessEntity
    ): HttpResponse<String>

    /**
     * 黑名单拉取 (全部拉黑用户)
     */
    @POST("ons-user/user/allBlockInfo")
    @Headers("Content-Type: application/json")
    suspend fun allBlockInfo(): HttpResponse<List<BlackListEntity>>

    /**
     *判断 当前用户是否在 其他人的黑名单里
     */
    @POST("ons-user/user/beBlockInfo")
    @Headers("Content-Type: application/json")
    suspend fun beBlockInfo(): HttpResponse<List<BlackListEntity>>

    /**
     * 删除黑名单
     */
    @POST("ons-user/user/delBlockInfo")
    @Headers("Content-Type: application/json")
    suspend fun delBlockInfo(
        @Body userBlockDTO: DelBlockBean
    ): HttpResponse<String>

    /**
     * 查看用户关联的信息
     */
    @POST("ons-user/user/checkBlockInfoIfExist")
    @Headers("Content-Type: application/json")
    suspend fun checkBlockInfoIfExist(
        @Body userBlockDTO: BlockInfoIfExistReq
    ): HttpResponse<Boolean>

    /**上传单个文件*/
    @POST("ons-sms/img/upload")
    suspend fun uploadSingleFile(@Body file: RequestBody): HttpResponse<UploadFileResp>

    /**通用聊天图片检测*/
    @Headers("Content-Type: application/json")
    @POST("ons-user/app/chat/commonFilter")
    suspend fun commonFilter(@Body req: ChatFilter): HttpResponse<ChatFilterResBean>

    /**
     * 心跳
     */
    @Headers("Content-Type: application/json")
    @POST("ons-user/app/heartbeat")
    suspend fun heartbeat(): HttpResponse<String>

    /**
     * fileUrl, fileSize and mimetype all travel as query parameters, even though this is a POST
     * with no body.
     */
    @Headers("Content-Type: application/json")
    @POST("ons-user/uc/albums/saveVideo")
    suspend fun saveVideoUrl(
        @Query("fileUrl") fileUrl: String,
        @Query("fileSize") fileSize: String,
        @Query("mimetype") mimetype: String
    ): HttpResponse<String>

    /**
     * Sends only fileUrl as a query parameter and returns a String payload.
     */
    @Headers("Content-Type: application/json")
    @POST("ons-user/uc/albums/savePhoto")
    suspend fun reportFileUrl(@Query("fileUrl") fileUrl: String): HttpResponse<String>

    /**
     *我的——>爱心列表
     */
    @POST("ons-user/userCenter/userFavor/save")
    @Headers("Content-Type: application/json")
    suspend fun userFavor(
        @Body userFavor: UserFavorRequest
    ): HttpResponse<Boolean>

    /**
     *我的——>爱心列表--取消爱心
     */
    @POST("ons-user/userCenter/userFavor/delete")
    @Headers("Content-Type: application/json")
    suspend fun userFavorDelete(
        @Body userDeleteFavorDTO: UserFavorDeleteReq
    ): HttpResponse<Boolean>

    /**
     *上报
     */
    @POST( "ons-user/user/addUserReportRecord")
    @Headers("Content-Type: application/json")
    suspend fun userReport(
        @Body userReport: ReportUserReq
    ): HttpResponse<Int>

    /**
     * Posts to the same path as userReport, but with a UserReportRecord body and a String payload
     * instead of Int.
     */
    @POST( "ons-user/user/addUserReportRecord")
    @Headers("Content-Type: application/json")
    suspend fun addUserReportRecord(
        @Body req: UserReportRecord
    ): HttpResponse<String>

    /**
     *拉黑用户
     */
    @Headers("Content-Type: application/json")
    @POST("ons-user/user/addBlockInfo")
    suspend fun addBlockInfo( @Body req: UserBlock): HttpResponse<String>

}
