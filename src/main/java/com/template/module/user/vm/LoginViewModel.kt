/*
 * Collects the user module's account, profile, social, album and upload requests into one view
 * model. Each public method starts a coroutine in viewModelScope and hands the work to LoginRepo
 * or GeeRepo, so the caller returns at once and the result comes later. Results reach the screen
 * in one of three ways: a DataLiveData holder field given to the repo, success and failure
 * lambdas, or a lastStep callback posted to the UI thread with ThreadUtils. Several methods share
 * one holder, so the holder alone does not tell an observer which call filled it. The upload
 * methods build an OkHttp multipart form from a picked file before they launch. Coroutines started
 * here are cancelled when the view model is cleared, because they run in viewModelScope.
 */
package com.template.module.user.vm

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ThreadUtils
import com.luck.picture.lib.entity.LocalMedia
import com.template.base.module.gee.GeeRepo
import com.template.base.module.model.bean.ChatFilter
import com.template.base.module.model.bean.ChatFilterResBean
import com.template.base.module.model.bean.SquareBean
import com.template.base.module.model.bean.UpgradeResp
import com.template.base.module.model.bean.UserBlock
import com.template.base.module.model.bean.UserReportRecord
import com.template.base.module.model.entity.AgentAccessEntity
import com.template.base.module.model.entity.AlbumResp
import com.template.base.module.model.entity.BlackListEntity
import com.template.base.module.model.entity.BlackListResp
import com.template.base.module.model.entity.DelBlockBean
import com.template.base.module.model.entity.EditPassword
import com.template.base.module.model.entity.EmiBodyEntity
import com.template.base.module.model.entity.FeedbackReq
import com.template.base.module.model.entity.FirstSaveUserInfoRequest
import com.template.base.module.model.entity.IdentifyReq
import com.template.base.module.model.entity.KuaishouEntity
import com.template.base.module.model.entity.LoginRequest
import com.template.base.module.model.entity.MyFavourBean
import com.template.base.module.model.entity.MyFirstLookedBean
import com.template.base.module.model.entity.MyHierarchyResp
import com.template.base.module.model.entity.OppoBodyEntity
import com.template.base.module.model.entity.PostDeleteReq
import com.template.base.module.model.entity.ReadCleanReq
import com.template.base.module.model.entity.ResetPasswordCheck
import com.template.base.module.model.entity.ResetPasswordCheckResp
import com.template.base.module.model.entity.ResetPasswordReset
import com.template.base.module.model.entity.SameCityReq
import com.template.base.module.model.entity.SectorEntity
import com.template.base.module.model.entity.SendSmsRequest
import com.template.base.module.model.entity.SetTopReq
import com.template.base.module.model.entity.TiktokBodyEntity
import com.template.base.module.model.entity.UpdateUserMobile
import com.template.base.module.model.entity.UploadDeviceInfo
import com.template.base.module.model.entity.UserDetailInfoUpdateReq
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.base.module.model.entity.UserHierarchyResp
import com.template.base.module.model.entity.UserLogOffRequest
import com.template.base.module.model.entity.UserLookRequest
import com.template.base.module.model.entity.UserPostPageQueryReq
import com.template.base.module.model.entity.VideoResp
import com.template.lib.common.base.vm.BaseViewModel
import com.template.lib.common.utils.AppUtils
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.common.utils.SPUtils
import com.template.lib.net.manager.UserManager
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.LoginResp
import com.template.lib.net.respond.UploadFileResp
import com.template.lib.net.respond.UserData
import com.template.lib.net.respond.UserDetailInfoBean
import com.template.module.user.R
import com.template.module.user.model.repository.LoginRepo
import com.nortanor.PickOption

import java.io.File

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Each instance owns one LoginRepo and one GeeRepo, created with it and used by all its methods.
 * Apart from those two repos, the only state kept between calls is the holder fields below.
 */
class LoginViewModel : BaseViewModel() {

    /**
     * The holders are public so screens can observe them. Both getUserDetailInfo and
     * getUserDetailInfoByUserId give userDetailInfoLiveData to the repo, so a screen that makes
     * both calls must keep track of which one it made last.
     */
    val userDetailInfoLiveData = DataLiveData<UserDetailInfoBean>()
    val userDetailLiveData = DataLiveData<UserData>()
    val loginLiveData = DataLiveData<LoginResp>()
    val sendCodeLiveData = DataLiveData<Boolean>()
    val setSexLiveData = DataLiveData<String>()
    /**
     * Both uploadSingleFileV2 and uploadSingleFile hand this holder to geeRepo.uploadSingleFile.
     * The form that uploadSingleFileV2 sends has a fileType part; the one from uploadSingleFile
     * does not.
     */
    val uploadFileLiveData = DataLiveData<UploadFileResp>()
    val reportFileLiveData = DataLiveData<String>()
    val updateUserDetailInfo = DataLiveData<String>()
    /**
     * Both getMyLiked and getBeLiked give this holder to the repo. In contrast, myBeLookedLiveData
     * belongs only to beLooked, and myLookedLiveData belongs only to myLooked.
     */
    val myFavourLiveData = DataLiveData<MyFavourBean>()
    val myBeLookedLiveData = DataLiveData<MyFavourBean>()
    val myLookedLiveData = DataLiveData<MyFavourBean>()
    val allBlockInfoLiveData = DataLiveData<BlackListResp>()
    val myFirstLookedLiveData = DataLiveData<MyFirstLookedBean>()
    val searchLiveData = DataLiveData<MyFavourBean>()
    /**
     * getAlbums and getAlbumsByUserId share albumLiveData. In the same way, getVideos and
     * getVideosByUserId share videoLiveData, so one user's media and another user's media arrive
     * through the same holder.
     */
    val albumLiveData = DataLiveData<AlbumResp>()
    val videoLiveData = DataLiveData<VideoResp>()
    val upgradeLiveData = DataLiveData<UpgradeResp>()
    val userHierarchyPermissionLiveData = DataLiveData<List<UserHierarchyResp>>()
    val myHierarchyPermissionLiveData = DataLiveData<MyHierarchyResp>()
    val userFavorLiveData = DataLiveData<Boolean>()
    val userLookLiveData = DataLiveData<Boolean>()
    val userMobileUpdateLiveData = DataLiveData<String>()
    val userPasswordUpdateLiveData = DataLiveData<String>()
    val resetPasswordCheckLiveData = DataLiveData<ResetPasswordCheckResp>()
    val resetPasswordResetLiveData = DataLiveData<String>()
    /**
     * The holder that userLogOff writes to.
     */
    val userLogOffLiveData = DataLiveData<String>()
    val isMyLikedLiveData = DataLiveData<Int>()
    val userFavorDeleteLiveData = DataLiveData<Boolean>()
    val onLineServiceLiveData = DataLiveData<String>()

    // 动态
    val userPostPageQueryLiveData = DataLiveData<SquareBean>()

    /**
     * It has the same SquareBean type as userPostPageQueryLiveData, but only querySquareList hands
     * it to the repo.
     */
    val querySquareListLiveData = DataLiveData<SquareBean>()

    val feedBackLiveData = DataLiveData<Boolean>()

    val reviewLiveData = DataLiveData<String>()

    val momentSetTopLiveData = DataLiveData<Boolean>()
    val momentUnSetTopLiveData = DataLiveData<Boolean>()
    val postDeleteLiveData = DataLiveData<String>()
    val nickNameExistLiveData = DataLiveData<Int>()
    val firstSaveUserLiveData = DataLiveData<String>()

    /**
     * It is internal rather than private, so code elsewhere in the same module can reach it.
     */
    internal val repo = LoginRepo()
    internal val geeRepo: GeeRepo = GeeRepo()

    /**
     * The repo receives sendCodeLiveData itself instead of returning a value. Most request methods
     * here follow the same pattern: launch, delegate, and leave the observer of the holder to
     * react.
     */
    fun sendCode(request: SendSmsRequest) {
        viewModelScope.launch {
            repo.sendCode(request, sendCodeLiveData)
        }
    }

    /**
     * The repo's failure object is reduced to its msg, or to "" when msg is null, so failure never
     * receives null. A null is passed as the second repo argument here and in addReportInfo.
     */
    fun addBlockInfo(
        block: UserBlock,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (String) -> Unit = {}
    ) {
        viewModelScope.launch {
            geeRepo.addBlockInfo(block, null, { success(it) }, { failure(it.msg ?: "") })
        }
    }

    /**
     * It wraps the call the same way addBlockInfo does. Here the null goes in the first repo
     * argument, and the sector list reaches only the success lambda, not a holder.
     */
    fun getAllSectorAndCareerList(
        success: (HttpResponse<List<SectorEntity>>) -> Unit = {},
        failure: (String) -> Unit = {}
    ) {
        viewModelScope.launch {
            geeRepo.getAllSectorAndCareerList(
                null,
                { success(it) },
                { failure(it.msg ?: "") }
            )
        }
    }

    fun allBlockInfo(
        success: (HttpResponse<List<BlackListEntity>>) -> Unit = {},
        failure: (String) -> Unit = {}
    ) {
        viewModelScope.launch {
            geeRepo.allBlockInfo(null, { success(it) }, { failure(it.msg ?: "") })
        }
    }

    /**
     * This goes through geeRepo.addUserReportRecord. The repo's error is cut down to its msg text,
     * with "" in place of null.
     */
    fun addReportInfo(
        record: UserReportRecord,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (String) -> Unit = {}
    ) {
        viewModelScope.launch {
            geeRepo.addUserReportRecord(record, null, { success(it) }, { failure(it.msg ?: "") })
        }
    }

    fun updateUserMobile(userMobileUpdate: UpdateUserMobile) {
        viewModelScope.launch {
            repo.updateUserMobile(userMobileUpdate, userMobileUpdateLiveData)
        }
    }

    fun editPassword(password: EditPassword) {
        viewModelScope.launch {
            repo.editPassword(password, userPasswordUpdateLiveData)
        }
    }

    fun resetPasswordCheck(check: ResetPasswordCheck) {
        viewModelScope.launch {
            repo.resetPasswordCheck(check, resetPasswordCheckLiveData)
        }
    }

    fun resetPasswordReset(reset: ResetPasswordReset) {
        viewModelScope.launch {
            repo.resetPasswordReset(reset, resetPasswordResetLiveData)
        }
    }

    fun userLogOff(request: UserLogOffRequest) {
        viewModelScope.launch {
            repo.userLogOff(request, userLogOffLiveData)
        }
    }

    fun updateUserReviewPhotoUrl(req: IdentifyReq) {
        viewModelScope.launch {
            repo.updateUserReviewPhotoUrl(req, reviewLiveData)
        }
    }

    /**
     * The version string goes to the repo unchanged, and the answer is delivered through
     * upgradeLiveData.
     */
    fun upgrade(version: String) {
        viewModelScope.launch {
            repo.upgrade(version, upgradeLiveData)
        }
    }

    fun userHierarchyPermission() {
        viewModelScope.launch {
            repo.userHierarchyPermission(userHierarchyPermissionLiveData)
        }
    }

    fun myHierarchyPermission() {
        viewModelScope.launch {
            repo.myHierarchyPermission(myHierarchyPermissionLiveData)
        }
    }

    // 在线客服
    fun onlineService(success: (String) -> Unit) {
        // success gets the response data, or "" when it is null. onLineServiceLiveData is also
        // handed to the repo, so a caller may hear through both the lambda and the holder.
        viewModelScope.launch {
            repo.onlineService(onLineServiceLiveData, { success(it.data ?: "") })
        }
    }

    // 用户信息
    fun userDetail() {
        viewModelScope.launch {
            // The logged-in user's data is kept (UserManager.getUserData) before it reaches
            // userDetailLiveData.
            repo.userDetail(userDetailLiveData, { UserManager.saveUserData(it.data) })
        }
    }
    // 用户信息
    fun getUserDetailInfo() {
        // The empty lambda sits where userDetail passes UserManager.saveUserData. This call
        // therefore stores nothing in UserManager from this code.
        viewModelScope.launch {
            repo.getUserDetailInfo(userDetailInfoLiveData, {})
        }
    }
    // 用户信息
    fun getUserDetailInfoByUserId(userId: String) {
        viewModelScope.launch {
            repo.getUserDetailInfoByUserId(userId, userDetailInfoLiveData, {})
        }
    }

    fun firstSaveUserInfo(firstSaveUserInfoRequest: FirstSaveUserInfoRequest) {
        // The steps run one after another inside a single coroutine: the agent record first, then
        // at most one channel report, then the save. The channel checks go vivo, oppo, Mi,
        // Kuaishou and then Tiktok, and only the first one that is true sends a report. When none
        // is true, no channel report is sent.
        viewModelScope.launch {
            // 埋点上报
            repo.addAgent(AgentAccessEntity())

            // 渠道上报
            if (AppUtils.isChannelVivo()) {
                // Both values are read from SPUtils storage under these keys. If nothing has been
                // stored under them, the vivo report is skipped.
                val vivoType = SPUtils.getInstance().getString("SPVIVO_USER_TYPE")
                val vivoUserId = SPUtils.getInstance().getString("SPVIVO_USER_ID")

                // TextUtils.isEmpty is true for both null and "". The vivo report therefore goes
                // out only when both stored values are non-empty.
                if (!TextUtils.isEmpty(vivoType) && !TextUtils.isEmpty(vivoUserId)) {
                    val bodyEntity = UploadDeviceInfo.getDeviceInfo(
                        UploadDeviceInfo.REGISTER,
                        vivoType,
                        vivoUserId
                    )
                    geeRepo.vivoReport(bodyEntity)
                }

            // oppo渠道上报
            } else if (AppUtils.isChannelOppo()) {
                // The integer argument is passed to the map factory as given. The same holds for
                // the string codes in the Mi, Kuaishou and Tiktok branches.
                val map = OppoBodyEntity.getOppoMap(1)
                geeRepo.oppoReport(map)

            // 小米渠道上报
            } else if (AppUtils.isChannelMi()) {
                val params = EmiBodyEntity.getEmiMap("APP_REGISTER")
                geeRepo.emiReport(params)

            // 快手渠道上报
            } else if (AppUtils.isChannelKuai()) {
                val params = KuaishouEntity.getKuaiMap("2")
                geeRepo.kuaishouReport(params)

            // 抖音渠道上报
            } else if (AppUtils.isChannelTiktok()) {
                val params = TiktokBodyEntity.getTikTokMap("1")
                geeRepo.tiktokReport(params)
            }
            // The user info save comes last. Since this code runs in order inside the coroutine,
            // any suspending report call above finishes before the save is sent.
            repo.firstSaveUserInfo(firstSaveUserInfoRequest, firstSaveUserLiveData)
        }
    }

    fun nickNameExist(nickName: String) {
        viewModelScope.launch {
            repo.nickNameExist(nickName, nickNameExistLiveData)
        }
    }

    /**
     * Besides the holder, the repo also receives LoginSuccessHandler.
     */
    fun loginV2(loginRequest: LoginRequest) {
        viewModelScope.launch {
            repo.loginV2(loginRequest, loginLiveData, LoginSuccessHandler)
        }
    }

    /**
     * This uses the three-argument addAgent with empty callbacks, while firstSaveUserInfo uses the
     * one-argument form.
     */
    fun addAgent2() {
        viewModelScope.launch {
            repo.addAgent(AgentAccessEntity(), {}, {})
        }
    }

    // 个人动态
    fun userMoments(userPostPageQueryReq: UserPostPageQueryReq) {
        viewModelScope.launch {
            repo.userMoments(userPostPageQueryReq, userPostPageQueryLiveData)
        }
    }

    // 动态置顶
    fun userMomentsSetTop(setTopReq: SetTopReq) {
        viewModelScope.launch {
            repo.userMomentsSettop(setTopReq, momentSetTopLiveData)
        }
    }

    // 动态取消置顶
    fun userMomentsUnSetTop(setTopReq: SetTopReq) {
        viewModelScope.launch {
            repo.userMomentsCanceltop(setTopReq, momentUnSetTopLiveData)
        }
    }

    fun postDelete(idListReqVO: PostDeleteReq) {
        viewModelScope.launch {
            repo.deletePost(idListReqVO, postDeleteLiveData)
        }
    }

    fun querySquareList(req: SameCityReq) {
        viewModelScope.launch {
            repo.querySquareList(req, querySquareListLiveData)
        }
    }

    // 以下是文件的上传
    fun uploadSingleFileV2(result: LocalMedia, fileType: Int) {
        // Cropped media is read from cutPath and uncropped media from realPath. When isCut is
        // true, the cropped file is what gets uploaded.
        val file = if (result.isCut) {
            File(result.cutPath)
        } else {
            File(result.realPath)
        }
        val mediaType = result.mimeType
        // toMediaTypeOrNull returns null for a string it cannot parse instead of throwing. In that
        // case the request body is built with no content type.
        val requestBody = file.asRequestBody(mediaType.toMediaTypeOrNull())
        // The form has two parts: fileType as plain text, and the file itself under the field name
        // "fileName", using the file's own name as the filename. The body is built on the caller's
        // thread, and only the upload runs in the coroutine.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("fileType", fileType.toString())
            .addFormDataPart(
                "fileName",
                file.name,
                requestBody
            )
            .build()
        viewModelScope.launch {
            geeRepo.uploadSingleFile(body, uploadFileLiveData)
        }
    }

    fun uploadAndReportSingleFileV2(
        result: ArrayList<LocalMedia>,
        fileType: Int,
        loading: () -> Unit,
        lastStep: () -> Unit
    ) {
        // loading runs on the caller's thread before any upload starts; each file is uploaded and
        // then saved to the album (savePhoto for type 1, saveVideo otherwise), and lastStep runs
        // once after the last file.
        loading.invoke()
        viewModelScope.launch {
            uploadAndReportFileJob(result, fileType, this@LoginViewModel, lastStep)
        }
    }

    /**
     * lastStep is called exactly once, with both lists, after every file has been tried. An empty
     * result leads to a call with two empty lists.
     */
    fun uploadMutipleFiles(result: ArrayList<LocalMedia>, lastStep: (images: ArrayList<String>, videos: ArrayList<String>) -> Unit) {
        viewModelScope.launch {
            val images = ArrayList<String>()
            val videos = ArrayList<String>()
            // Uploads run one after another. A file whose response has no data adds nothing; an
            // image's URL goes to images, any other file's to videos, each in the order of result.
            result.forEach { media ->
                val file = if (media.isCut) File(media.cutPath) else File(media.realPath)
                val requestBody = file.asRequestBody(media.mimeType.toMediaTypeOrNull())
                // Unlike uploadSingleFileV2, this form has no fileType part.
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fileName", file.name, requestBody)
                    .build()
                // The safe-call chain means a response whose target_url is null also adds nothing.
                // A mimeType such as "image/png" counts as an image, while "video/mp4" goes to
                // videos.
                geeRepo.uploadSingleFile(body).data?.target_url?.let {
                    if (media.mimeType.contains("image")) images.add(it) else videos.add(it)
                }
            }
            // The callback is routed through ThreadUtils.runOnUiThread, which keeps lastStep on
            // the UI thread.
            ThreadUtils.runOnUiThread {
                lastStep.invoke(images, videos)
            }
        }
    }

    /**
     * paths and mimeType are paired by index, so mimeType must have at least as many entries as
     * paths or an IndexOutOfBoundsException is thrown. No coroutine is launched here:
     * repo.uploadFileV5 is called directly on the caller's thread, once per path, with empty
     * callbacks.
     */
    fun uploadAndReportSingleFileV5(url: String, paths: ArrayList<String>, mimeType: ArrayList<String>, loading: () -> Unit, lastStep: () -> Unit) {
        for (i in paths.indices) {
            val file = File(paths[i])
            val type = mimeType[i]
            val requestBody = file.asRequestBody(type.toMediaTypeOrNull())
            repo.uploadFileV5(url ,requestBody, {}, {})
        }
    }

    /**
     * loading runs synchronously before the launch. The id list and lastStep are then handed to
     * delPhotoJob together with this view model.
     */
    fun delPhoto(photoIds: List<String>, loading: () -> Unit, lastStep: () -> Unit) {
        loading.invoke()
        viewModelScope.launch {
            delPhotoJob(photoIds, this@LoginViewModel, lastStep)
        }
    }

    /**
     * Unlike delPhoto, this makes a single repo.delPhotos call for the whole list.
     */
    fun delPhotos(photoIds: List<String>, loading: () -> Unit, lastStep: () -> Unit) {
        loading.invoke()
        viewModelScope.launch {
            repo.delPhotos(photoIds)
            // lastStep is posted once repo.delPhotos returns. Nothing here looks at the delete's
            // result before calling it.
            ThreadUtils.runOnUiThread {
                lastStep.invoke()
            }
        }
    }

    /**
     * This mirrors delPhoto: loading first, then delVideoJob receives the ids, this view model and
     * lastStep.
     */
    fun delVideo(videoIds: List<String>, loading: () -> Unit, lastStep: () -> Unit) {
        loading.invoke()
        viewModelScope.launch {
            delVideoJob(videoIds, this@LoginViewModel, lastStep)
        }
    }

    /**
     * This mirrors delPhotos: one repo.delVideos call for the whole list, then lastStep on the UI
     * thread.
     */
    fun delVideos(videoIds: List<String>, loading: () -> Unit, lastStep: () -> Unit) {
        loading.invoke()
        viewModelScope.launch {
            repo.delVideos(videoIds)
            ThreadUtils.runOnUiThread {
                lastStep.invoke()
            }
        }
    }

    /**
     * loading is invoked before the coroutine starts, so the caller's progress indicator appears
     * before the request is sent.
     */
    fun userFavor(request: UserFavorRequest, loading: () -> Unit) {
        loading.invoke()
        viewModelScope.launch {
            repo.userFavor(request, userFavorLiveData)
        }
    }

    fun userLook(request: UserLookRequest, loading: () -> Unit = {}) {
        loading.invoke()
        viewModelScope.launch {
            repo.userLook(request, userLookLiveData)
        }
    }

    /**
     * success gets the response data, or false when it is null. failure is always called with
     * false, so the caller cannot tell a failed check from an answer of no.
     */
    fun checkBlockInfoIfExist(
        blockId: String, userId: String,
        success: (Boolean) -> Unit = {},
        failure: (Boolean) -> Unit = {}
    ) {
        viewModelScope.launch {
            geeRepo.checkBlockInfoIfExist(blockId, userId, { success(it.data ?: false) }, { failure(false) })
        }
    }

    /**
     * loading defaults to an empty lambda and runs before the request is launched. The answer is
     * delivered as an Int through isMyLikedLiveData.
     */
    fun isMyLiked(userId: String, loading: () -> Unit = {}) {
        loading.invoke()
        viewModelScope.launch {
            repo.isMyLiked(userId, isMyLikedLiveData)
        }
    }

    fun uploadSingleFile(file: File) {
        val requestBody = file.asRequestBody("*/*".toMediaTypeOrNull())
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "fileName",
                file.name,
                requestBody
            )
            .build()
        viewModelScope.launch {
            geeRepo.uploadSingleFile(body, uploadFileLiveData)
        }
    }

    /**
     * The holder field for this call has the same name as the method and lacks the LiveData
     * suffix.
     */
    fun updateUserDetailInfo(request: UserDetailInfoUpdateReq) {
        viewModelScope.launch {
            repo.updateUserDetailInfo(request, updateUserDetailInfo)
        }
    }

    /**
     * The results share myFavourLiveData with getBeLiked. pageNum and pageSize go to the repo
     * unchanged.
     */
    fun getMyLiked(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            repo.getMyLiked(pageNum, pageSize, myFavourLiveData)
        }
    }

    // 清空未读
    fun cleanUnread(cleanReq: ReadCleanReq) {
        // No holder or callback is passed, so the caller learns nothing about how the request
        // ended.
        viewModelScope.launch {
            repo.cleanUnread(cleanReq)
        }
    }

    // 反馈
    fun feedback(req: FeedbackReq) {
        viewModelScope.launch {
            repo.feedback(req, feedBackLiveData)
        }
    }

    fun getBeLiked(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            repo.getBeLiked(pageNum, pageSize, myFavourLiveData)
        }
    }

    // 看过我的
    fun beLooked(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            repo.beLooked(pageNum, pageSize, myBeLookedLiveData)
        }
    }

    // 我看过的
    fun myLooked(orderField: String, pageNum: Int, pageSize: Int) {
        // orderField goes to the repo as given, ahead of the paging values.
        viewModelScope.launch {
            repo.myLooked(orderField, pageNum, pageSize, myLookedLiveData)
        }
    }

    // 所有黑名单列表
    fun pageBlockInfo(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            repo.pageBlockInfo(pageNum, pageSize, allBlockInfoLiveData)
        }
    }

    // 取消拉黑
    fun delBlockInfo(
        userBlockDTO: DelBlockBean,
        success: (HttpResponse<String>) -> Unit = {},
        failure: (String) -> Unit = {}
    ) {
        // Unlike addBlockInfo, this goes through LoginRepo. It cuts the error down to its msg the
        // same way, with "" in place of null.
        viewModelScope.launch {
            repo.delBlockInfo(userBlockDTO, { success(it) }, { failure(it.msg ?: "") })
        }
    }

    // 最近初次查看
    fun myFirstLooked(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            repo.myFirstLooked(pageNum, pageSize, myFirstLookedLiveData)
        }
    }

    // 搜索
    fun search(keyword: String, pageNum: Int, pageSize: Int) {
        // Search results have their own holder, searchLiveData, even though they share the
        // MyFavourBean type with the like lists.
        viewModelScope.launch {
            repo.search(keyword, pageNum, pageSize, searchLiveData)
        }
    }

    // 获取所有照片
    fun getAlbums(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            repo.getAlbums(pageNum, pageSize, albumLiveData)
        }
    }

    // 获取所有照片
    fun getAlbumsByUserId(userId: String, pageNum: Int, pageSize: Int, type: Int) {
        // The type argument is passed to the repo along with the user id and paging values.
        viewModelScope.launch {
            repo.getAlbumsByUserId(userId, pageNum, pageSize, type, albumLiveData)
        }
    }

    // 移除收藏
    fun userFavorDelete(userDeleteFavorDTO: UserFavorDeleteReq) {
        viewModelScope.launch {
            repo.userFavorDelete(userDeleteFavorDTO, userFavorDeleteLiveData)
        }
    }

    // 获取所有视频
    fun getVideos(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            repo.getVideos(pageNum, pageSize, videoLiveData)
        }
    }

    // 获取所有视频
    fun getVideosByUserId(userId: String, pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            repo.getVideosByUserId(userId, pageNum, pageSize, videoLiveData)
        }
    }

    fun commonFilter(
        filter: ChatFilter,
        success: (ChatFilterResBean) -> Unit = {},
        failure: (String) -> Unit = {}
    ) {
        viewModelScope.launch {
            // success runs only when the response data is non-null. A response with null data
            // calls neither success nor failure from this code.
            repo.commonFilter(filter, { it.data?.let { data -> success(data) } }, { failure(it.msg ?: "") })
        }
    }

    // 获取通用底部弹窗UI样式builder
    fun getPickDefaultOptionBuilder(context: Context): PickOption.Builder {
        // The builder is returned without being built, so the caller can keep adding options. The
        // left and middle titles use black_222, while the right title and the item lines use
        // color_757aff. The title height is 48dp, converted to pixels by DisplayUtil.dip2px. The
        // left button reads 取消 (cancel) and the right button 确定 (confirm).
        return PickOption.getPickDefaultOptionBuilder(context)
            .setLeftTitleColor(context.resources.getColor(R.color.black_222))
            .setRightTitleColor(context.resources.getColor(R.color.color_757aff))
            .setMiddleTitleColor(context.resources.getColor(R.color.black_222))
            .setTitleBackgroundRes(R.drawable.shape_circle_top)
            .setItemLineColor(context.resources.getColor(R.color.color_757aff))
            .setTitleHeight(DisplayUtil.dip2px(48.0f))
            .setLeftTitleText("取消")
            .setRightTitleText("确定")
    }

}
