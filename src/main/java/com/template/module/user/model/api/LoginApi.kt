/*
 * Declares, for Retrofit, the HTTP endpoints the user module calls: account sign-in and
 * registration, SMS codes and password reset, profile reads and edits, liked, viewed and search
 * lists, photo and video albums, the block list, square posts and pinning, hierarchy permissions,
 * feedback and file uploads. Callers obtain an implementation from a Retrofit instance and call
 * each method from a coroutine. Most methods take a relative path, a JSON body or paging query
 * values, and decode the reply into an HttpResponse wrapper around the payload type. No state is
 * kept here, and no call depends on another having run first.
 */
package com.template.module.user.model.api

import com.template.base.module.model.bean.SquareBean
import com.template.base.module.model.entity.AlbumResp
import com.template.base.module.model.entity.BlackListResp
import com.template.base.module.model.entity.DelBlockBean
import com.template.base.module.model.entity.EditPassword
import com.template.base.module.model.entity.FeedbackReq
import com.template.base.module.model.entity.FirstSaveUserInfoRequest
import com.template.base.module.model.entity.IdentifyReq
import com.template.base.module.model.entity.LoginRequest
import com.template.base.module.model.entity.MyFavourBean
import com.template.base.module.model.entity.MyFirstLookedBean
import com.template.base.module.model.entity.MyHierarchyResp
import com.template.base.module.model.entity.PostDeleteReq
import com.template.base.module.model.entity.ReadCleanReq
import com.template.base.module.model.entity.ResetPasswordCheck
import com.template.base.module.model.entity.ResetPasswordCheckResp
import com.template.base.module.model.entity.ResetPasswordReset
import com.template.base.module.model.entity.SameCityReq
import com.template.base.module.model.entity.SendSmsRequest
import com.template.base.module.model.entity.SetTopReq
import com.template.base.module.model.entity.UpdateUserMobile
import com.template.base.module.model.entity.UserBlockPageReq
import com.template.base.module.model.entity.UserDetailInfoUpdateReq
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.base.module.model.entity.UserHierarchyResp
import com.template.base.module.model.entity.UserLogOffRequest
import com.template.base.module.model.entity.UserLookRequest
import com.template.base.module.model.entity.UserPostPageQueryReq
import com.template.base.module.model.entity.UserSexRequest
import com.template.base.module.model.entity.VideoResp
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.LoginResp
import com.template.lib.net.respond.RegisterResp
import com.template.lib.net.respond.UploadFileResp
import com.template.lib.net.respond.UserData
import com.template.lib.net.respond.UserDetailInfoBean

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface LoginApi {
    @FormUrlEncoded
    @POST("user/register")
    suspend fun register(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("repassword") repassword: String
    ): HttpResponse<RegisterResp>

    /**
     * Sends username and password as form fields to user/login. loginV2 instead posts a JSON
     * LoginRequest to ons-sms/app/login, but both decode into HttpResponse<LoginResp>, so code
     * that handles the login result can serve either request.
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String
    ): HttpResponse<LoginResp>

    // region V2登录接口
    @POST("ons-sms/app/login")
    @Headers("Content-Type: application/json")
    suspend fun loginV2(@Body loginRequest: LoginRequest): HttpResponse<LoginResp>

    // 个人中心请求数据接口
    @GET("ons-user/userCenter/userDetail")
    @Headers("Content-Type: application/json")
    suspend fun userDetail(): HttpResponse<UserData>

    // 获取空间详情
    @GET("ons-user/app/getUserDetailInfo")
    @Headers("Content-Type: application/json")
    suspend fun getUserDetailInfo(): HttpResponse<UserDetailInfoBean>

    // 获取指定用户的空间详情
    @GET("ons-user/app/getUserDetailInfo")
    @Headers("Content-Type: application/json")
    suspend fun getUserDetailInfoByUserId(@Query("userId") userId: String): HttpResponse<UserDetailInfoBean>
    // endregion

    // region 修改密码接口
    @POST("ons-user/app/editPassword")
    @Headers("Content-Type: application/json")
    suspend fun editPassword(@Body editPassword: EditPassword): HttpResponse<String>
    // endregion

    // region 发送短信接口
    @POST("ons-sms/sms/send/code")
    @Headers("Content-Type: application/json")
    suspend fun sendCode(@Body sendCode: SendSmsRequest): HttpResponse<Boolean>

    // endregion

    // region 设置性别接口
    @POST("ons-user/app/setUserSex")
    @Headers("Content-Type: application/json")
    suspend fun setUserSex(@Body setSex: UserSexRequest): HttpResponse<String>
    // endregion

    // region 注销接口
    @POST("ons-user/app/userLogOff")
    @Headers("Content-Type: application/json")
    suspend fun userLogOff(@Body verifyCodeReqVO: UserLogOffRequest): HttpResponse<String>
    // endregion

    // region 首次保存用户信息接口
    @POST("ons-user/app/firstSaveUserInfo")
    @Headers("Content-Type: application/json")
    suspend fun firstSaveUserInfo(@Body firstSaveUserInfoRequest: FirstSaveUserInfoRequest):
            HttpResponse<String>
    // endregion

    // region 重置密码检查接口
    @POST("ons-user/app/password/check")
    @Headers("Content-Type: application/json")
    suspend fun resetPasswordCheck(@Body resetPasswordCheck: ResetPasswordCheck):
            HttpResponse<ResetPasswordCheckResp>
    // endregion

    // region 重置密码接口
    @POST("ons-user/app/password/reset")
    @Headers("Content-Type: application/json")
    suspend fun resetPasswordReset(@Body resetPasswordReset: ResetPasswordReset):
            HttpResponse<String>
    // endregion

    // region 更新用户在线审核头像UrL接口
    @POST("ons-user/app/updateUserReviewPhotoUrl")
    @Headers("Content-Type: application/json")
    suspend fun updateUserReviewPhotoUrl(@Body req: IdentifyReq):
            HttpResponse<String>
    // endregion

    // region 获取客服链接接口
    @GET("ons-sms/online/service/link")
    @Headers("Content-Type: application/json")
    suspend fun onlineService():
            HttpResponse<String>
    // endregion

    // region 检查用户昵称是否存在
    @GET("ons-user/check/nickName/exist")
    @Headers("Content-Type: application/json")
    suspend fun nickNameExist(@Query("nickname") nickname: String):
            HttpResponse<Int>
    // endregion

    // region 更新用户手机号码
    @POST("ons-user/app/updateUserMobile")
    @Headers("Content-Type: application/json")
    suspend fun updateUserMobile(@Body updateUserMobile: UpdateUserMobile):
            HttpResponse<String>
    // endregion

    // region 更新用户详细信息
    @POST("ons-user/app/updateUserDetailInfo")
    @Headers("Content-Type: application/json")
    suspend fun updateUserDetailInfo(@Body userDetailInfoUpdateReqVO: UserDetailInfoUpdateReq):
            HttpResponse<String>
    // endregion

    // region 清除未读记录
    @POST("ons-user/userCenter/read/clean")
    @Headers("Content-Type: application/json")
    suspend fun cleanUnread(@Body readCleanReq: ReadCleanReq):
            HttpResponse<String>
    // endregion

    // region 上传文件到指定URL
    @Multipart
    @PUT
    suspend fun uploadFileV3(
        @Url url: String,
        @Part part: MultipartBody.Part
    ): HttpResponse<String>
    // endregion

    // region 上传文件到指定URL，带签名参数
    @PUT
    suspend fun uploadFileV4(
        @Url url: String,
        @Body file: RequestBody,
        @Query("AccessKeyId") AccessKeyId: String = "YOUR_ACCESS_KEY_ID",
        @Query("Expires") Expires: String = "1678187463",
        @Query("Signature") Signature: String = "YOUR_SIGNATURE"
    ): HttpResponse<String>
    // endregion

    // region 上传文件到指定URL，带签名参数，返回Call
    @PUT
    fun uploadFileV5(
        @Url url: String,
        @Body file: RequestBody,
        @Query("AccessKeyId") AccessKeyId: String = "YOUR_ACCESS_KEY_ID",
        @Query("Expires") Expires: String = "1678187463",
        @Query("Signature") Signature: String = "YOUR_SIGNATURE"
    ): Call<HttpResponse<String>>
    // endregion

    // region 上传单个文件
    @POST("ons-sms/sms/uc/upload")
    @JvmSuppressWildcards
    suspend fun uploadSingleFileV2(@Body file: RequestBody): HttpResponse<UploadFileResp>
    // endregion

    // region 上传多个文件
    @POST("ons-sms/sms/uc/upload")
    @JvmSuppressWildcards
    suspend fun uploadMultipleFileV2(@Body file: RequestBody): HttpResponse<UploadFileResp>
    // endregion

    // region 上传单个文件
    @POST("ons-sms/img/upload")
    @JvmSuppressWildcards
    suspend fun uploadSingleFile(@Body file: RequestBody): HttpResponse<UploadFileResp>
    // endregion

    // region 获取我收藏的列表
    @GET("ons-user/userCenter/myLiked")
    @Headers("Content-Type: application/json")
    suspend fun getMyLiked(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<MyFavourBean>
    // endregion

    // region 获取我被收藏的列表
    @GET("ons-user/userCenter/beLiked")
    @Headers("Content-Type: application/json")
    suspend fun getBeLiked(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<MyFavourBean>
    // endregion

    // region 获取看过我的列表
    @GET("ons-user/userCenter/beLooked")
    @Headers("Content-Type: application/json")
    suspend fun beLooked(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<MyFavourBean>
    // endregion

    // region 获取我看过的列表
    @GET("ons-user/userCenter/myLooked")
    @Headers("Content-Type: application/json")
    suspend fun myLooked(
        @Query("orderField") orderField: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<MyFavourBean>
    // endregion

    // region 根据搜索关键字获取搜索结果
    @GET("ons-user/index/search")
    @Headers("Content-Type: application/json")
    suspend fun search(
        @Query("keyword") keyword: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<MyFavourBean>
    // endregion

    // region 获取我足迹列表
    @GET("ons-user/index/myFirstLooked")
    @Headers("Content-Type: application/json")
    suspend fun myFirstLooked(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<MyFirstLookedBean>
    // endregion

    // region 用户查看记录
    @POST("ons-user/userCenter/userLook/save")
    @Headers("Content-Type: application/json")
    suspend fun userLook(
        @Body userLook: UserLookRequest
    ): HttpResponse<Boolean>
    // endregion

    // region 判断是否已经收藏对方
    @GET("ons-user/userCenter/isMyLiked")
    @Headers("Content-Type: application/json")
    suspend fun isMyLiked(
        @Query("userId") userId: String
    ): HttpResponse<Int>
    // endregion

    // region 获取图片列表
    @GET("ons-user/uc/albums/allPhoto")
    @Headers("Content-Type: application/json")
    suspend fun getAlbums(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<AlbumResp>
    // endregion

    // region 获取视频列表
    @GET("ons-user/uc/albums/allVideo")
    @Headers("Content-Type: application/json")
    suspend fun getVideos(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<VideoResp>
    // endregion

    // region 获取用户图片列表
    @GET("ons-user/uc/albums/allPhoto")
    @Headers("Content-Type: application/json")
    suspend fun getAlbumsByUserId(
        @Query("userId") userId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int
    ): HttpResponse<AlbumResp>
    // endregion

    // region 获取用户视频列表
    @GET("ons-user/uc/albums/allVideo")
    @Headers("Content-Type: application/json")
    suspend fun getVideosByUserId(
        @Query("userId") userId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<VideoResp>
    // endregion

    // region 删除图片
    @POST("ons-user/uc/albums/delPhoto")
    @Headers("Content-Type: application/json")
    suspend fun delPhoto(
        @Query("photoId") photoId: String
    ): HttpResponse<Boolean>
    // endregion

    // region 删除图片-资源列表版本
    @POST("ons-user/uc/albums/delPhotoIds")
    @Headers("Content-Type: application/json")
    suspend fun delPhotos(
        @Body ids: List<String>
    ): HttpResponse<Boolean>
    // endregion

    // region 删除视频
    @POST("ons-user/uc/albums/delVideo")
    @Headers("Content-Type: application/json")
    suspend fun delVideo(
        @Query("videoId") videoId: String
    ): HttpResponse<Boolean>
    // endregion

    // region 删除视频-资源列表版本
    @POST("ons-user/uc/albums/delVideoIds")
    @Headers("Content-Type: application/json")
    suspend fun delVideos(
        @Body ids: List<String>
    ): HttpResponse<Boolean>
    // endregion

    // region 删除黑名单记录
    @POST("ons-user/user/delBlockInfo")
    @Headers("Content-Type: application/json")
    suspend fun delBlockInfo(
        @Body userBlockDTO: DelBlockBean
    ): HttpResponse<String>
    // endregion

    // region 黑名单分页查询接口
    @POST("ons-user/user/pageBlockInfo")
    @Headers("Content-Type: application/json")
    suspend fun pageBlockInfo(
        @Body userBlockReq: UserBlockPageReq
    ): HttpResponse<BlackListResp>
    // endregion

    // region 广场首页列表内容接口
    @POST("ons-cms/api/user/post/index/page/query")
    @Headers("Content-Type: application/json")
    suspend fun querySquareList(
        @Body req: SameCityReq
    ): HttpResponse<SquareBean>
    // endregion

    // region 删除动态内容接口
    @POST("ons-cms/api/user/post/batch/delete")
    @Headers("Content-Type: application/json")
    suspend fun deletePost(
        @Body idListReqVO: PostDeleteReq
    ): HttpResponse<String>
    // endregion

    // region 我的动态内容接口
    @POST("ons-cms/api/user/post/page/query")
    @Headers("Content-Type: application/json")
    suspend fun userMoments(
        @Body userPostPageQueryReq: UserPostPageQueryReq
    ): HttpResponse<SquareBean>
    // endregion

    // region 我的动态内容取消置顶接口
    @POST("ons-cms/api/user/post/cancelTop")
    @Headers("Content-Type: application/json")
    suspend fun userMomentsCanceltop(
        @Body setTopReq: SetTopReq
    ): HttpResponse<Boolean>
    // endregion

    // region 我的动态内容置顶接口
    @POST("ons-cms/api/user/post/setTop")
    @Headers("Content-Type: application/json")
    suspend fun userMomentsSettop(
        @Body setTopReq: SetTopReq
    ): HttpResponse<Boolean>
    // endregion

    // region 获取用户层级列表
    @GET("ons-user/userHierarchyPermission/list")
    @Headers("Content-Type: application/json")
    suspend fun userHierarchyPermission(): HttpResponse<List<UserHierarchyResp>>
    // endregion

    // region 我的层级权限
    @GET("ons-user/userHierarchyPermission/query")
    @Headers("Content-Type: application/json")
    suspend fun myHierarchyPermission(): HttpResponse<MyHierarchyResp>
    // endregion

    // region 提交意见反馈
    @POST("ons-sms/feedback/save")
    @Headers("Content-Type: application/json")
    suspend fun feedback(
        @Body feedback: FeedbackReq
    ): HttpResponse<Boolean>

    // 动态详情点赞，收藏请求
    @POST("ons-user/userCenter/userFavor/save")
    @Headers("Content-Type: application/json")
    suspend fun userFavor(
        @Body userFavor: UserFavorRequest
    ): HttpResponse<Boolean>

    // 动态详情点赞，收藏取消请求
    @POST("ons-user/userCenter/userFavor/delete")
    @Headers("Content-Type: application/json")
    suspend fun userFavorDelete(
        @Body userDeleteFavorDTO: UserFavorDeleteReq
    ): HttpResponse<Boolean>

    // endregion
}
