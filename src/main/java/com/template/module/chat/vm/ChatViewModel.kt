/*
 * Launches each chat-related request in viewModelScope, so the work is cancelled when the view
 * model is cleared, and passes results either to the DataLiveData fields or to caller callbacks.
 * ChatRepo serves nearly every call; GeeRepo serves only the report call. The callback wrappers
 * unwrap HttpResponse: most forward `data` only when it is non-null and reduce failures to their
 * `msg`, or "" when that is null. Methods are independent and need no set call order.
 */
package com.template.module.chat.vm

import androidx.lifecycle.viewModelScope

import com.luck.picture.lib.entity.LocalMedia
import com.template.base.module.gee.GeeRepo
import com.template.base.module.model.bean.ChatFilter
import com.template.base.module.model.bean.ChatFilterResBean
import com.template.base.module.model.bean.CreateGroupResp
import com.template.base.module.model.bean.UserReportRecord
import com.template.base.module.model.entity.RongYunBean
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.lib.common.base.vm.BaseViewModel
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.UserDetailInfoBean
import com.template.module.chat.model.bean.ChatListBean
import com.template.module.chat.model.bean.UserOnlineBean
import com.template.module.chat.model.repository.ChatRepo

import kotlinx.coroutines.launch

class ChatViewModel : BaseViewModel() {
    /**
     * Passed as the target to the repo in getRongCloud; the other three DataLiveData fields
     * likewise each feed from one method below.
     */
    val rongCloudLiveData: DataLiveData<RongYunBean> = DataLiveData()
    val chatListLiveData: DataLiveData<List<ChatListBean>> = DataLiveData()
    val onlineLiveData: DataLiveData<List<UserOnlineBean>> = DataLiveData()
    val chatFilterLiveData: DataLiveData<ChatFilterResBean> = DataLiveData()
    /**
     * Internal rather than private, so code in the same module can use this shared instance.
     */
    internal val repo = ChatRepo()
    private val geeRepo = GeeRepo()


    //    获取融云
    fun getRongCloud(req: RongYunBean) {
        viewModelScope.launch {
            repo.getRongCloud(req, rongCloudLiveData)
        }
    }

    fun chatList() {
        viewModelScope.launch {
            repo.chatList(chatListLiveData)
        }
    }

    /**
     * Sends userId with onlineLiveData to the repo; nothing else in this class feeds that field.
     */
    fun chatMsg(userId: String) {
        viewModelScope.launch {
            repo.chatMsg(userId, onlineLiveData)
        }
    }

    /**
     * 添加举报信息
     */
    fun addReportInfo(record: UserReportRecord,
                      success: (response: HttpResponse<String>) -> Unit = {},
                      failure: (String) -> Unit = {}) {
        viewModelScope.launch {
            // The null second argument goes to GeeRepo unchanged. Success forwards the whole
            // HttpResponse, while failure keeps only its message.
            geeRepo.addUserReportRecord(record, null, success = { success(it) },
                    failure = { failure(it.msg ?: "") })
        }
    }

    /**
     * 内容过滤
     */
    fun commonFilter(filter: ChatFilter,
                     success: (bean: ChatFilterResBean) -> Unit = {},
                     failure: (String) -> Unit = {}) {
        viewModelScope.launch {
            // chatFilterLiveData is passed as well as the callbacks, so one result can reach both.
            // A successful response whose data is null calls neither callback.
            repo.commonFilter(filter, chatFilterLiveData, success = { it.data?.let { data -> success(data) } },
                    failure = { failure(it.msg ?: "") })
        }
    }

    /**
     * 获取信箱用户的ID
     */
    fun getToUserIdByGroupId(groupId: String,
                             success: (bean: UserDetailInfoBean) -> Unit = {},
                             failure: (String) -> Unit = {}) {
        viewModelScope.launch {
            // As with the other id lookups, a success carrying null data is dropped silently and
            // never reported as a failure.
            repo.getToUserIdByGroupId(groupId, success = { it.data?.let { data -> success(data) } },
                    failure = { failure(it.msg ?: "") })
        }
    }

    /**
     * 获取 actor 的ID
     */
    fun getActorIdByGroupId(groupId: String,
                            success: (bean: UserDetailInfoBean) -> Unit = {},
                            failure: (String) -> Unit = {}) {
        viewModelScope.launch {
            repo.getActorIdByGroupId(groupId, success = { it.data?.let { data -> success(data) } },
                    failure = { failure(it.msg ?: "") })
        }
    }

    /**
     * 用户信息
     */
    fun getUserDetailInfoByUserId(userId: String,
                                  success: (bean: UserDetailInfoBean) -> Unit = {},
                                  failure: (bean: UserDetailInfoBean) -> Unit = {}) {
        viewModelScope.launch {
            // Unlike the neighbouring methods, failure gets the failed response's data, not its
            // message. When that data is null, the caller hears nothing at all.
            repo.getUserDetailInfoByUserId(userId, success = { it.data?.let { data -> success(data) } },
                    failure = { it.data?.let { data -> failure(data) } })
        }
    }

    /**
     * 检查屏蔽信息是否存在
     */
    fun checkBlockInfoIfExist(blockId: String, userId: String,
                              success: (exist: Boolean) -> Unit = {},
                              failure: (exist: Boolean) -> Unit = {}) {
        viewModelScope.launch {
            // The Boolean in `data` is handed to whichever callback fires. For example, a failed
            // response carrying `false` calls failure(false).
            repo.checkBlockInfoIfExist(blockId, userId, success = { it.data?.let { exist -> success(exist) } },
                    failure = { it.data?.let { exist -> failure(exist) } })
        }
    }

    /**
     * 创建群组
     */
    fun createGroup(toUserId: String,
                    success: (bean: CreateGroupResp) -> Unit = {},
                    failure: (String) -> Unit = {}) {
        viewModelScope.launch {
            // toInt runs inside the coroutine, so an id such as "12a" throws NumberFormatException
            // there, not in the caller, and no callback runs.
            repo.createGroup(toUserId.toInt(), null, success = { it.data?.let { data -> success(data) } },
                    failure = { failure(it.msg ?: "") })
        }
    }

    /**
     * 判断是否喜欢了
     */
    fun isMyLiked(userId: String,
                  success: (response: HttpResponse<Int>) -> Unit = {},
                  failure: (response: HttpResponse<Int>) -> Unit = {}) {
        viewModelScope.launch {
            // The whole HttpResponse goes to both callbacks, leaving the caller to read the code
            // and data itself; the two favor methods below do the same.
            repo.isMyLiked(userId, success = { success(it) },
                    failure = { failure(it) })
        }
    }

    /**
     * 取消喜欢
     */
    fun userFavorDelete(userDeleteFavorDTO: UserFavorDeleteReq,
                        success: (response: HttpResponse<Boolean>) -> Unit = {},
                        failure: (response: HttpResponse<Boolean>) -> Unit = {}) {
        viewModelScope.launch {
            repo.userFavorDelete(userDeleteFavorDTO, success = { success(it) },
                    failure = { failure(it) })
        }
    }

    /**
     * 喜欢
     */
    fun userFavor(userFavor: UserFavorRequest,
                  success: (response: HttpResponse<Boolean>) -> Unit = {},
                  failure: (response: HttpResponse<Boolean>) -> Unit = {}) {
        viewModelScope.launch {
            repo.userFavor(userFavor, success = { success(it) },
                    failure = { failure(it) })
        }
    }

    // 远端消息记录
    fun getRemoteHistory(targetId: Int, dateTime: Long) {
        viewModelScope.launch {
            // The fully qualified name calls the package-level function of the same name. An
            // unqualified call would resolve to this member and recurse forever.
            com.template.module.chat.vm.getRemoteHistory(targetId, dateTime)
        }
    }

    /**
     * 上传文件
     */
    fun uploadAndReportSingleFileV2(position: Int, result: LocalMedia, fileType: Int,
                                    lastStep: (url: String?, position: Int) -> Unit) {
        viewModelScope.launch {
            // this@ChatViewModel passes the view model, not the coroutine scope that plain `this`
            // means inside launch. The position is handed back through lastStep with the url.
            UploadSingleFileTask(result, fileType, this@ChatViewModel, lastStep, position).upload()
        }
    }
}
