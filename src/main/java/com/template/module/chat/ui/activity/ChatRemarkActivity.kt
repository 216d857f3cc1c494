/*
 * Lets the user set a remark name for a chat partner and keeps it in a JSON map stored as the IM
 * conversation's text draft and also passed to IMUtils.updateConversation. initParam reads the
 * extras, initView starts an asynchronous draft load and wires the input and save button, and
 * updateConversation merges entries into the map and starts two asynchronous writes. The fields
 * conTitleMap, draftLoaded and remark are shared between these callbacks. Saving requires the
 * draft load to have reported back first.
 */
package com.template.module.chat.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.google.common.reflect.TypeToken
import com.google.gson.internal.LinkedTreeMap
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.im.IMUtils
import com.template.base.module.model.bean.UserMessageData
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.GsonUtils
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.manager.UserManager
import com.template.module.chat.R
import com.template.module.chat.vm.ChatViewModel

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ChatRemarkActivity : BaseMvvmActivity() {

    private lateinit var mViewModel: ChatViewModel
    private lateinit var targetId: String
    private lateinit var toUserId: String
    private lateinit var toUserName: String
    private lateinit var groupId: String
    private lateinit var toUserHeadUrl: String
    private lateinit var toUserNameRemark: String
    private lateinit var fromUser: UserMessageData
    /**
     * Holds user id to name, "<id>-r" to remark and "<id>-i" to head URL. It stays null until a
     * non-empty draft is parsed or a save creates it.
     */
    private var conTitleMap: MutableMap<String, String>? = null
    /**
     * Set in both draft-load callbacks; until then save clicks are ignored.
     */
    private var draftLoaded = false
    /**
     * Mirrors the edit box text and is rewritten on every change.
     */
    var remark: String = ""

    override fun layoutId(): Int {
        return R.layout.chat_remark
    }

    /**
     * Missing extras become empty strings, except toUserId, which becomes "0". An empty remark
     * falls back to toUserName, and that value is only used as the input hint.
     */
    override fun initParam() {
        groupId = intent.getStringExtra("groupId") ?: ""
        targetId = intent.getStringExtra("targetId") ?: ""
        toUserId = intent.getStringExtra("toUserId") ?: "0"
        toUserHeadUrl = intent.getStringExtra("toUserHeadUrl") ?: ""
        toUserName = intent.getStringExtra("toUserName") ?: ""
        toUserNameRemark = intent.getStringExtra("toUserNameRemark") ?: ""
        if (TextUtils.isEmpty(toUserNameRemark)) {
            toUserNameRemark = toUserName
        }
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(ChatViewModel::class.java)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        fromUser = UserMessageData(
            UserManager.getCurrentUid(),
            UserManager.getUserData()?.nickname,
            UserManager.getUserData()?.headImgUrl
        )
        // Reads with the same conversation type and targetId that both writes use later.
        RongIMClient.getInstance().getTextMessageDraft(
            getConversationType(),
            targetId,
            object : RongIMClient.ResultCallback<String>() {
                override fun onSuccess(p0: String?) {
                    if (null != p0) {
                        // Loads the map stored in the draft so that saving merges into it instead
                        // of replacing entries for other users. The load is asynchronous, so
                        // saving is accepted only after it returns.
                        if (!TextUtils.isEmpty(p0)) conTitleMap = GsonUtils.fromLocalJson<MutableMap<String, String>>(
                            p0,
                            object : TypeToken<Map<String, String>>() {

                            }.type
                        )
                    }
                    // Set even for a null or empty draft, so save is unblocked with conTitleMap
                    // still null.
                    draftLoaded = true
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    // On failure, saving is still allowed and starts from a new empty map.
                    draftLoaded = true
                }

            }
        )


        findViewById<EditText>(R.id.et_love).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                remark = p0.toString()
                // The counter shows the current length, e.g. "abc" gives " 3/13". Nothing here
                // limits the length.
                findViewById<TextView>(R.id.tv_love_limit).text = " ${remark.length}/13"
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            if (!draftLoaded) return@setOnClickListener
            // An empty remark only shows a toast, and nothing is written.
            if (TextUtils.isEmpty(remark)) {
                ToastUtils.showToast("请输入备注名")
            } else { //设置备注
                updateConversation()//存储在会话草稿
            }
        }
        findViewById<EditText>(R.id.et_love).hint = toUserNameRemark
    }

    private fun updateConversation() {
        // Created as Gson's LinkedTreeMap when no draft map was loaded, which matches the cast
        // below.
        if (null == conTitleMap) {
            conTitleMap = LinkedTreeMap<String, String>()
        }
        (conTitleMap as LinkedTreeMap<String, String>).run {
            // Example with toUserId "42" and remark "Bob": "42" maps to toUserName, "42-r" to
            // "Bob", and "42-i" to the head URL.
            put(toUserId, toUserName);
            if (!TextUtils.isEmpty(remark))
                put(getRkey(toUserId), remark)
            put(getIkey(toUserId), toUserHeadUrl)
            // A null nickname or head URL is stored as the text "null", because toString is called
            // on the nullable value.
            put(fromUser.uid.toString(), fromUser.nickName.toString())
            // The current user's own remark is written only when absent, so a remark stored
            // earlier for them survives. Their name and head image are overwritten on each save.
            if (!containsKey(getRkey(fromUser.uid.toString()))) put(
                getRkey(fromUser.uid.toString()),
                fromUser.nickName.toString()
            )
            put(getIkey(fromUser.uid.toString()), fromUser.headImg.toString())
        }
        showDialogLoading()
        // Counts the two outstanding callbacks; failed records whether either one errored.
        val pending = AtomicInteger(2)
        val failed = AtomicBoolean(false)
        // Two asynchronous writes are started. Only when both have finished and neither failed is
        // KEY_SET_REMARK posted, a toast shown and the activity finished, once.
        IMUtils.getInstance().updateConversation(
            getConversationType(),
            targetId,
            GsonUtils.toJson(conTitleMap).toString(),
            GsonUtils.toJson(conTitleMap).toString(),
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(p0: Boolean?) {
                    // Whichever success arrives first only decrements (2 to 1) and returns. The
                    // one that reaches 0 does the finishing work.
                    if (pending.decrementAndGet() > 0) return
                    dismissDialogLoading()
                    // If the other write failed, the dialog closes but the activity stays open.
                    if (failed.get()) return
                    // Subscribers receive the whole merged map, not just the new remark.
                    LiveEventBus.get<Any>("KEY_SET_REMARK").post(conTitleMap)
                    showToast("修改备注成功")
                    this@ChatRemarkActivity.finish()
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {
                    failed.set(true)
                    // The loading dialog closes only when this is the last callback. An error
                    // toast is shown for each failure that has a code.
                    if (pending.decrementAndGet() == 0) dismissDialogLoading()
                    if (null != p0) {
                        showToast(p0.msg)
                    }
                }
            })

        // Stores the same JSON as the draft, so the next time this screen opens initView reloads
        // the merged map from it.
        RongIMClient.getInstance().saveTextMessageDraft(
            getConversationType(),
            targetId,
            GsonUtils.toJson(conTitleMap).toString(),
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(p0: Boolean?) {
                    // Same completion logic as the update callback, since either write can finish
                    // last.
                    if (pending.decrementAndGet() > 0) return
                    dismissDialogLoading()
                    if (failed.get()) return
                    LiveEventBus.get<Any>("KEY_SET_REMARK").post(conTitleMap)
                    showToast("修改备注成功")
                    this@ChatRemarkActivity.finish()
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {
                    failed.set(true)
                    // Shares pending and failed with the update callback, so one failure stops the
                    // finish.
                    if (pending.decrementAndGet() == 0) dismissDialogLoading()
                    if (null != p0) {
                        showToast(p0.msg)
                    }
                }

            }
        )
    }

    /**
     * Remark key for an id, e.g. "42" gives "42-r".
     */
    fun getRkey(toUserId: String): String {
        return toUserId + "-r"
    }

    /**
     * Head-image key for an id, e.g. "42" gives "42-i".
     */
    fun getIkey(toUserId: String): String {
        return toUserId + "-i"
    }

    override fun initImmersionBar() {

        // White status bar with content kept inside the system windows.
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .fitsSystemWindows(true).navigationBarColor(R.color.base_color_bar)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initListener() {

    }

    override fun onResume() {
        super.onResume()

    }

    companion object {
        /**
         * Extra keys here must match those read in initParam.
         */
        fun startActivity(
            context: Context,
            toUserId: String,
            toUserName: String,
            toUserNameRemark: String,
            toUserHeadUrl: String,
            targetId: String,
            groupId: String
        ) {
            val intent = Intent(context, ChatRemarkActivity::class.java)
            intent.putExtra("toUserId", toUserId)
            intent.putExtra("toUserName", toUserName)
            intent.putExtra("toUserNameRemark", toUserNameRemark)
            intent.putExtra("toUserHeadUrl", toUserHeadUrl)
            intent.putExtra("targetId", targetId)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }

    override fun observeEvents() {
        super.observeEvents()
    }

    fun getConversationType(): Conversation.ConversationType {
        // An empty groupId gives PRIVATE, otherwise GROUP. The draft load and both writes call
        // this method, so they address the same conversation.
        return if (TextUtils.isEmpty(groupId))
            Conversation.ConversationType.PRIVATE
        else Conversation.ConversationType.GROUP
    }
}
