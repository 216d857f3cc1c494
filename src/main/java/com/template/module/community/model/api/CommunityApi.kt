/*
 * Declares the Retrofit endpoints the community module calls: post feeds (home, liked, nearby),
 * post detail and share, likes on posts and comments, comment publishing and paging, post
 * publishing, interaction and system messages, banners, file upload, favorites, like-tip counts
 * and user reports. Every method is a suspend function, so it must be called from a coroutine, and
 * each result comes wrapped in HttpResponse. The paths have no leading slash, so Retrofit resolves
 * them against the base URL of the Retrofit instance that builds this interface. They are split
 * across the ons-cms, ons-sms and ons-user prefixes.
 */
package com.template.module.community.model.api

import com.template.base.module.model.bean.Banner
import com.template.base.module.model.bean.CommentAllBean
import com.template.base.module.model.bean.CommentAllReq
import com.template.base.module.model.bean.CommentReq
import com.template.base.module.model.bean.SquareBean
import com.template.base.module.model.bean.SquarePublishReq
import com.template.base.module.model.bean.SquateUserMsgBean
import com.template.base.module.model.entity.SameCityReq
import com.template.base.module.model.entity.SquareReq
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UploadFileResp
import com.template.module.community.ui.request.CommunityNearbyReq
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.module.community.ui.request.UserReportReq
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paged feeds take either a request body (home, nearby) or pageNum and pageSize query parameters
 * (liked list). Every method that posts a JSON body sets Content-Type to application/json.
 * uploadSingleFileV2 sets no header, so its media type comes only from the RequestBody the caller
 * builds.
 */
interface CommunityApi {

    //首页接口
    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/post/index/page/query")
    suspend fun querySquareList(@Body req: SameCityReq): HttpResponse<SquareBean>

    //已点赞列表
    @Headers("Content-Type: application/json")
    @GET("ons-cms/api/user/post/myLiked/page/query")
    suspend fun querySquareLikeList(@Query("pageNum") pageNum: Int,@Query("pageSize") pageSize: Int): HttpResponse<SquareBean>

    //附近列表
    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/post/nearby/page/query")
    suspend fun querySquaNearbyList(@Body req: CommunityNearbyReq): HttpResponse<SquareBean>

    /**
     * From here through squareSysMsg the return type is nullable, so callers must handle a null
     * response as well as a failed one. Several of these calls reuse SquareReq as the payload type
     * of the response, and the message queries reuse CommentAllReq for paging.
     */
    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/post/detail/query")
    suspend fun squareDetail(@Body req: SquareReq): HttpResponse<SquareBean.ListBean>?

    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/post/share")
    suspend fun squareShare(@Body req: SquareReq): HttpResponse<SquareReq>?

    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/post/like")
    suspend fun squareLike(@Body req: SquareReq): HttpResponse<SquareReq>?

    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/post/unlike")
    suspend fun squareUnLike(@Body req: SquareReq): HttpResponse<SquareReq>?

    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/comment/publish")
    suspend fun squareComment(@Body req: CommentReq): HttpResponse<SquareReq>?

    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/comment/like")
    suspend fun squareCommentLike(@Body req: SquareReq): HttpResponse<SquareReq>?

    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/comment/unlike")
    suspend fun squareCommentUnLike(@Body req: SquareReq): HttpResponse<SquareReq>?

    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/comment/page/query")
    suspend fun squareCommentAll(@Body req: CommentAllReq): HttpResponse<CommentAllBean>?

    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/post/publish")
    suspend fun squarePublish(@Body req: SquarePublishReq): HttpResponse<SquareReq>?

    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/message/unread/count")
    suspend fun squareMsgUnRead(): HttpResponse<SquareReq>?

    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/message/interact/page/query")
    suspend fun squareUserMsg(@Body req: CommentAllReq): HttpResponse<SquateUserMsgBean>?

    @Headers("Content-Type: application/json")
    @POST("ons-cms/api/user/message/system/page/query")
    suspend fun squareSysMsg(@Body req: CommentAllReq): HttpResponse<SquateUserMsgBean>?

    //轮播图
    @Headers("Content-Type: application/json")
    @GET("ons-sms/adBanner/query")
    suspend fun getBanner():HttpResponse<List<Banner>>

    /** 文件上传，直接把流放进body */
    @POST("ons-sms/sms/uc/upload")
    suspend fun uploadSingleFileV2(@Body file: RequestBody?): HttpResponse<UploadFileResp>

    /**
     * 收藏
     */
    @POST("ons-user/userCenter/userFavor/save")
    @Headers("Content-Type: application/json")
    suspend fun userFavor(@Body userFavor: UserFavorRequest): HttpResponse<Boolean>

    /**
     * 取消收藏
     */
    @POST("ons-user/userCenter/userFavor/delete")
    @Headers("Content-Type: application/json")
    suspend fun userFavorDelete(@Body userDeleteFavorDTO: UserFavorDeleteReq): HttpResponse<Boolean>


    /**
     * 查询未浏览的点赞消息数量
     */
    @GET("ons-cms/api/user/post/myLiked/newPostTips")
    @Headers("Content-Type: application/json")
    suspend fun squareLikeMsg(@Query("clear") clear: Int): HttpResponse<Int>

    /**
     * 查询是否点赞
     */
    @GET("ons-user/userCenter/isMyLiked")
    @Headers("Content-Type: application/json")
    suspend fun isMyLiked(@Query("userId") userId: String): HttpResponse<Int>


    /**
     * Sends a UserReportReq as JSON to the ons-user service, and the response carries an Int
     * payload, unlike the Boolean returned by the favorite calls.
     */
    @POST("ons-user/user/addUserReportRecord")
    @Headers("Content-Type: application/json")
    suspend fun userReport(@Body userReport: UserReportReq): HttpResponse<Int>
}
