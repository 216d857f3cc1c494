/*
 * Exposes the community feed, comments, messages, follow, report and upload operations to screens
 * as live data. Most public methods launch a coroutine in viewModelScope and pass a request plus
 * one of the DataLiveData fields to CommunityRepo, and screens observe that field for the result.
 * The like, unlike, comment-like, comment-unlike and share calls then read their field back and,
 * when it holds data, publish a smaller SquareReq on a matching "Back" MutableLiveData. Multi-file
 * upload instead goes through GeeRepo one file at a time and reports through a callback rather
 * than a field.
 */
package com.template.module.community.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.template.base.module.gee.GeeRepo
import com.template.base.module.model.bean.Banner
import com.template.base.module.model.bean.CommentAllBean
import com.template.base.module.model.bean.CommentAllReq
import com.template.base.module.model.bean.CommentReq
import com.template.base.module.model.bean.SquareBean
import com.template.base.module.model.bean.SquarePublishReq
import com.template.base.module.model.bean.SquateUserMsgBean
import com.template.base.module.model.entity.SameCityReq
import com.template.base.module.model.entity.SquareReq
import com.template.lib.common.base.vm.BaseViewModel
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.UploadFileResp
import com.template.module.community.R
import com.template.module.community.model.repository.CommunityRepo
import com.template.module.community.ui.request.CommunityNearbyReq
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.module.community.ui.request.UserReportReq
import com.nortanor.PickOption
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Coroutines launched from these methods belong to viewModelScope, so they are cancelled when the
 * ViewModel is cleared.
 */
class CommunityViewModel : BaseViewModel() {

    /**
     * upload file
     */
    val uploadFileLiveData = DataLiveData<UploadFileResp>()

    /**
     * 同城 / 首页 / 推荐
     */
    val squareBeanLiveData = DataLiveData<SquareBean>()

    /**
     * 附近
     */
    val squareNearbyLiveData = DataLiveData<SquareBean>()

    /**
     * 点赞朋友圈
     */
    val squareLikeLiveData = DataLiveData<SquareBean>()

    /**
     * like
     */
    val likeLiveData = DataLiveData<SquareReq>()
    /**
     * Holds only the post id, data state, message and returned count, built by squareLike; it is
     * left unchanged when the like response carries no data.
     */
    val likeLiveDataBack = MutableLiveData<SquareReq>()

    /**
     * unlike
     */
    val unLikeLiveData = DataLiveData<SquareReq>()
    /**
     * Filled by squareUnLike in the same way likeLiveDataBack is filled by squareLike.
     */
    val unLikeLiveDataBack = MutableLiveData<SquareReq>()

    /**
     * comment like
     */
    val commentLikeLiveData = DataLiveData<SquareReq>()
    /**
     * Filled by squareCommentLike from commentLikeLiveData.
     */
    val commentLikeLiveDataBack = MutableLiveData<SquareReq>()

    /**
     * comment unlike
     */
    val commentUnLikeLiveData = DataLiveData<SquareReq>()
    /**
     * Filled by squareCommentUnLike from commentUnLikeLiveData.
     */
    val commentUnLikeLiveDataBack = MutableLiveData<SquareReq>()

    /**
     * share
     */
    val shareLiveData = DataLiveData<SquareReq>()
    /**
     * Filled by squareShare, carrying the share count rather than a like count.
     */
    val shareLiveDataBack = MutableLiveData<SquareReq>()

    /**
     * 广场详情内容
     */
    val squareDetailLiveData = DataLiveData<SquareBean.ListBean>()

    /**
     * 朋友圈发表
     */
    val publishLiveData = DataLiveData<SquareReq>()

    /**
     * 朋友圈评论
     */
    val commentLiveData = DataLiveData<SquareReq>()

    /**
     * 朋友圈commentAllLiveData
     */
    val commentAllLiveData = DataLiveData<CommentAllBean>()

    /**
     * 详情
     */
    val commentDetailLiveData = DataLiveData<CommentAllBean>()

    /**
     * 消息中心
     */
    val userMsgLiveData = DataLiveData<SquateUserMsgBean>()

    /**
     * 系统消息
     */
    val sysMsgLiveData = DataLiveData<SquateUserMsgBean>()

    /**
     * 是否有更新的评论
     */
    val msgUnReadLiveData = DataLiveData<SquareReq>()

    /**
     * 赞小助手最新一条信息
     */
    val msgLikeLiveData = DataLiveData<Int>()

    /**
     * 首页banner
     */
    val bannerLiveData = DataLiveData<List<Banner>>()

    /**
     * 用户是否可关注
     */
    val isMyLikedLiveData = DataLiveData<Int>()

    /**
     * 用户取消关注
     */
    val userFavorDeleteLiveData = DataLiveData<Boolean>()

    /**
     * 用户关注
     */
    val userFavorLiveData = DataLiveData<Boolean>()

    /**
     * 用户举报
     */
    val userReportLiveData = DataLiveData<Int>()


    //=========================Func==========================
    private val repo = CommunityRepo()

    /**
     * Used only by uploadMutipleFiles, which reads the upload response directly instead of through
     * a live data field.
     */
    private val geeRepo = GeeRepo()

    /**
     * 文件上传
     * @param file : 需要上传的file
     * @param fileType ： 文件的type
     */
    fun uploadSingleFileV2(file: File, fileType: Int) {
        //创建RequestBody
        val fileBody = file.asRequestBody("*/*".toMediaTypeOrNull())//网络请求文件
        val requestBodyPart = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("fileType", fileType.toString())
            .addFormDataPart("fileName", file.name, fileBody)
            .build()
        // The body is built on the caller's thread before launch, but OkHttp reads the file only
        // when the request is written, so the file must still exist then.
        viewModelScope.launch {
            // The repo also receives the local absolute path, alongside the live data it fills.
            repo.uploadSingleFileV2(
                requestBodyPart,
                file.absolutePath,
                uploadFileLiveData
            )
        }
    }

    /**
     * Uploads each picked media item in order and calls lastStep once after all of them, on the UI
     * thread, with image URLs and the URLs of every other kind of file.
     */
    fun uploadMutipleFiles(
        result: ArrayList<LocalMedia>,
        lastStep: (images: ArrayList<String>, otherUrls: ArrayList<String>) -> Unit
    ) {
        viewModelScope.launch {

            // 存储url
            val images = ArrayList<String>()
            // Both lists keep the order of result, minus items whose upload returned no URL.
            val otherUrls = ArrayList<String>()

            // 逐个上传文件, 图片与其他文件分开存储
            for (i in result.indices) {
                val file = File(result[i].realPath)
                val mimeType = result[i].mimeType
                // The item's own MIME type is sent; a string toMediaTypeOrNull cannot parse gives
                // a null media type.
                val fileBody = file.asRequestBody(mimeType.toMediaTypeOrNull())//网络请求文件
                // Example: "image/jpeg" maps to 1, "video/mp4" to 2 and "application/pdf" to 0;
                // only a substring is checked, and the image test runs before the video test.
                val fileType = when {
                    mimeType.contains("image") -> {
                        1
                    }
                    mimeType.contains("video") -> {
                        2
                    }
                    else -> {
                        0
                    }
                }
                val requestBodyPart = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fileType", fileType.toString())
                    .addFormDataPart("fileName", file.name, fileBody)
                    .build()
                // Suspends until this file finishes, so uploads run one after another, not in
                // parallel.
                val uploadResp = geeRepo.uploadSingleFile(requestBodyPart)
                // A failed upload only shows its message as a toast; the loop goes on to the next
                // item instead of stopping.
                if (!uploadResp.isSuccess) {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort(uploadResp.msg)
                    }
                }
                // A URL is kept only when target_url is present and non-empty; with the three
                // example items, images gets the jpeg URL and otherUrls gets the mp4 and pdf URLs.
                uploadResp.data?.target_url?.let {
                    if (!TextUtils.isEmpty(it)) {
                        if (fileType == 1) {
                            images.add(it)
                        } else {
                            otherUrls.add(it)
                        }
                    }
                }
            }

            // Runs even when some or all uploads failed, so lastStep can receive two empty lists,
            // as it also does when result is empty.
            ThreadUtils.runOnUiThread {
                lastStep(images, otherUrls)
            }
        }
    }

    /**
     * 朋友圈查询根据地点
     */
    fun querySquareList(req: SameCityReq) {
        viewModelScope.launch {
            // Nearby queries use squareNearbyLiveData instead, so the two lists can be observed
            // separately.
            repo.querySquareList(req, squareBeanLiveData)
        }
    }

    /**
     * like
     */
    fun squareLike(req: SquareReq) {
        // viewModelScope dispatches on the main thread, which lets the back field's value be set
        // directly after the repo call.
        viewModelScope.launch {
            repo.squareLike(req, likeLiveData)
            // Decides from whatever likeLiveData holds once repo.squareLike returns; without data
            // no back event is sent.
            if (likeLiveData.value?.data != null) {
                // A fresh SquareReq carrying only the id from req, so observers can find which
                // item to update.
                val backReq = SquareReq(req.id)
                backReq.dataState = likeLiveData.value?.dataState
                // The response's likeCount is stored in shareCount, the same field squareShare
                // uses, so all five back fields carry their count there.
                backReq.shareCount = likeLiveData.value?.data?.likeCount!!
                backReq.msg = likeLiveData.value?.msg ?: null
                likeLiveDataBack.value = backReq
            }
        }
    }

    /**
     * unLike
     */
    fun squareUnLike(req: SquareReq) {
        viewModelScope.launch {
            // Same flow as squareLike, reading unLikeLiveData and publishing on
            // unLikeLiveDataBack.
            repo.squareUnLike(req, unLikeLiveData)
            if (unLikeLiveData.value?.data != null) {
                val backReq = SquareReq(req.id)
                backReq.dataState = unLikeLiveData.value?.dataState
                backReq.shareCount = unLikeLiveData.value?.data?.likeCount!!
                backReq.msg = unLikeLiveData.value?.msg ?: null
                unLikeLiveDataBack.value = backReq
            }
        }
    }

    /**
     * comment like
     */
    fun squareCommentLike(req: SquareReq) {
        viewModelScope.launch {
            // Same flow as squareLike, reading commentLikeLiveData and publishing on
            // commentLikeLiveDataBack.
            repo.squareCommentLike(req, commentLikeLiveData)
            if (commentLikeLiveData.value?.data != null) {
                val backReq = SquareReq(req.id)
                backReq.dataState = commentLikeLiveData.value?.dataState
                backReq.shareCount = commentLikeLiveData.value?.data?.likeCount!!
                backReq.msg = commentLikeLiveData.value?.msg ?: null
                commentLikeLiveDataBack.value = backReq
            }
        }
    }

    /**
     * comment unLike
     */
    fun squareCommentUnLike(req: SquareReq) {
        viewModelScope.launch {
            // Same flow as squareLike, reading commentUnLikeLiveData and publishing on
            // commentUnLikeLiveDataBack.
            repo.squareCommentUnLike(req, commentUnLikeLiveData)
            if (commentUnLikeLiveData.value?.data != null) {
                val backReq = SquareReq(req.id)
                backReq.dataState = commentUnLikeLiveData.value?.dataState
                backReq.shareCount = commentUnLikeLiveData.value?.data?.likeCount!!
                backReq.msg = commentUnLikeLiveData.value?.msg ?: null
                commentUnLikeLiveDataBack.value = backReq
            }
        }
    }

    /**
     * share
     */
    fun squareShare(req: SquareReq) {
        viewModelScope.launch {
            repo.squareShare(req, shareLiveData)
            if (shareLiveData.value?.data != null) {
                val backReq = SquareReq(req.id)
                backReq.dataState = shareLiveData.value?.dataState
                // Here the response's shareCount is copied, where the four like handlers copy
                // likeCount.
                backReq.shareCount = shareLiveData.value?.data?.shareCount!!
                backReq.msg = shareLiveData.value?.msg ?: null
                shareLiveDataBack.value = backReq
            }
        }
    }

    /**
     * 朋友圈查询根据id
     */
    fun querySquareDetail(req: SquareReq) {
        viewModelScope.launch {
            repo.querySquareDetail(req, squareDetailLiveData)
        }
    }

    /**
     * 朋友圈发表
     */
    fun squarePublish(req: SquarePublishReq) {
        viewModelScope.launch {
            repo.squarePublish(req, publishLiveData)
        }
    }

    /**
     * 朋友圈评论
     */
    fun squareComment(req: CommentReq) {
        viewModelScope.launch {
            repo.squareComment(req, commentLiveData)
        }
    }

    /**
     * 朋友圈详情所有评论
     */
    fun squareCommentAll(req: CommentAllReq) {
        viewModelScope.launch {
            // commentType 0 fills commentAllLiveData; any other value, for example 1, fills
            // commentDetailLiveData, so the full list and the detail view observe separate fields.
            if (req.commentType == 0) {
                repo.squareCommentAll(req, commentAllLiveData)
            } else {
                repo.squareCommentAll(req, commentDetailLiveData)
            }
        }
    }

    /**
     * 朋友圈评论消息中心
     */
    fun squareUserMsg(req: CommentAllReq) {
        viewModelScope.launch {
            repo.squareUserMsg(req, userMsgLiveData)
        }
    }

    /**
     * 系统消息中心
     */
    fun squareSysMsg(req: CommentAllReq) {
        viewModelScope.launch {
            repo.squareSysMsg(req, sysMsgLiveData)
        }
    }

    /**
     * 是否有消息未读
     */
    fun squareMsgUnRead() {
        viewModelScope.launch {
            repo.squareMsgUnRead(msgUnReadLiveData)
        }
    }

    /**
     * 获取banner
     */
    fun getBanner() {
        viewModelScope.launch {
            repo.getBanner(bannerLiveData)
        }
    }

    /**
     * 选择器默认样式
     */
    fun getPickDefaultOptionBuilder(context: Context): PickOption.Builder {
        // Returns the builder unbuilt so callers can still override options; the left and middle
        // titles use black_222, the right title and item lines use color_757aff.
        return PickOption.getPickDefaultOptionBuilder(context)
            .setLeftTitleColor(context.resources.getColor(R.color.black_222))
            .setRightTitleColor(context.resources.getColor(R.color.color_757aff))
            .setMiddleTitleColor(context.resources.getColor(R.color.black_222))
            .setTitleBackgroundRes(R.drawable.shape_circle_top)
            .setItemLineColor(context.resources.getColor(R.color.color_757aff))
            .setTitleHeight(DisplayUtil.dip2px(48f))
            .setLeftTitleText("取消")
            .setRightTitleText("确定")
    }

    /**
     * 用户是否已关注
     */
    fun isMyLiked(userId: String, loading: () -> Unit = {}) {
        // loading runs synchronously on the caller's thread before the request starts; by default
        // it does nothing.
        loading()
        viewModelScope.launch {
            repo.isMyLiked(userId, isMyLikedLiveData)
        }
    }

    /**
     * 用户取消关注
     */
    fun userFavorDelete(userDeleteFavorDTO: UserFavorDeleteReq) {
        viewModelScope.launch {
            repo.userFavorDelete(userDeleteFavorDTO, userFavorDeleteLiveData)
        }
    }

    /**
     * 关注用户
     */
    fun userFavor(userFavor: UserFavorRequest, loading: () -> Unit) {
        // Unlike isMyLiked, callers must pass loading; it runs before the coroutine is launched.
        loading()
        viewModelScope.launch {
            repo.userFavor(userFavor, userFavorLiveData)
        }
    }

    /**
     * 举报
     */
    fun userReport(userReport: UserReportReq, loading: () -> Unit) {
        // loading runs before the report request is launched, as in userFavor.
        loading()
        viewModelScope.launch {
            repo.userReport(userReport, userReportLiveData)
        }
    }

    /**
     * 附近同城查询
     */
    fun querySquareNearbyList(req: CommunityNearbyReq) {
        viewModelScope.launch {
            repo.squareNearbyQuery(req, squareNearbyLiveData)
        }
    }

    /**
     * 点赞朋友圈
     */
    fun querySquareLikeList(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            // Page number and size go to the repo unchanged.
            repo.squareLikeQuery(pageNum, pageSize, squareLikeLiveData)
        }
    }

    /**
     * 赞小助手查询
     */
    fun squareLikeMsg(clear: Int) {
        viewModelScope.launch {
            // The clear value is passed to the repo unchanged.
            repo.squareMsgLike(clear, msgLikeLiveData)
        }
    }
}
