/*
 * A settings screen for one chat conversation, either private or group. The companion starter
 * packs the peer's id, name, remark, avatar, conversation target and group id into the intent, and
 * initParam reads them back into lateinit fields; those fields must be set before initView and
 * initListener use them. initView fills the header from the intent, then refreshes it from the
 * Rong IM conversation, the user-detail request and the like-status request. initListener wires
 * the pin switch, remark, report, clear-history, like and search rows. The like label's text also
 * serves as the like state that the like row's click handler reads.
 */
package com.template.module.chat.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.LikeEvent
import com.template.base.module.im.IMUtils
import com.template.base.module.model.bean.UserReportRecord
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.base.module.utils.UserInfoUtil
import com.template.base.module.widget.ReportUserDialog
import com.template.base.module.widget.dialog.ClearMsgDialog
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.ui.widget.CircleImageView
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.module.chat.R
import com.template.module.chat.vm.ChatViewModel

import io.rong.imkit.widget.switchbutton.SwitchButton
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ChatSettingActivity : BaseMvvmActivity() {
    private lateinit var mViewModel: ChatViewModel
    private lateinit var reportDialog: ReportUserDialog
    /**
     * Kept as a string, but converted with toInt for the report, the user-detail page and both
     * favor requests.
     */
    private lateinit var toUserId: String
    private lateinit var toUserName: String
    private lateinit var toUserHeadUrl: String
    /**
     * The name shown in tvName. The KEY_SET_REMARK observer replaces it, and the current value is
     * forwarded to the remark, picture and search screens.
     */
    private lateinit var toUserNameRemark: String
    lateinit var targetId: String
    /**
     * An empty value makes conversationType PRIVATE; any other value makes it GROUP.
     */
    private lateinit var groupId: String
    /**
     * Set only while onError puts the pin switch back, so the check listener skips that change.
     */
    private var revertingTop = false


    override fun layoutId(): Int {
        return com.template.module.chat.R.layout.chat_setting
    }

    override fun initParam() {
        // A missing extra becomes an empty string, except toUserId, which defaults to "0" so its
        // toInt calls yield 0.
        groupId = intent.getStringExtra("groupId") ?: ""
        targetId = intent.getStringExtra("targetId") ?: ""
        toUserId = intent.getStringExtra("toUserId") ?: "0"
        toUserHeadUrl = intent.getStringExtra("toUserHeadUrl") ?: ""
        toUserName = intent.getStringExtra("toUserName") ?: ""
        toUserNameRemark = intent.getStringExtra("toUserNameRemark") ?: ""
    }

    override fun initData() {


    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(ChatViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The first avatar comes from the intent URL; the user-detail callback below may load a
        // newer one into the same view.
        Glide.with(this)
            .load(toUserHeadUrl)
            .centerCrop()
            .placeholder(R.drawable.ic_user_default)
            .into(findViewById<CircleImageView>(com.template.module.chat.R.id.ivUser))
        findViewById<TextView>(com.template.module.chat.R.id.tvName).text = toUserNameRemark
        LiveEventBus
            .get<Any>("KEY_SET_REMARK")
            .observe(this) { data ->
                val map = data as Map<String, String>
                // Entries are keyed by getRkey, so for toUserId "42" the key is "42-r". Maps
                // without this user's key leave the label unchanged.
                if (map.containsKey(getRkey(toUserId))) {
                    this.toUserNameRemark = map[getRkey(toUserId)].toString()
                    findViewById<TextView>(com.template.module.chat.R.id.tvName).text =
                        toUserNameRemark
                }
            }
        // Reads the pin state asynchronously. On error the switch keeps its layout default.
        RongIMClient.getInstance().getConversation(
            conversationType,
            targetId,
            object : RongIMClient.ResultCallback<Conversation?>() {
                override fun onSuccess(conversation: Conversation?) {
                    findViewById<SwitchButton>(com.template.module.chat.R.id.sw_top).isChecked =
                        conversation?.isTop ?: false
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                }
            }
        )
        // The dialog is built once and reused. Its callback sends the chosen reason as
        // reasonType.
        reportDialog = ReportUserDialog(this) { _, reason ->
            showDialogLoading()
            val requestInfo = UserReportRecord()
            requestInfo.reasonType = reason
            // reportId carries the peer's numeric id, so a missing toUserId extra reports id 0.
            requestInfo.reportType = 1
            requestInfo.reportId = this.toUserId.toInt()
            mViewModel.addReportInfo(requestInfo, { response ->
                this.dismissDialogLoading()
                response.data?.let {
                    // A data value of "1" shows report_success and "0" shows
                    // report_success_before. Any other non-null value shows the server msg if
                    // there is one. Null data shows nothing.
                    when {
                        it == "1" -> {
                            showToast(resources.getString(R.string.report_success))
                        }
                        it == "0" -> {
                            showToast(resources.getString(R.string.report_success_before))
                        }
                        else -> {
                            response.msg?.let {
                                showToast(it)
                            }
                        }
                    }
                }
            }, {
                showToast(it)
                this.dismissDialogLoading()
            })
        }
        mViewModel.getUserDetailInfoByUserId(toUserId, {
            if (it != null) {
                Glide.with(this)
                    .load(it.headImgUrl ?: "")
                    .centerCrop()
                    .placeholder(R.drawable.ic_user_default)
                    .into(findViewById<CircleImageView>(com.template.module.chat.R.id.ivUser))
                // Levels 0 and 1 hide the medal; higher levels are shifted down by one for the
                // lookup, so level 3 asks getMedalRes for index 2.
                if (it.userHierarchyLevel != 0 && it.userHierarchyLevel != 1) {
                    findViewById<ImageView>(com.template.module.chat.R.id.iv_level).setVisibility(
                        View.VISIBLE
                    )
                    findViewById<ImageView>(com.template.module.chat.R.id.iv_level).setImageResource(
                        UserInfoUtil.getMedalRes(this, it.userHierarchyLevel - 1)
                    )
                } else {
                    findViewById<ImageView>(com.template.module.chat.R.id.iv_level).setVisibility(
                        View.GONE
                    )
                }
            }
        })
        // Only a successful response with data changes the label: 1 shows the unlike text, any
        // other number shows the like text. A failed response leaves the layout's text.
        mViewModel.isMyLiked(toUserId, {
            if (it.isSuccess()) {
                it.data?.let { data ->
                    if (data.toInt() == 1) {
                        findViewById<TextView>(com.template.module.chat.R.id.tv_like).text = "取消喜欢"
                    } else {
                        findViewById<TextView>(com.template.module.chat.R.id.tv_like).text = "喜欢"
                    }
                }
            }
        })
    }
    override fun observeEvents() {
        super.observeEvents()
        // Keeps the label in step with LikeEvent posts from any sender, including this screen's
        // own posts after a favor change. Those posts set the label to the same text again.
        LiveEventBus
                .get(LikeEvent::class.java).observe(this){
                    if (it.isLike) {
                        findViewById<TextView>(com.template.module.chat.R.id.tv_like).text = "取消喜欢"
                    } else {
                        findViewById<TextView>(com.template.module.chat.R.id.tv_like).text = "喜欢"
                    }
                }

    }
    /**
     * Builds the map key the remark payload uses for this user, the id followed by "-r".
     */
    fun getRkey(toUserId: String): String {
        return toUserId + "-r"
    }

    override fun initListener() {
        // Any KEY_SEARCH_MESSAGE post closes this screen, whatever its payload.
        LiveEventBus.get<Any>("KEY_SEARCH_MESSAGE").observe(this) {
            finish()
        }
        findViewById<SwitchButton>(com.template.module.chat.R.id.sw_top).setOnCheckedChangeListener { button, isChecked ->
            if (revertingTop) return@setOnCheckedChangeListener
            // Sends the new checked state as the pin flag for the current conversation type and
            // target.
            IMUtils.onTopMsg(
                conversationType, targetId, isChecked,
                object : RongIMClient.ResultCallback<Boolean?>() {
                    override fun onSuccess(result: Boolean?) {
                        // On success, broadcasts true on KEY_CLEAR_UNREADMESSAGE.
                        LiveEventBus.get("KEY_CLEAR_UNREADMESSAGE", Boolean::class.java).post(true)
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        // The switch has already flipped by the time the pin call fails, so it is
                        // reverted to the previous state to keep it matching the stored
                        // conversation. The listener ignores this revert, so no new pin request
                        // is sent.
                        revertingTop = true
                        button.isChecked = !isChecked
                        revertingTop = false
                    }
                })
        }
        findViewById<LinearLayout>(com.template.module.chat.R.id.ll_set_remark)
            .setOnClickListener {
                ChatRemarkActivity.startActivity(
                    this,
                    toUserId,
                    toUserName,
                    toUserNameRemark,
                    toUserHeadUrl,
                    targetId,
                    groupId
                )
            }
        findViewById<LinearLayout>(com.template.module.chat.R.id.ll_report).setOnClickListener {
            reportDialog.showDialog(toUserId)
        }
        findViewById<LinearLayout>(com.template.module.chat.R.id.ll_clear_msg_record)
            .setOnClickListener {
                showClearDialog()
            }
        findViewById<LinearLayout>(com.template.module.chat.R.id.ll_head).setOnClickListener {
            LibSession.bridge.startUserDetailActivity(this,toUserId.toInt())
        }
        findViewById<LinearLayout>(com.template.module.chat.R.id.ll_unlike).setOnClickListener {
            // The like state is read from the label, so whichever text the label shows decides
            // between the delete request and the favor request.
            if (findViewById<TextView>(com.template.module.chat.R.id.tv_like).text.equals("取消喜欢")){
                showDialogLoading()
                var request = UserFavorDeleteReq()
                request.beenLikedUserId = toUserId.toInt()
                // Falls back to 0 when UserManager has no user data.
                request.userId = UserManager.getUserData()?.id ?: 0
                mViewModel.userFavorDelete(request,{
                    dismissDialogLoading()
                    findViewById<TextView>(com.template.module.chat.R.id.tv_like).text = "喜欢"
                    LiveEventBus.get(LikeEvent::class.java).post(LikeEvent(false))
                },{
                    // On failure the label is left as it was; only the server message, if present,
                    // is shown.
                    dismissDialogLoading()
                    it.msg?.let {
                        ToastUtils.showToast(it)
                    }
                })
            }else{
                showDialogLoading()
                var request = UserFavorRequest()
                request.beenLikedUserId = toUserId.toInt()
                request.userId = UserManager.getUserData()?.id ?: 0
                // On success the label switches to the unlike text, a toast confirms the change,
                // and a LikeEvent(true) informs other observers.
                mViewModel.userFavor(request,{
                    dismissDialogLoading()
                    findViewById<TextView>(com.template.module.chat.R.id.tv_like).text = "取消喜欢"
                    ToastUtils.showToast("喜欢成功")
                    LiveEventBus.get(LikeEvent::class.java).post(LikeEvent(true))
                },{
                    dismissDialogLoading()
                    it.msg?.let {
                        ToastUtils.showToast(it)
                    }
                })
            }
        }
        findViewById<LinearLayout>(com.template.module.chat.R.id.ll_msg_pic).setOnClickListener {
            ChatMsgPicActivity.startActivity(this,toUserId,toUserName,toUserNameRemark,toUserHeadUrl,targetId,groupId)
        }
        findViewById<LinearLayout>(com.template.module.chat.R.id.ll_msg_record).setOnClickListener {
            ChatMsgSearchActivity.startActivity(this, toUserId,toUserName,toUserNameRemark,toUserHeadUrl,targetId,groupId)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(com.template.module.chat.R.color.white)
            .fitsSystemWindows(true)
            .navigationBarColor(com.template.module.chat.R.color.base_color_bar)
            .autoDarkModeEnable(true)
            .init()
    }

    private fun showClearDialog() {
        // A new dialog is built on every tap, unlike reportDialog, which is built once.
        var clearDialog = ClearMsgDialog(this)
        clearDialog.setOnClearMsgListener {
            clearDialog.dismiss()
            // The dialog is dismissed before the request, so failures surface only as a toast.
            IMUtils.getInstance().cleanHistoryMessages(targetId,
                conversationType,
                object : RongIMClient.OperationCallback() {
                    override fun onSuccess() {
                        ToastUtils.showToast("聊天记录已清空")
                        // Posts the cleared targetId on KEY_CLEAR_MESSAGE for other screens
                        // showing this conversation.
                        LiveEventBus.get<Any>("KEY_CLEAR_MESSAGE").post(targetId)
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        // Shows the error code's message as text, or "null" when the error code is
                        // null.
                        ToastUtils.showToast(errorCode?.msg.toString())
                    }
                })
        }
        clearDialog.show()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Computed on every read from groupId, so each Rong call in this class uses the same type that
     * groupId selects.
     */
    val conversationType: Conversation.ConversationType
        get() = (if (TextUtils.isEmpty(groupId)
            ) Conversation.ConversationType.PRIVATE else Conversation.ConversationType.GROUP)

    companion object {
        // Writes the same extra keys that initParam reads, so a key renamed in one place must be
        // renamed in the other.
        fun startActivity(
            context: Context,
            toUserId: String,
            toUserName: String,
            toUserNameRemark: String,
            toUserHeadUrl: String,
            targetId: String,
            groupId: String,
        ) {
            val intent = Intent(context, ChatSettingActivity::class.java)
            intent.putExtra("toUserId", toUserId)
            intent.putExtra("toUserName", toUserName)
            intent.putExtra("toUserNameRemark", toUserNameRemark)
            intent.putExtra("toUserHeadUrl", toUserHeadUrl)
            intent.putExtra("targetId", targetId)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }
}
