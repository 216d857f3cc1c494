/*
 * Wraps chat-related network calls: each suspend method builds one request on one of two lazily
 * created Retrofit services and passes it as a block to the inherited executeResp. Two styles of
 * delivery exist side by side. Some methods take a required DataLiveData, and others take success
 * and failure callbacks, with stateLiveData either nullable or passed as null. getActorIdByGroupId
 * and uploadSingleFileV2 also return the HttpResponse that executeResp gives back, so a coroutine
 * caller can read the result inline. No state is shared between calls apart from the two service
 * instances.
 */
package com.template.module.chat.model.repository

import com.template.base.module.gee.GeeApi
import com.template.base.module.model.bean.ChatFilter
import com.template.base.module.model.bean.ChatFilterResBean
import com.template.base.module.model.bean.CreateGroupResp
import com.template.base.module.model.bean.ReportUserReq
import com.template.base.module.model.entity.BlockInfoIfExistReq
import com.template.base.module.model.entity.RongYunBean
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.lib.net.RetrofitManager
import com.template.lib.net.repository.BaseRepo
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UploadFileResp
import com.template.lib.net.respond.UserDetailInfoBean
import com.template.module.chat.model.bean.ChatListBean
import com.template.module.chat.model.bean.UserOnlineBean
import com.template.module.user.model.api.ChatApi
import okhttp3.RequestBody

class ChatRepo : BaseRepo() {
  /**
   * Created through RetrofitManager.createService on first access, then reused for every later
   * ChatApi call made by this repository instance.
   */
  private val api:ChatApi by lazy {
    RetrofitManager.createService(ChatApi::class.java)
  }
  /**
   * Uses the same lazy pattern for GeeApi, which serves the group, block, user detail, filter,
   * upload, report and like calls here.
   */
  private val geeApi: GeeApi by lazy {
    RetrofitManager.createService(GeeApi::class.java)
  }

  /**
   * 获取融云信息
   */
  suspend fun getRongCloud(req:RongYunBean,stateLiveData: DataLiveData<RongYunBean>){
    // The block is a lambda, so api.getRongCloud runs only when executeResp invokes it; only
    // isLogin and userId are read from req.
    executeResp(
      stateLiveData = stateLiveData,
      block = {
        api.getRongCloud(req.isLogin, req.userId)
      })
  }

  /**
   * 获取聊天用户列表
   */
  suspend fun chatList(stateLiveData: DataLiveData<List<ChatListBean>>){
    executeResp(
      stateLiveData = stateLiveData,
      block = {
        api.chatList()
      })
  }

  /**
   * [createGroup] 创建群组
   * @param toUserId 用户Id
   */
  suspend fun createGroup(toUserId: Int?, stateLiveData: DataLiveData<CreateGroupResp>){
    // This overload has no default for stateLiveData, so a call that passes only toUserId cannot
    // match it and resolves to the callback overload below.
    executeResp(
      stateLiveData = stateLiveData,
      block = {
        geeApi.createGroup(toUserId)
      })
  }

  /**
   * [createGroup] 创建群组
   * @param toUserId 用户Id
   */
  suspend fun createGroup(toUserId: Int?, stateLiveData: DataLiveData<CreateGroupResp>? = null, success: (HttpResponse<CreateGroupResp>) -> Unit = {}, failure: (HttpResponse<CreateGroupResp>) -> Unit = {}) {
    // Mixing named and positional arguments compiles only when the named ones sit in their own
    // positions, so executeResp's parameters run block, stateLiveData, success, failure;
    // reordering them would break these calls.
    executeResp(
      block = { geeApi.createGroup(toUserId) },
      stateLiveData = stateLiveData, success, failure
    )
  }

  /**
   * stateLiveData is passed as null, so the result reaches the caller only through success or
   * failure; if these are omitted, the empty default lambdas drop it.
   */
  suspend fun getToUserIdByGroupId(
    groupId: String
    , success: (HttpResponse<UserDetailInfoBean>) -> Unit = {}
    , failure: (HttpResponse<UserDetailInfoBean>) -> Unit = {}) {
    executeResp(
      block = { api.getToUserIdByGroupId(groupId) },
      stateLiveData = null, success, failure
    )
  }

  /**
   * [getActorIdByGroupId]
   * 演员id
   * @param groupId String
   * @return HttpResponse<UserDetailInfoBean>
   */
  suspend fun getActorIdByGroupId(
    groupId: String
    , success: (HttpResponse<UserDetailInfoBean>) -> Unit = {}
    , failure: (HttpResponse<UserDetailInfoBean>) -> Unit = {}): HttpResponse<UserDetailInfoBean> {
    // Unlike getToUserIdByGroupId, this returns executeResp's HttpResponse, so the caller can use
    // the result directly as well as through callbacks.
    return executeResp(
      block = { api.getActorIdByGroupId(groupId) },
      stateLiveData = null, success, failure
    )
  }

  /**
   * [checkBlockInfoIfExist] 通过id查询是否屏蔽
   *
   * @param blockId 被屏蔽用户id
   * @param userId 用户id
   */
  suspend fun checkBlockInfoIfExist(blockId: String
                                    , userId: String
                                    , success: (HttpResponse<Boolean>) -> Unit = {}
                                    , failure: (HttpResponse<Boolean>) -> Unit = {}) {
    // The request is filled in before executeResp so the block captures a complete object; blockId
    // and userId are set as given, with no empty check here.
    val userBlockReq = BlockInfoIfExistReq()
    userBlockReq.setBlockId(blockId)
    userBlockReq.setUserId(userId)
    executeResp(
      block = { geeApi.checkBlockInfoIfExist(userBlockReq) },
      stateLiveData = null, success, failure
    )
  }

  /**
   * [getUserDetailInfoByUserId] 查询用户详情
   *
   * @param userId 用户id
   */
  suspend fun getUserDetailInfoByUserId(
    userId: String
    , success: (HttpResponse<UserDetailInfoBean>) -> Unit = {}
    , failure: (HttpResponse<UserDetailInfoBean>) -> Unit = {}) {
    executeResp(
      block = { geeApi.getUserDetailInfoByUserId(userId) },
      stateLiveData = null, success, failure
    )
  }

  /**
   * 按用户id获取在线状态列表
   */
  suspend fun chatMsg(userId: String, stateLiveData: DataLiveData<List<UserOnlineBean>>){
    // Despite its name, this fetches a list of UserOnlineBean for userId and posts it to
    // stateLiveData.
    executeResp(
      stateLiveData = stateLiveData,
      block = {
        api.chatMsg(userId)
      })
  }

  /**
   * 内容过滤
   */
  suspend fun commonFilter(filter: ChatFilter, stateLiveData: DataLiveData<ChatFilterResBean>?,
                           success: (HttpResponse<ChatFilterResBean>) -> Unit = {},
                           failure: (HttpResponse<ChatFilterResBean>) -> Unit = {}) {
    // stateLiveData is nullable but has no default, so callers must pass it explicitly, even as
    // null, alongside the callbacks.
    executeResp(
      block = { geeApi.commonFilter(filter) },
      stateLiveData = stateLiveData,success,failure
    )
  }

  /**
   * 上传单个文件
   */
  suspend fun uploadSingleFileV2(
    part: RequestBody,
    stateLiveData: DataLiveData<UploadFileResp>? = null,
    success: (HttpResponse<UploadFileResp>) -> Unit = {},
    failure: (HttpResponse<UploadFileResp>) -> Unit = {}
  ): HttpResponse<UploadFileResp> {
    // Every delivery argument has a default, so uploadSingleFileV2(part) on its own depends
    // entirely on the returned response.
    return executeResp(
      block = { geeApi.uploadSingleFile(part) },
      stateLiveData = stateLiveData, success, failure
    )
  }

  /**
   * 举报
   */
  suspend fun userReport(req: ReportUserReq, stateLiveData: DataLiveData<Int>){
    executeResp(
      stateLiveData = stateLiveData,
      block = {
        geeApi.userReport(req)
      })
  }

  /**
   * [isMyLiked] 是否点过心
   * @param userId 用户id
   */
  suspend fun isMyLiked(userId: String, success: (HttpResponse<Int>) -> Unit = {}, failure: (HttpResponse<Int>) -> Unit = {}) {
    // The result arrives as HttpResponse<Int>, unlike the Boolean responses of userFavorDelete and
    // userFavor below.
    executeResp(
      block = { geeApi.isMyLiked(userId) },
      stateLiveData = null, success, failure
    )
  }

  /**
   * [userFavorDelete]取消点赞
   * @param userDeleteFavorDTO UserFavorDeleteReq
   */
  suspend fun userFavorDelete(userDeleteFavorDTO: UserFavorDeleteReq, success: (HttpResponse<Boolean>) -> Unit = {}, failure: (HttpResponse<Boolean>) -> Unit = {}) {
    // The request object is forwarded unchanged; the outcome reaches the caller only through the
    // callbacks.
    executeResp(
      block = { geeApi.userFavorDelete(userDeleteFavorDTO) },
      stateLiveData = null, success, failure
    )
  }
  /**
   * [userFavor] 创建点赞
   * @param request UserFavorRequest
   */
  suspend fun userFavor(request: UserFavorRequest, success: (HttpResponse<Boolean>) -> Unit = {}, failure: (HttpResponse<Boolean>) -> Unit = {}) {
    executeResp(
      block = { geeApi.userFavor(request) },
      stateLiveData = null, success, failure
    )
  }
}
