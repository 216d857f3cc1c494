/*
 * Sends community-feature requests (square posts, likes, comments, messages, banners, user favours
 * and reports) to the server and reports each result through a caller-supplied DataLiveData. Every
 * method hands executeResp from BaseRepo a block holding one suspending call on the shared api
 * service, together with the live data that should receive the outcome. The only state the methods
 * share is that lazily built service. Because all methods are suspend functions, callers must run
 * them from a coroutine; no call depends on another having run first.
 */
package com.template.module.community.model.repository

import com.template.base.module.model.bean.Banner
import com.template.base.module.model.bean.CommentAllBean
import com.template.base.module.model.bean.CommentAllReq
import com.template.base.module.model.bean.CommentReq
import com.template.base.module.model.bean.SquareBean
import com.template.base.module.model.bean.SquarePublishReq
import com.template.base.module.model.bean.SquateUserMsgBean
import com.template.base.module.model.entity.SameCityReq
import com.template.base.module.model.entity.SquareReq
import com.template.lib.net.RetrofitManager
import com.template.lib.net.repository.BaseRepo
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.UploadFileResp
import com.template.module.community.model.api.CommunityApi
import com.template.module.community.ui.request.CommunityNearbyReq
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.module.community.ui.request.UserReportReq
import okhttp3.RequestBody

class CommunityRepo : BaseRepo() {

    /**
     * The Retrofit service is created on first use and then reused by every method of this repo
     * instance, so building a CommunityRepo costs nothing until a request is actually made.
     */
    private val api by lazy {
        RetrofitManager.createService(CommunityApi::class.java)
    }

    /*
     * 上传文件，并在结果中记下本地路径
     * */
    suspend fun uploadSingleFileV2(
        part: RequestBody,
        path: String,
        stateLiveData: DataLiveData<UploadFileResp>
    ) {
        // The block returns the whole response rather than its data, so executeResp receives the
        // server's wrapper unchanged apart from the path below.
        executeResp({
            val resp = api.uploadSingleFileV2(part)
            // Overwrites the server's filePath with the caller's local path, e.g. "/sdcard/a.jpg",
            // so observers can match the result to the file they picked; if data is null the safe
            // call skips the assignment.
            resp.data?.filePath = path
            return@executeResp resp
        }, stateLiveData)
    }

    /**
     * Unlike the like, share and comment calls below, this result is passed on without !!, so a
     * null from the api reaches executeResp as it is.
     */
    suspend fun querySquareList(req: SameCityReq, stateLiveData: DataLiveData<SquareBean>) {
        executeResp({ api.querySquareList(req) }, stateLiveData)
    }

    /*
     * 点赞
     * */
    suspend fun squareLike(req: SquareReq, stateLiveData: DataLiveData<SquareReq>) {
        // The !! throws a NullPointerException inside the block when the api returns null, so how
        // that failure reaches stateLiveData depends on executeResp; the same holds for every
        // method up to squareMsgUnRead.
        executeResp({ api.squareLike(req)!! }, stateLiveData)
    }

    /*
     * 取消点赞
     * */
    suspend fun squareUnLike(req: SquareReq, stateLiveData: DataLiveData<SquareReq>) {
        executeResp({ api.squareUnLike(req)!! }, stateLiveData)
    }

    /*
     * 分享
     * */
    suspend fun squareShare(req: SquareReq, stateLiveData: DataLiveData<SquareReq>) {
        executeResp({ api.squareShare(req)!! }, stateLiveData)
    }

    /*
     * 广场详情
     * */
    suspend fun querySquareDetail(req: SquareReq, stateLiveData: DataLiveData<SquareBean.ListBean>) {
        executeResp({ api.squareDetail(req)!! }, stateLiveData)
    }

    /*
     * 发布广场
     * */
    suspend fun squarePublish(req: SquarePublishReq, stateLiveData: DataLiveData<SquareReq>) {
        executeResp({ api.squarePublish(req)!! }, stateLiveData)
    }

    /*
     * 评论
     * */
    suspend fun squareComment(req: CommentReq, stateLiveData: DataLiveData<SquareReq>) {
        executeResp({ api.squareComment(req)!! }, stateLiveData)
    }

    /*
     * 评论点赞
     * */
    suspend fun squareCommentLike(req: SquareReq, stateLiveData: DataLiveData<SquareReq>) {
        executeResp({ api.squareCommentLike(req)!! }, stateLiveData)
    }

    /*
     * 取消评论点赞
     * */
    suspend fun squareCommentUnLike(req: SquareReq, stateLiveData: DataLiveData<SquareReq>) {
        executeResp({ api.squareCommentUnLike(req)!! }, stateLiveData)
    }

    /*
     * 所有评论
     * */
    suspend fun squareCommentAll(req: CommentAllReq, stateLiveData: DataLiveData<CommentAllBean>) {
        executeResp({ api.squareCommentAll(req)!! }, stateLiveData)
    }

    /*
     * 用户消息
     * */
    suspend fun squareUserMsg(req: CommentAllReq, stateLiveData: DataLiveData<SquateUserMsgBean>) {
        executeResp({ api.squareUserMsg(req)!! }, stateLiveData)
    }

    /*
     * 系统消息
     * */
    suspend fun squareSysMsg(req: CommentAllReq, stateLiveData: DataLiveData<SquateUserMsgBean>) {
        executeResp({ api.squareSysMsg(req)!! }, stateLiveData)
    }

    /*
     * 是否有未读消息
     * */
    suspend fun squareMsgUnRead( stateLiveData: DataLiveData<SquareReq>) {
        executeResp({ api.squareMsgUnRead()!! }, stateLiveData)
    }

    /*
     * 轮播图
     * */
    suspend fun getBanner(stateLiveData: DataLiveData<List<Banner>>) {
        // Takes no request, so each call fetches the full banner list from scratch.
        executeResp({ api.getBanner() }, stateLiveData)
    }

    /**
     * 是否点赞过
     */
    suspend fun isMyLiked(userId: String, stateLiveData: DataLiveData<Int>) {
        executeResp({ api.isMyLiked(userId) }, stateLiveData)
    }

    /**
     * 删除用户点赞
     */
    suspend fun userFavorDelete(userDeleteFavorDTO:UserFavorDeleteReq,stateLiveData: DataLiveData<Boolean>? = null) {
        // stateLiveData defaults to null, so callers can delete a favour without observing the
        // result; executeResp is therefore given a nullable target here.
        executeResp({ api.userFavorDelete(userDeleteFavorDTO) }, stateLiveData)
    }

    /**
     * 点赞用户
     */
    suspend fun userFavor(request:UserFavorRequest , stateLiveData: DataLiveData<Boolean>) {
        executeResp({ api.userFavor(request) }, stateLiveData)
    }

    /*
    *用户举报
    */
    suspend fun userReport(req: UserReportReq, stateLiveData: DataLiveData<Int>) {
        executeResp({ api.userReport(req) }, stateLiveData)
    }

    /*
   *广场，附近
   */
    suspend fun squareNearbyQuery(comunityNearbyReq:CommunityNearbyReq, stateLiveData: DataLiveData<SquareBean>) {
        // The nearby request object is forwarded unchanged, so any location or paging limits have
        // to be set by the caller.
        executeResp({ api.querySquaNearbyList(comunityNearbyReq) }, stateLiveData)
    }


    /*
  *广场，点赞我的
  */
  suspend fun squareLikeQuery(pageNum:Int,pageSize:Int, stateLiveData: DataLiveData<SquareBean>) {
      // pageNum and pageSize go to the api as given, with no range check, so invalid values are
      // left to the server to handle.
      executeResp({ api.querySquareLikeList(pageNum,pageSize) }, stateLiveData)
  }

    /*
* 查询点赞消息
*
*/
    suspend fun squareMsgLike(clear:Int, stateLiveData: DataLiveData<Int>) {
        // The clear flag is passed through unchanged, and the server's integer reply goes to
        // stateLiveData.
        executeResp({ api.squareLikeMsg(clear) }, stateLiveData)
    }
}
