/*
 * Provides the suspend calls for account, profile, media, social-list and upload requests, each
 * building one request on loginApi or geeApi and handing it to executeResp from BaseRepo. Each
 * method passes a lambda that makes the call, plus a DataLiveData, success and failure callbacks,
 * or both, so results reach the caller through those rather than through a return value. The two
 * clients are created lazily and then shared by every method; the repository keeps no other state.
 * uploadFileV5 is the exception: it is not suspend and enqueues a Retrofit Call, reporting through
 * its own two callbacks.
 */
package com.template.module.user.model.repository

import com.template.base.module.gee.GeeApi
import com.template.base.module.model.bean.ChatFilter
import com.template.base.module.model.bean.ChatFilterResBean
import com.template.base.module.model.bean.SquareBean
import com.template.base.module.model.bean.UpgradeResp
import com.template.base.module.model.entity.AgentAccessEntity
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
import com.template.lib.net.repository.BaseRepo
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.LoginResp
import com.template.lib.net.respond.UploadFileResp
import com.template.lib.net.respond.UserData
import com.template.lib.net.respond.UserDetailInfoBean
import com.template.module.user.model.api.LoginApi

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Beyond the two lazy clients the class holds nothing, so one instance can serve many screens, and
 * each method builds its request afresh on every call.
 */
class LoginRepo : BaseRepo() {
    /**
     * Built on the first access to loginApi and reused for every later call. Kotlin's default lazy
     * mode is synchronized, so two coroutines touching it first at the same time still get one
     * instance.
     */
    private val loginApi by lazy { LoginRepoLoginApi2() }

    /**
     * Used by only three methods here, addAgent, upgrade and commonFilter; every other request
     * goes through loginApi.
     */
    private val geeApi by lazy { LoginRepoGeeApi2() }

    /**
     * Only a LiveData is passed, with no callbacks, so the caller learns the outcome only by
     * observing stateLiveData.
     */
    suspend fun sendCode(request: SendSmsRequest, stateLiveData: DataLiveData<Boolean>) {
        executeResp({ loginApi.sendCode(request) }, stateLiveData)
    }

    /**
     * 查询用户详情
     */
    suspend fun userDetail(
        stateLiveData: DataLiveData<UserData>?,
        callback: ((HttpResponse<UserData>) -> Unit)?
    ) {
        // Both targets are nullable, so a caller may observe the LiveData, take the callback, or
        // use both for the same reply.
        executeResp({ loginApi.userDetail() }, stateLiveData, callback)
    }

    /**
     * 查询在线客服
     */
    suspend fun onlineService(
        stateLiveData: DataLiveData<String>?,
        callback: ((HttpResponse<String>) -> Unit)?
    ) {
        // Follows the same pattern as userDetail, with a String payload instead of UserData.
        executeResp({ loginApi.onlineService() }, stateLiveData, callback)
    }

    /**
     * 查询当前用户详细信息
     */
    suspend fun getUserDetailInfo(
        stateLiveData: DataLiveData<UserDetailInfoBean>?,
        callback: ((HttpResponse<UserDetailInfoBean>) -> Unit)?
    ) {
        // The lambda takes no arguments, so which user is returned is decided outside this class,
        // not by a parameter.
        executeResp({ loginApi.getUserDetailInfo() }, stateLiveData, callback)
    }

    /**
     * 查询用户详情-通过用户id查询
     */
    suspend fun getUserDetailInfoByUserId(
        userId: String,
        stateLiveData: DataLiveData<UserDetailInfoBean>?,
        callback: ((HttpResponse<UserDetailInfoBean>) -> Unit)?
    ) {
        // userId goes to the API unchanged; an empty or unknown id is not checked here.
        executeResp({ loginApi.getUserDetailInfoByUserId(userId) }, stateLiveData, callback)
    }

    suspend fun setUserSex(sex: UserSexRequest, stateLiveData: DataLiveData<String>) {
        // The UserSexRequest is sent as given; the String reply is delivered only through
        // stateLiveData.
        executeResp({ loginApi.setUserSex(sex) }, stateLiveData)
    }

    suspend fun nickNameExist(nickName: String, stateLiveData: DataLiveData<Int>) {
        // The Int reply is forwarded without interpretation; its meaning is read by whoever
        // observes stateLiveData.
        executeResp({ loginApi.nickNameExist(nickName) }, stateLiveData)
    }

    suspend fun firstSaveUserInfo(
        firstSaveUserInfoRequest: FirstSaveUserInfoRequest,
        stateLiveData: DataLiveData<String>
    ) {
        // The request object is sent as built by the caller; nothing here fills in or validates
        // its fields.
        executeResp({ loginApi.firstSaveUserInfo(firstSaveUserInfoRequest) }, stateLiveData)
    }

    suspend fun loginV2(
        loginRequest: LoginRequest,
        stateLiveData: DataLiveData<LoginResp>?,
        callback: ((HttpResponse<LoginResp>) -> Unit)?
    ) {
        // The repository does not keep the LoginResp. Anything that must persist the login result
        // has to do it in the callback or in an observer of stateLiveData.
        executeResp({ loginApi.loginV2(loginRequest) }, stateLiveData, callback)
    }

    /**
     * 添加代理进行接入内容
     */
    suspend fun addAgent(entity: AgentAccessEntity, success: ((HttpResponse<String>) -> Unit)? = {}, failure: ((HttpResponse<String>) -> Unit)? = {}) =
        executeResp<String>({ geeApi.addAgent(entity) }, null, success,failure)


    /**
     * 单文件上传 V2
     */
    suspend fun uploadSingleFileV2(part: RequestBody,stateLiveData: DataLiveData<UploadFileResp>? = null, success: ((HttpResponse<UploadFileResp>) -> Unit)? = {}, failure: ((HttpResponse<UploadFileResp>) -> Unit)? = {}) =
        executeResp<UploadFileResp>({ loginApi.uploadSingleFileV2(part) }, stateLiveData, success,failure)

    /**
     * 上传文件（MultipartBody.Part），返回 url
     */
    suspend fun uploadFileV3(url: String,part: MultipartBody.Part, stateLiveData: DataLiveData<String>? = null, success: ((HttpResponse<String>) -> Unit)? = {}, failure: ((HttpResponse<String>) -> Unit)? = {}) =
        executeResp({ loginApi.uploadFileV3(url,part) }, stateLiveData, success,failure)

    /**
     * 上传文件（RequestBody），返回 url
     */
    suspend fun uploadFileV4(url: String,part: RequestBody, stateLiveData: DataLiveData<String>? = null, success: ((HttpResponse<String>) -> Unit)? = {}, failure: ((HttpResponse<String>) -> Unit)? = {}) =
        executeResp({ loginApi.uploadFileV4(url,part) }, stateLiveData, success, failure)



    /**
     * 多文件上传 V2
     */
    suspend fun uploadMultipleFileV2(part: RequestBody, stateLiveData: DataLiveData<UploadFileResp>) {
        // The whole RequestBody is passed as one argument, so putting several files into it is the
        // caller's job before this call.
        executeResp({ loginApi.uploadMultipleFileV2(part) }, stateLiveData)
    }

    /**
     * 更新用户详细信息
     */
    suspend fun updateUserDetailInfo(
        userDetailInfoUpdateReqVO: UserDetailInfoUpdateReq,
        stateLiveData: DataLiveData<String>
    ) {
        // The reply is a String on stateLiveData, with no callback option.
        executeResp({ loginApi.updateUserDetailInfo(userDetailInfoUpdateReqVO) }, stateLiveData)
    }

    //我喜欢的(点过喜欢的)
    suspend fun getMyLiked(
        pageNum: Int,
        pageSize: Int,
        stateLiveData: DataLiveData<MyFavourBean>
    ) {
        // pageNum and pageSize are forwarded unchecked, so paging bounds such as a zero or
        // negative page are left to the server.
        executeResp({ loginApi.getMyLiked(pageNum, pageSize) }, stateLiveData)
    }

    //清除未读标志
    suspend fun cleanUnread(readCleanReq: ReadCleanReq, stateLiveData: DataLiveData<String>? = null) {
        // stateLiveData defaults to null, so a caller can send the request without observing any
        // result.
        executeResp({ loginApi.cleanUnread(readCleanReq) }, stateLiveData)
    }

    //提交feed back
    suspend fun feedback(req: FeedbackReq, stateLiveData: DataLiveData<Boolean>) {
        // The FeedbackReq is sent as given, and the Boolean reply is posted to stateLiveData.
        executeResp({ loginApi.feedback(req) }, stateLiveData)
    }

    //喜欢我的
    suspend fun getBeLiked(
        pageNum: Int,
        pageSize: Int,
        stateLiveData: DataLiveData<MyFavourBean>
    ) {
        // Same paging pair as getMyLiked, with the same MyFavourBean result type, so one observer
        // type can serve both lists.
        executeResp({ loginApi.getBeLiked(pageNum, pageSize) }, stateLiveData)
    }

    //谁看过我
    suspend fun beLooked(
        pageNum: Int,
        pageSize: Int,
        stateLiveData: DataLiveData<MyFavourBean>
    ) {
        // Also returns MyFavourBean, so list screens can share one adapter model with getMyLiked
        // and getBeLiked.
        executeResp({ loginApi.beLooked(pageNum, pageSize) }, stateLiveData)
    }

    //我看过
    suspend fun myLooked(
        orderField: String,
        pageNum: Int,
        pageSize: Int,
        stateLiveData: DataLiveData<MyFavourBean>
    ) {
        // Unlike the other paged lists, this one also forwards orderField as a free string; no
        // allowed values are checked here.
        executeResp({ loginApi.myLooked(orderField, pageNum, pageSize) }, stateLiveData)
    }

    //我首次看过的
    suspend fun myFirstLooked(
        pageNum: Int,
        pageSize: Int,
        stateLiveData: DataLiveData<MyFirstLookedBean>) {
        // The result type is MyFirstLookedBean, not the MyFavourBean used by myLooked, so the two
        // lists need different observers.
        executeResp({ loginApi.myFirstLooked(pageNum, pageSize) }, stateLiveData)
    }

    //黑名单列表
    suspend fun pageBlockInfo(
        pageNum: Int,
        pageSize: Int,
        stateLiveData: DataLiveData<BlackListResp>) {
        // The request object is made with its no-argument constructor. Only the two paging fields
        // are set, so any other field keeps its default.
        val userBlockReq = UserBlockPageReq()
        userBlockReq.pageNum = pageNum
        userBlockReq.pageSize = pageSize
        // The filled UserBlockPageReq is captured by the lambda, so it must be fully set before
        // executeResp runs the call.
        executeResp(
            { loginApi.pageBlockInfo(userBlockReq) },
            stateLiveData
        )
    }

    //从黑名单中删除
    suspend fun delBlockInfo(
        userBlockDTO: DelBlockBean,
        success: ((HttpResponse<String>) -> Unit)? = {},
        failure: ((HttpResponse<String>) -> Unit)? = {}
        ) {
        // No LiveData is given, so the outcome reaches the caller only through success or failure.
        // Both default to empty lambdas, so omitting them discards the result.
        executeResp({ loginApi.delBlockInfo(userBlockDTO) }, null, success,failure)
    }

    //搜索用户
    suspend fun search(
        keyword: String,
        pageNum: Int,
        pageSize: Int,
        stateLiveData: DataLiveData<MyFavourBean>
    ) {
        // keyword is forwarded as is; an empty keyword is not filtered or trimmed here.
        executeResp({ loginApi.search(keyword, pageNum, pageSize) }, stateLiveData)
    }

    //获取自己所有相册
    suspend fun getAlbums(
        pageNum: Int,
        pageSize: Int,
        stateLiveData: DataLiveData<AlbumResp>
    ) {
        // The page asked for is the caller's own albums; compare getAlbumsByUserId, which also
        // tags the result with a type.
        executeResp({ loginApi.getAlbums(pageNum, pageSize) }, stateLiveData)
    }

    //获取某个用户的所有相册
    suspend fun getAlbumsByUserId(
        userId: String,
        pageNum: Int,
        pageSize: Int,
        type: Int,
        stateLiveData: DataLiveData<AlbumResp>
    ) {
        // The third argument is the success callback. It writes the requested type into the
        // returned data so later consumers can tell which kind of album list this page belongs to.
        // When data is null nothing is set and no error is raised. The album list asks for both types
        // at once: each reply is set here on the main thread, so neither replaces the other unseen.
        executeResp({ loginApi.getAlbumsByUserId(userId, pageNum, pageSize, type) },
            null,
            { it.data?.type = type; stateLiveData.value = it }, { stateLiveData.value = it })
    }

    //删除1张照片
    suspend fun delPhoto(photoId: String, stateLiveData: DataLiveData<Boolean>? = null) {
        // stateLiveData is optional, so a delete can be sent without observing whether it
        // succeeded.
        executeResp(
            { loginApi.delPhoto(photoId) },
            stateLiveData
        )
    }

    //删除多张照片
    suspend fun delPhotos(ids: List<String>, stateLiveData: DataLiveData<Boolean>? = null) {
        // All ids go out in one request. An empty or duplicate-laden list is not checked before
        // sending.
        executeResp(
            { loginApi.delPhotos(ids) },
            stateLiveData
        )
    }

    //获取自己所有视频
    suspend fun getVideos(
        pageNum: Int,
        pageSize: Int,
        stateLiveData: DataLiveData<VideoResp>
    ) {
        // The VideoResp page is posted to stateLiveData; unlike the album calls, no type is
        // written into the result.
        executeResp({ loginApi.getVideos(pageNum, pageSize) }, stateLiveData)
    }

    //获取某个用户的所有视频
    suspend fun getVideosByUserId(
        userId: String,
        pageNum: Int,
        pageSize: Int,
        stateLiveData: DataLiveData<VideoResp>
    ) {
        // The reply is passed straight to stateLiveData, with no tagging as in getAlbumsByUserId.
        executeResp({ loginApi.getVideosByUserId(userId, pageNum, pageSize) }, stateLiveData)
    }

    //删除1个视频
    suspend fun delVideo(videoId: String, stateLiveData: DataLiveData<Boolean>? = null) {
        // Mirrors delPhoto: the single id is sent as is, and the result can go unobserved.
        executeResp(
            { loginApi.delVideo(videoId) },
            stateLiveData
        )
    }

    //删除多个视频
    suspend fun delVideos(ids: List<String>, stateLiveData: DataLiveData<Boolean>? = null) {
        // Mirrors delPhotos: one request carries every id in the list.
        executeResp(
            { loginApi.delVideos(ids) },
            stateLiveData
        )
    }

    //删除喜欢/删除被喜欢
    suspend fun userFavorDelete(
        userDeleteFavorDTO: UserFavorDeleteReq,
        stateLiveData: DataLiveData<Boolean>? = null
    ) {
        // One method serves both removing a like and removing being liked; which one is decided by
        // the contents of the UserFavorDeleteReq, not here.
        executeResp({ loginApi.userFavorDelete(userDeleteFavorDTO) }, stateLiveData)
    }

    //喜欢
    suspend fun userFavor(
        request: UserFavorRequest,
        stateLiveData: DataLiveData<Boolean>?
    ) {
        // stateLiveData is nullable but has no default, so callers that do not observe must pass
        // null explicitly.
        executeResp({ loginApi.userFavor(request) }, stateLiveData)
    }

    //是否喜欢过我
    suspend fun isMyLiked(
        userId: String,
        stateLiveData: DataLiveData<Int>
    ) {
        // The Int reply is forwarded without interpretation here.
        executeResp({ loginApi.isMyLiked(userId) }, stateLiveData)
    }

    //用户足迹
    suspend fun userLook(
        request: UserLookRequest,
        stateLiveData: DataLiveData<Boolean>
    ) {
        // The Boolean reply goes only to stateLiveData.
        executeResp({ loginApi.userLook(request) }, stateLiveData)
    }

    //更换手机号
    suspend fun updateUserMobile(
        userMobileUpdateReqVO: UpdateUserMobile,
        stateLiveData: DataLiveData<String>
    ) {
        // The request object is forwarded unchanged; any verification data it needs must already
        // be set by the caller.
        executeResp({ loginApi.updateUserMobile(userMobileUpdateReqVO) }, stateLiveData)
    }

    //修改密码
    suspend fun editPassword(
        password: EditPassword,
        stateLiveData: DataLiveData<String>
    ) {
        // The password object is sent as given; nothing here compares or hashes its values.
        executeResp({ loginApi.editPassword(password) }, stateLiveData)
    }

    //重置密码第一步检测
    suspend fun resetPasswordCheck(
        check: ResetPasswordCheck,
        stateLiveData: DataLiveData<ResetPasswordCheckResp>
    ) {
        // First of the two reset calls. This class does not enforce order, so the caller must run
        // this and act on its ResetPasswordCheckResp before calling resetPasswordReset.
        executeResp({ loginApi.resetPasswordCheck(check) }, stateLiveData)
    }

    //重置密码第二步
    suspend fun resetPasswordReset(
        reset: ResetPasswordReset,
        stateLiveData: DataLiveData<String>
    ) {
        // Sent as an independent request; whether a prior check took place is up to the caller and
        // the server.
        executeResp({ loginApi.resetPasswordReset(reset) }, stateLiveData)
    }

    //用户注销
    suspend fun userLogOff(
        verifyCodeReqVO: UserLogOffRequest,
        stateLiveData: DataLiveData<String>
    ) {
        // The request object is forwarded as is, and the String reply arrives only through
        // stateLiveData.
        executeResp({ loginApi.userLogOff(verifyCodeReqVO) }, stateLiveData)
    }

    //升级信息
    suspend fun upgrade(
        version: String,
        stateLiveData: DataLiveData<UpgradeResp>
    ) {
        // The second argument is fixed here, so callers choose only the version string.
        executeResp({ geeApi.upgrade(version, 1) }, stateLiveData)
    }

    //获取用户等级权限列表
    suspend fun userHierarchyPermission(
        stateLiveData: DataLiveData<List<UserHierarchyResp>>
    ) {
        // The reply is a list, delivered whole through stateLiveData, with no paging parameters.
        executeResp({ loginApi.userHierarchyPermission() }, stateLiveData)
    }

    //可获取等级业务
    suspend fun myHierarchyPermission(stateLiveData: DataLiveData<MyHierarchyResp>) {
        // Takes no arguments, so the reply covers the current user rather than a chosen id.
        executeResp({ loginApi.myHierarchyPermission() }, stateLiveData)
    }

    //用户动态
    suspend fun userMoments(
        userPostPageQueryReq: UserPostPageQueryReq,
        stateLiveData: DataLiveData<SquareBean>
    ) {
        // Paging and filtering live inside UserPostPageQueryReq rather than in separate
        // parameters.
        executeResp({ loginApi.userMoments(userPostPageQueryReq) }, stateLiveData)
    }

    //置顶
    suspend fun userMomentsSettop(
        setTopReq: SetTopReq,
        stateLiveData: DataLiveData<Boolean>
    ) {
        // Pairs with userMomentsCanceltop; both take the same SetTopReq type, so one request
        // object can drive either call.
        executeResp({ loginApi.userMomentsSettop(setTopReq) }, stateLiveData)
    }

    //取消置顶
    suspend fun userMomentsCanceltop(
        setTopReq: SetTopReq,
        stateLiveData: DataLiveData<Boolean>
    ) {
        // Sends the same SetTopReq type as userMomentsSettop; only the endpoint differs.
        executeResp({ loginApi.userMomentsCanceltop(setTopReq) }, stateLiveData)
    }

    //删除帖子

    suspend fun deletePost(
        idListReqVO: PostDeleteReq,
        stateLiveData: DataLiveData<String>
    ) {
        // The ids to delete come inside PostDeleteReq; an empty list is not checked here.
        executeResp({ loginApi.deletePost(idListReqVO) }, stateLiveData)
    }


    //查询动态帖子同城
    suspend fun querySquareList(req: SameCityReq, stateLiveData: DataLiveData<SquareBean>) {
        // Returns SquareBean, the same type as userMoments, so both feeds can share one observer
        // model.
        executeResp({loginApi.querySquareList(req)}, stateLiveData)
    }


    //修改身份认证信息
    suspend fun updateUserReviewPhotoUrl(req: IdentifyReq, stateLiveData: DataLiveData<String>) {
        // The IdentifyReq is sent as given; its contents are not checked here.
        executeResp({ loginApi.updateUserReviewPhotoUrl(req)}, stateLiveData)
    }

    //敏感词过滤
    suspend fun commonFilter(filter: ChatFilter ,
                             success: ((HttpResponse<ChatFilterResBean>) -> Unit)? = {},
                             failure: ((HttpResponse<ChatFilterResBean>) -> Unit)? = {}
    ) {
        // No LiveData is given, so the filter result is seen only through success or failure, and
        // both default to doing nothing.
        executeResp({geeApi.commonFilter(filter)}, null, success,failure)
    }



    //上传文件，结果通过回调返回
    fun uploadFileV5(
        url: String,
        part: RequestBody,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (String) -> Unit = {}
    ) = loginApi.uploadFileV5(url, part).enqueue(object : Callback<HttpResponse<String>> {
        // Runs when the server sent any HTTP reply, error status codes included; transport
        // problems go to onFailure instead.
        override fun onResponse(call: Call<HttpResponse<String>>, response: Response<HttpResponse<String>>) {
            // Retrofit returns null here for non-2xx responses, and also when a successful reply
            // has no body to convert.
            val body = response.body()
            if (body != null) {
                // Any parsed 2xx reply lands here, so success receives the whole HttpResponse
                // wrapper and must check its own status fields.
                success(body)
            } else {
                // Passes the HTTP reason phrase, which can be empty, for example on HTTP/2, so
                // failure may get a blank string.
                failure(response.message())
            }
        }

        // Called for network errors, timeouts, cancellation and conversion exceptions, none of
        // which carries an HTTP response.
        override fun onFailure(call: Call<HttpResponse<String>>, t: Throwable) {
            // A throwable without a message is reported as an empty string, so failure always
            // receives a non-null String.
            failure(t.message ?: "")
        }
    })


}
