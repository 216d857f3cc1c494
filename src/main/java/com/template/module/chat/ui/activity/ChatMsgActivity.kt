/*
 * Shows one chat with another user over RongIM, either a private chat keyed by the peer's user id
 * or a group chat keyed by a group id; each chat item is a RongIM text message whose body is a
 * JSON RCMessage. initParam picks the target and conversation type, initView and initializeViews
 * build the reversed message list and the input area, and initData loads the first page and the
 * block state. Outgoing text is inserted locally, its adapter position is registered with
 * putRealPosition, and it passes through the view model's content filter before sendTextMsg sends
 * it. Media is uploaded first and then sent by sendPickAndVideo. Both flows read the shared block
 * flags, which a handler re-polls every 10 seconds, and the pending replyMessage, which the next
 * send consumes.
 */
package com.template.module.chat.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnFocusChangeListener
import android.view.View.OnKeyListener
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.city.friend.emojipicker.components.ComposeText
import com.city.friend.emojipicker.components.InputAwareLayout
import com.city.friend.emojipicker.components.emoji.EmojiDrawer
import com.city.friend.emojipicker.util.Util
import com.city.friend.emojipicker.util.ViewUtil
import com.city.friend.emojipicker.util.views.Stub
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.template.base.module.event.ConversationTopEvent
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.im.IMUtils
import com.template.base.module.im.ISendCallback
import com.template.base.module.model.bean.ChatFilter
import com.template.base.module.model.bean.ChatMsgBean
import com.template.base.module.model.bean.RCMessage
import com.template.base.module.model.bean.ReplyMessage
import com.template.base.module.model.bean.ReportAccessReqV2
import com.template.base.module.model.bean.UserMessageData
import com.template.base.module.report.ReportAccessViewModel
import com.template.base.module.utils.MediaFile
import com.template.base.module.utils.UserInfoUtil
import com.template.base.module.utils.keyboard.hideKeyboard
import com.template.base.module.widget.GalleryRecyclerView
import com.template.base.module.widget.SpacesItemDecoration
import com.template.base.module.widget.dialog.PickPicDialog
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.ui.dialog.LoadingDialog
import com.template.lib.common.ui.livepermissions.LivePermissions
import com.template.lib.common.ui.livepermissions.PermissionResult
import com.template.lib.common.ui.widget.CircleImageView
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.common.utils.GsonUtils
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.module.chat.R
import com.template.module.chat.ui.adapter.ChatMsgAdapter
import com.template.module.chat.ui.adapter.FontColorAdapter
import com.template.module.chat.ui.view.InputPanel2
import com.template.module.chat.vm.ChatViewModel
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage
import java.util.ArrayList
import java.util.HashSet
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The fields declared further down, such as chatAdapter, the input views, fromUser and the
 * handler, are assigned in initParam, initializeViews and initView. The listeners and event
 * observers use them without checks, so those setup methods must run before any user action or bus
 * event arrives.
 */
class ChatMsgActivity : BaseMvvmActivity() {
    private lateinit var toUserId: String
    private lateinit var toUserHeadUrl: String
    private lateinit var toUserName: String
    private lateinit var groupId: String
    /**
     * The id every RongIM call in this activity uses: the group id for a group chat, otherwise the
     * peer's user id.
     */
    private lateinit var targetId: String
    /**
     * The number of messages fetched per request, used by the first load, by pull-to-refresh and
     * by each step of locationMsg.
     */
    private var pageSize = 20
    /**
     * Stays null until a remark for the peer is found in the stored title map or arrives through
     * KEY_SET_REMARK. While set, it replaces the peer's name in the title bar and is written under
     * the "-r" key by updateConversation.
     */
    private var toUserNameRemark: String? = null
    lateinit var mViewModel: ChatViewModel
    /**
     * Created lazily as a string-to-string map. It holds the peer's name under the peer id, the
     * remark under "<id>-r" and the avatar URL under "<id>-i", with the same three entries for the
     * current user.
     */
    private  var conTitleMap:MutableMap<String,String>? = null
    /**
     * The uIds of messages already taken from the incoming-message bus, so a repeated delivery of
     * the same message is not inserted twice. It is emptied in onDestroy.
     */
    private val receivedMsg = HashSet<String>()
    /**
     * The index that should flash once a smooth scroll started by locationMsg comes to rest. A
     * value of -1 means no flash is pending.
     */
    private var scrollPos = -1

    /**
     * Sends an item whose adapter position was registered earlier through putRealPosition. On
     * success it reads back one stored message and marks the item SENT; on failure it marks the
     * item FAILED. Both paths call removeRealPosition, which releases the registration and returns
     * the item's current index for the redraw.
     */
    internal fun sendTextMsg(pos: Int, chat: ChatMsgBean) {
        IMUtils.getInstance().sendTextMessage(
            getConversationType(),
            chat.uuid,
            targetId,
            chat.rcMessage,
            object : ISendCallback {
                override fun onSuccess(uid: Long, id: String?, msgUid: String?, sentTime: Long) {
                    // A request from time 0 with a count of 1 returns the newest stored message.
                    // That message replaces the item's placeholder Message, so the item takes on
                    // the stored uId and sentTime that reply and search later match against. If
                    // the result is null, the registration is still released but the item is not
                    // redrawn.
                    IMUtils.getMessages(getConversationType(), targetId, 0L, 1) { mMessages, code ->
                        val curPos = chatAdapter.removeRealPosition(pos)
                        if (mMessages != null) {
                            chat.message = mMessages.last()
                            chat.message.sentStatus = Message.SentStatus.SENT
                            chatAdapter.notifyItemChanged(chat, curPos)
                            chatAdapter.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFail(uid: Int) {
                    val curPos = chatAdapter.removeRealPosition(pos)
                    chat.message.sentStatus = Message.SentStatus.FAILED
                    chatAdapter.notifyItemChanged(chat, curPos)
                }
            })
    }

    /**
     * An empty or missing groupId means a private chat, and toUserId defaults to "0". For example,
     * extras groupId "" and toUserId "42" give targetId "42" and a PRIVATE type, while groupId
     * "g1" gives targetId "g1" and a GROUP type. fromUser starts as the logged-in user and may be
     * replaced in initData by the actor returned for the group.
     */
    override fun initParam() {
        groupId = (intent.getStringExtra("groupId") ?: "")
        toUserId = (intent.getStringExtra("toUserId") ?: "0")
        toUserHeadUrl = (intent.getStringExtra("toUserHeadUrl") ?: "")
        toUserName = (intent.getStringExtra("toUserName") ?: "")
        targetId = if (TextUtils.isEmpty(groupId)) toUserId else groupId
        fromUser = UserMessageData(
            UserManager.getCurrentUid(),
            UserManager.getUserData()?.nickname,
            UserManager.getUserData()?.headImgUrl
        )
    }

    override fun layoutId(): Int = R.layout.chat_activity_chat

    override fun initVM() {
        mViewModel = getViewModelByClazz(ChatViewModel::class.java)
    }

    /**
     * Binds the compose area. The emoji drawer lives in a stub that is inflated the first time it
     * is needed, either on the first emoji toggle or in the block posted to the container. Picking
     * a font color closes the color list and tells the chat adapter.
     */
    private fun initializeViews() {
        emojiDrawerStub = ViewUtil.findStubById<EmojiDrawer>(this, R.id.emoji_drawer_stub)
        container = ViewUtil.findById(this, R.id.layout_container)
        etContent = ViewUtil.findById(this, R.id.embedded_text_editor)
        ivFontColor = ViewUtil.findById(this, R.id.ivFontColor)
        fontRc = ViewUtil.findById(this, R.id.rl_font)
        llReplyName = ViewUtil.findById(this, R.id.ll_reply_name)
        flReply = ViewUtil.findById(this, R.id.fl_reply)
        tvReplyName = ViewUtil.findById(this, R.id.tvReplyName)
        tvReply = ViewUtil.findById(this, R.id.tvReplyMsg)
        ivReply = ViewUtil.findById(this, R.id.iv_reply)
        ivReplyClear = ViewUtil.findById(this, R.id.iv_reply_close)
        // Hides the reply bar and drops replyMessage, so the next message is sent without a reply.
        ivReplyClear.setOnClickListener {
            closeReplyWidget()
        }
        inputPanel = ViewUtil.findById(this, R.id.bottom_panel)
        ivFontColor.setOnClickListener {
            // Toggles the color list. The adapter is refreshed only when the list becomes visible.
            fontRc.visibility = if (fontRc.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (fontRc.visibility == View.VISIBLE) {
                fontColorAdapter.notifyDataSetChanged()
            }
        }
        inputPanel.setListener(object : InputPanel2.Listener {
            override fun onEmojiToggle() {
                // Inflates the drawer once and wires it both ways: inputPanel gets the drawer, and
                // the drawer reports emoji events to inputPanel.
                if (!emojiDrawerStub.resolved()) {
                    inputPanel.setEmojiDrawer(emojiDrawerStub.get())
                    emojiDrawerStub.get().setEmojiEventListener(inputPanel)
                }
                val currentInput = container.currentInput
                // When the drawer is already the current input, the toggle switches back to the
                // soft keyboard; otherwise the drawer replaces the keyboard.
                if (currentInput === emojiDrawerStub.get()) {
                    container.showSoftkey(etContent)
                } else {
                    container.show(etContent, emojiDrawerStub.get())
                }
            }

            override fun onStickerToggle() {
                // Makes the input panel visible, hides the drawer, sets its data type and brings
                // the keyboard back.
                inputPanel.visibility = View.VISIBLE
                emojiDrawerStub.get().hide(false)
                emojiDrawerStub.get().setDataType(false, true)
                container.showSoftkey(etContent)
            }
        })

        container.addOnKeyboardShownListener(object : InputAwareLayout.OnKeyboardShownListener {
            override fun onKeyboardShown() {
                inputPanel.onKeyboardShown()
            }
        })
        // A single ComposeKeyPressedListener serves key, text, click and focus events. The IME
        // send action goes to SendButtonListener.
        val buttonListener = SendButtonListener()
        val keyPressedListener = ComposeKeyPressedListener()
        etContent.setOnKeyListener(keyPressedListener)
        etContent.addTextChangedListener(keyPressedListener)
        etContent.setOnEditorActionListener(buttonListener)
        etContent.setOnClickListener(keyPressedListener)
        etContent.onFocusChangeListener = keyPressedListener
        // The posted block runs after layout, so the drawer is inflated and wired even if the user
        // never presses the emoji toggle.
        container.post {
            if (!emojiDrawerStub.resolved()) {
                inputPanel.setEmojiDrawer(emojiDrawerStub.get())
                emojiDrawerStub.get().setEmojiEventListener(inputPanel)
            }
            emojiDrawerStub.get().setDataType(false, true)
        }
        fontColorAdapter = FontColorAdapter(this)
        fontRc.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        fontRc.addItemDecoration(SpacesItemDecoration(DisplayUtil.dp2px(14f)))
        fontRc.adapter = fontColorAdapter
        // chatAdapter is only created in initView after this method returns. This is acceptable
        // because the callback fires only when the user later picks a color.
        fontColorAdapter.setOnActionChangeListener {
            fontRc.visibility = View.GONE
            chatAdapter.initFontColor()
        }
    }

    /**
     * The list uses reverse layout with stack-from-end, so position 0 sits at the bottom of the
     * screen. The code relies on the adapter keeping the newest message first: setData scrolls to
     * 0 after the first page, and pull-to-refresh pages from data.last(), the oldest loaded item.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initializeViews()
        val tvName = findViewById<TextView>(R.id.tvName)
        tvName.text = toUserName
        chatAdapter = ChatMsgAdapter(this)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setStackFromEnd(true)
        linearLayoutManager.setReverseLayout(true)
        findViewById<RecyclerView>(R.id.rcChat).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rcChat).adapter = chatAdapter
        findViewById<RecyclerView>(R.id.rcChat).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires when any scroll settles. Only a pending scrollPos set by locationMsg
                // triggers a flash, and it is reset to -1 so the flash happens once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPos != -1) {
                    chatAdapter.flash(scrollPos)
                    scrollPos = -1
                }
            }
        })
        chatAdapter.setOnActionListener(object : ChatMsgAdapter.OnRetrySendListener {
            override fun onRetrySendText(pos: Int, chatMsg: ChatMsgBean) {
                // Retry is refused with a toast while either block flag is set; the first flag
                // means the current user blocked the peer, the second that the peer blocked the
                // current user.
                if (isInMyBlackList) {
                    showToast("你已把对方拉黑")
                    return
                }
                if (isInHisBlackList) {
                    showToast("你已被对方拉黑")
                    return
                }
                // The item is shown as sending again before the asynchronous filter call starts,
                // so the user sees the retry right away.
                chatMsg.message.sentStatus = Message.SentStatus.SENDING
                chatAdapter.notifyItemChanged(chatMsg, pos)
                val send = ChatFilter("MESSAGE", chatMsg.content, chatMsg.uuid)
                // The adapter position is registered before the asynchronous filter call, so the
                // result can later be mapped to the item's index even if items shift.
                // Same verdict and failure handling as a first send; each releases the position.
                val chat = Ref.ObjectRef<ChatMsgBean>().apply { element = chatMsg }
                val lastPos = Ref.IntRef().apply { element = chatAdapter.putRealPosition(pos) }
                mViewModel.commonFilter(send, ChatFilterResultCallback(chat, this@ChatMsgActivity, lastPos), ChatMsgSendFailureCallback(chat, this@ChatMsgActivity, lastPos))
            }

            override fun onRetrySendMedia(pos: Int, chatMsg: ChatMsgBean) {
                if (isInMyBlackList) {
                    showToast("你已把对方拉黑")
                    return
                }
                if (isInHisBlackList) {
                    showToast("你已被对方拉黑")
                    return
                }
                // Media retries re-upload the local file at chatMsg.path instead of reusing any
                // earlier URL.
                chatMsg.message.sentStatus = Message.SentStatus.SENDING
                chatAdapter.notifyItemChanged(chatMsg, pos)
                val localMedia = LocalMedia.generateLocalMedia(applicationContext, chatMsg.path)
                // Upload type codes differ from RCMessage types: a video path gives 2 and any
                // other path gives 1 here, while RCMessage uses 2 for an image and 3 for a video.
                val type = if (MediaFile.isVideoFileType(chatMsg.path)) 2 else 1
                val realPosition = chatAdapter.putRealPosition(pos)
                // The registered position travels through the upload and comes back as position,
                // so sendPickAndVideo can find the item even if newer messages were inserted
                // meanwhile.
                mViewModel.uploadAndReportSingleFileV2(realPosition, localMedia, type) { url, position ->
                    sendPickAndVideo(url, position)
                }
            }

            // Fills a reused or new replyMessage from the tapped item and opens the reply bar
            // above the keyboard. The reply is attached to the next message sent by
            // sendTextMessage or setImageData, which then clear it.
            override fun onReplyAction(pos: Int, chatMsg: ChatMsgBean) {
                if (replyMessage == null) {
                    replyMessage = ReplyMessage()
                }
                container.showSoftkey(etContent)
                // Asks the window to keep the soft keyboard shown whenever it gains focus, from
                // now on.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                flReply.visibility = View.VISIBLE
                val rcMessage = chatMsg.rcMessage
                replyMessage?.type = rcMessage.type
                replyMessage?.messageUId = chatMsg.message.uId
                replyMessage?.nickname = rcMessage.fromUser.nickname
                tvReplyName.text = replyMessage?.nickname
                // Type 1 is text: the reply preview shows the quoted text and keeps its font
                // color. Any other type shows an image thumbnail labelled "[图片]" for type 2 and
                // "[视频]" otherwise.
                if (rcMessage.type == 1) {
                    ivReply.visibility = View.GONE
                    llReplyName.visibility = View.VISIBLE
                    tvReply.text = chatMsg.rcMessage.content
                    replyMessage?.content = chatMsg.rcMessage.content
                    replyMessage?.fontColor = rcMessage.fontColor
                } else {
                    ivReply.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the name row's space in the layout while
                    // the thumbnail is shown.
                    llReplyName.visibility = View.INVISIBLE
                    tvReply.text = if (rcMessage.type == 2) "[图片]" else "[视频]"
                    Glide.with(this@ChatMsgActivity)
                        .load(rcMessage.imgUrl)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_detail_placeholder).into(ivReply)
                    replyMessage?.imgUrl = rcMessage.imgUrl
                }

            }

            override fun onReplyClick(pos: Int, chatMsg: ChatMsgBean) {
                // A reply without a stored message uId cannot be located, so the user gets a
                // "message does not exist" toast.
                if (TextUtils.isEmpty(chatMsg.rcMessage.reply.messageUId)) {
                    ToastUtils.showToast("消息不存在")
                    return
                }
                val uid = chatMsg.rcMessage.reply.messageUId
                searchReplyMsgPos(uid)
            }

            // Asks RongIM to recall the stored message, using the text content as the push
            // content. The adapter position is handed to RecallMessageCallback.
            override fun onRecallMessage(pos: Int, chatMsg: ChatMsgBean) {
                val message = chatMsg.message
                val pushContent = chatMsg.rcMessage.content

                RongIMClient.getInstance().recallMessage(message, pushContent, RecallMessageCallback(this@ChatMsgActivity, pos))
            }
        })
    }

    /**
     * For example, toUserId "42" gives "42-r". This is the remark key in the title map.
     */
    fun getRkey(toUserId: String) = "$toUserId-r"

    /**
     * For example, toUserId "42" gives "42-i". This is the avatar key in the title map.
     */
    fun getIkey(toUserId: String) = "$toUserId-i"

    /**
     * Writes names and avatars for both sides into the title map and passes its JSON to
     * IMUtils.updateConversation as both text arguments. It runs after the peer's details load and
     * on every pause.
     */
    private  fun updateConversation() {
        if (conTitleMap==null){
            conTitleMap = LinkedTreeMap()
        }
        // With a peer "42" named "A" and current user 7, the map gains "42", "42-i", "7" and
        // "7-i", plus "42-r" when a remark exists and "7-r" when absent.
        conTitleMap?.put(toUserId,"$toUserName")
        if (toUserNameRemark!=null){
            conTitleMap?.put(getRkey(toUserId),"$toUserNameRemark")
        }
        conTitleMap?.put(getIkey(toUserId),"$toUserHeadUrl")
        conTitleMap?.put("${fromUser.uid}","${fromUser.nickName}")
        // The current user's "-r" entry is only filled when missing, so an existing value is kept,
        // while the nickname and avatar entries are overwritten every time.
        if (!conTitleMap!!.containsKey(getRkey(fromUser.uid.toString()))){
            conTitleMap?.put(getRkey(fromUser.uid.toString()),"${fromUser.nickName}")
        }
        conTitleMap?.put(getIkey(fromUser.uid.toString()),"${fromUser.headImg}")
        IMUtils.getInstance().updateConversation(getConversationType(), targetId,GsonUtils.toJson(conTitleMap).toString(),GsonUtils.toJson(conTitleMap).toString(),null)
    }

    override fun initListener() {
        // Starts the block-status poll. The runnable re-posts itself every 10 seconds until
        // onDestroy removes it.
        handler.postDelayed(runnable,10000)
        findViewById<LinearLayout>(R.id.clRoot).setOnClickListener {
            etContent.hideKeyboard()
        }
        // Returning false lets the RecyclerView still handle the touch, so scrolling works while
        // the keyboard closes.
        findViewById<RecyclerView>(R.id.rcChat).setOnTouchListener { _, _ ->
            etContent.hideKeyboard()
            false
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvSend).setOnClickListener {
            sendTextMessage()
        }
        findViewById<CircleImageView>(R.id.ivUser).setOnClickListener {
            // toUserId is parsed as an Int here. Its "0" default from initParam parses as 0.
            LibSession.bridge.startUserDetailActivity(this,toUserId.toInt())
        }
        findViewById<ImageView>(R.id.ivPic).setOnClickListener {
            requestPermission()
        }
        findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            ChatSettingActivity.startActivity(this, toUserId, toUserName, toUserNameRemark?:toUserName, toUserHeadUrl, targetId, groupId)
        }
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            val uploadingMap = chatAdapter.uploadingMap
            // Loading older messages is refused while any upload is pending, and the spinner is
            // stopped at once.
            if (!uploadingMap.isEmpty()) {
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                return@setOnRefreshListener
            }
            // Pages backward from the oldest loaded item's sentTime, or from 0 when the list is
            // empty.
            val lastSentTime = if (chatAdapter.data.isEmpty()) 0L else chatAdapter.data.last().message.sentTime
            getMessages(targetId, lastSentTime, true)
        }
        // Registered on RongIMClient itself, not on this activity. A recalled message only
        // produces a toast of its content, and returning true reports the event as handled.
        RongIMClient.setOnRecallMessageListener(object : RongIMClient.OnRecallMessageListener {
            override fun onMessageRecalled(p0: Message?, p1: RecallNotificationMessage?): Boolean {
                if (p0 != null) {
                    showToast(p0.content.toString())
                }
                return true
            }
        })
        RongIMClient.setReadReceiptListener(object : RongIMClient.ReadReceiptListener {
            override fun onReadReceiptReceived(p0: Message) {
                Log.e("setReadReceiptListener", "onReadReceiptReceived")
                // When the peer reports having read messages, this conversation's unread status is
                // cleared.
                RongIMClient.getInstance().clearMessagesUnreadStatus(getConversationType(), targetId, ReadReceiptCallback(this@ChatMsgActivity))
            }

            override fun onMessageReceiptRequest(type: Conversation.ConversationType, targetId: String, messageUId: String) {
                Log.e("setReadReceiptListener", "onMessageReceiptRequest")
            }

            override fun onMessageReceiptResponse(type: Conversation.ConversationType?, targetId: String?, messageUId: String?, users: HashMap<String, Long>?) {
                Log.e("setReadReceiptListener", "onMessageReceiptResponse")
                // Group read responses carry the users and times that read a message, and the
                // adapter updates that message's status from them.
                chatAdapter.updateGroupMsgStatus(targetId, messageUId, users)
            }
        })
    }

    /**
     * Loads the first page from time 0 as a fresh load, then reads the conversation's text draft
     * and parses it as the title map. A peer remark found there is shown as the title.
     */
    override fun initData() {
        getMessages(targetId, 0, false)
        RongIMClient.getInstance().getTextMessageDraft(getConversationType(), targetId, object :
            RongIMClient.ResultCallback<String>() {
            override fun onSuccess(t: String?) {
                if (t!=null&&!TextUtils.isEmpty(t)){
                    conTitleMap = GsonUtils.fromLocalJson(t, object : TypeToken<MutableMap<String, String>>() {}.type)
                    if (conTitleMap!!.containsKey(getRkey(toUserId))){
                        toUserNameRemark = "${conTitleMap?.get(getRkey(toUserId))}"
                        findViewById<TextView>(R.id.tvName).text = toUserNameRemark
                    }
                }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
            }
        })
        // The argument order decides which flag is set: (peer, me) fills isInMyBlackList and (me,
        // peer) fills isInHisBlackList. A null result leaves the flag unchanged.
        mViewModel.checkBlockInfoIfExist(toUserId, "${UserManager.getCurrentUid()}", {
            if (it != null) {
                isInMyBlackList = it
            }
        })
        mViewModel.checkBlockInfoIfExist("${UserManager.getCurrentUid()}", toUserId, {
            if (it != null) {
                isInHisBlackList = it
            }
        })
        // Refreshes the peer's name and avatar from the server, then saves the title map so later
        // reads see the new values.
        mViewModel.getUserDetailInfoByUserId(toUserId, {
            if (it != null) {
                toUserHeadUrl = (it.headImgUrl ?: "")
                toUserName = it.nickname
                val tvName = findViewById<TextView>(R.id.tvName)
                tvName.text = toUserName
                updateConversation()
                Glide.with(this@ChatMsgActivity)
                    .load(toUserHeadUrl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_user_default)
                    .into(findViewById<CircleImageView>(R.id.ivUser))
                // A non-zero pin time is copied into the locally kept conversation pin list, but
                // only when that list exists. The conversation type is coded 2 for a group and 1
                // for a private chat.
                if (it.pinChatTime!=0&&UserManager.getConversationTop()!=null){
                    val conType = if (getConversationType()==Conversation.ConversationType.GROUP) 2 else 1
                    UserManager.updateConversationTop(UserManager.getCurrentUid(),conType,targetId,it.pinChatTime)
                }
                // Levels 0 and 1 show no medal. A higher level shows the medal for level minus
                // one, so level 3 asks getMedalRes for 2.
                if (it.userHierarchyLevel == 0 || it.userHierarchyLevel == 1) {
                    findViewById<ImageView>(R.id.iv_level).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_level).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_level).setImageResource(UserInfoUtil.getMedalRes(this, it!!.userHierarchyLevel-1))
                }
            }
        })
        // For a group, the returned actor replaces fromUser, so messages sent afterwards carry
        // that actor's id, name and avatar.
        mViewModel.getActorIdByGroupId(groupId, {
            if (it != null) {
                fromUser = UserMessageData(it.actorUserId, it.nickname, it.headImgUrl)
            }
        })
    }

    override fun observeEvents() {
        // Removes every loaded item whose uId matches one of the deleted messages. Going through
        // the iterator keeps the loop valid while removing.
        LiveEventBus.get<Any>("KEY_DELETE_MESSAGES").observe(this) {
            val messages = it as List<Message>
            val iterator = chatAdapter.data.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                for (msg in messages) {
                    if (TextUtils.equals(msg.uId, bean.message.uId)) {
                        iterator.remove()
                    }
                }
            }
            chatAdapter.notifyDataSetChanged()

        }
        // Jumps to a message chosen elsewhere. The loop keeps the last index whose uId matches.
        LiveEventBus.get<Any>("KEY_SEARCH_MESSAGE").observe(this) {
            container.isEnabled = false
            var findPos = -1
            val findMsg = it as Message
            val count = chatAdapter.data.size
            for (i in 0 until count) {
                val bean = chatAdapter.data[i]
                if (TextUtils.equals(bean.message.uId, findMsg.uId)) {
                    findPos = i
                }
            }
            if (findPos != -1) {
                // The 280 ms delay comes before the smooth scroll and the flash.
                Util.runOnMainDelayed({
                    findViewById<RecyclerView>(R.id.rcChat).smoothScrollToPosition(findPos)
                    chatAdapter.flash(findPos)
                }, 280L)
            } else {
                // When the message is not loaded, older pages are fetched from the oldest loaded
                // item until it is found or the history runs out. The loading dialog stays up
                // until locationMsg ends.
                showDialogLoading()
                val lastMsg = if (chatAdapter.data.isEmpty()) {
                    null
                } else {
                    chatAdapter.data.last().message
                }
                locationMsg(lastMsg, findMsg, findPos)
            }
            container.isEnabled = true
        }
        // A remark set on another screen arrives as a title map. Only an entry under the peer's
        // "-r" key changes the title.
        LiveEventBus.get<Any>("KEY_SET_REMARK").observe(this) {
            val convstionMap = it as Map<String,String>
            if (convstionMap.containsKey(getRkey(toUserId))) {
                toUserNameRemark = convstionMap[getRkey(toUserId)]
                findViewById<TextView>(R.id.tvName).text = toUserNameRemark
            }
        }
        // Only messages for this conversation's targetId are handled, and a uId seen before is
        // dropped. Message types other than RC:TxtMsg convert to null and are not shown.
        LiveEventBus.get<Any>("KEY_IMReceiveChatMessageObserver").observe(this) {
            val message = it as Message
            if (targetId == message.targetId) {
                if (receivedMsg.contains(message.uId)) { // 如果包含重复的消息则直接返回
                    return@observe
                }
                receivedMsg.add(message.uId) // 添加
                val chatMsgBean = getItemData(message)
                if (chatMsgBean == null) {
                    return@observe
                }
                // The new item is inserted and the list scrolls to it before any read receipt is
                // sent.
                val insertPos = chatAdapter.addTopItem(chatMsgBean)
                findViewById<RecyclerView>(R.id.rcChat).smoothScrollToPosition(insertPos)
                if (getConversationType() == Conversation.ConversationType.PRIVATE) {
                    val senderUserId = message.senderUserId
                    // In a private chat, a read receipt with the message's sentTime goes out only
                    // for messages sent by the peer. A message from the current user, for example
                    // one sent from another device, stays in the list but gets no receipt.
                    if (senderUserId != toUserId) return@observe
                    IMUtils.getInstance().sendReadReceiptMessage(
                        getConversationType(),
                        targetId,
                        message.sentTime,
                        object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(message: Message?) {
                                Log.e("sendReadReceiptMessage", "onAttached")
                            }

                            override fun onSuccess(message: Message?) {
                                Log.e("sendReadReceiptMessage", "onSuccess")
                            }

                            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                                Log.e("sendReadReceiptMessage", "onError")
                            }
                        }
                    )
                } else if (getConversationType() == Conversation.ConversationType.GROUP) {
                    // In a group, a read response is sent for this single message.
                    val readMsgList: MutableList<Message> = ArrayList()
                    readMsgList.add(message)
                    IMUtils.getInstance().sendReadReceiptResponse(
                        Conversation.ConversationType.GROUP,
                        targetId,
                        readMsgList,
                        object : RongIMClient.OperationCallback() {
                            override fun onSuccess() {
                                Log.e("sendReadReceiptMessage", "onSuccess")
                            }

                            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                                Log.e("sendReadReceiptMessage", "onError")
                            }
                        })
                }
            }
        }
        // Any change to a block list triggers a re-check of both flags, outside the 10-second
        // poll.
        LiveEventBus.get(OperUserInBlackListEvent::class.java).observe(this) {
            mViewModel.checkBlockInfoIfExist(toUserId, "${UserManager.getCurrentUid()}", {
                if (it != null) {
                    isInMyBlackList = it
                }
            }, {})
            mViewModel.checkBlockInfoIfExist("${UserManager.getCurrentUid()}", toUserId, {
                if (it != null) {
                    isInHisBlackList = it
                }
            }, {})
        }
        // Reloads from scratch; getMessages clears the adapter first because this is not a
        // load-more.
        LiveEventBus.get<Any>("KEY_CLEAR_MESSAGE").observe(this) {
            getMessages(targetId, 0, false)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.base_color_bar).autoDarkModeEnable(true).init()
    }

    /**
     * An empty groupId gives PRIVATE and any other value gives GROUP.
     */
    fun getConversationType(): Conversation.ConversationType {
        return if (TextUtils.isEmpty(groupId)) Conversation.ConversationType.PRIVATE else Conversation.ConversationType.GROUP
    }

    /**
     * Synchronized on the activity, so text and media inserts do not run inside each other.
     */
    @Synchronized
    private fun addData(bean: ChatMsgBean): Int {
        return chatAdapter.addTopItem(bean)
    }

    /**
     * A fresh load empties the list before the request, so if the request returns null the list
     * stays empty.
     */
    private fun getMessages(targetId: String, time: Long, isLoadMore: Boolean) {
        if (!isLoadMore) {
            chatAdapter.clear()
        }
        IMUtils.getMessages(getConversationType(), targetId, time, pageSize) { mMessages, code ->
            if (mMessages != null) {
                setData(mMessages, isLoadMore)
            }
        }
    }

    /**
     * Converts each message to an item, dropping nulls and types other than RC:TxtMsg, and appends
     * the batch. A load-more only stops the refresh spinner. A fresh load scrolls to position 0
     * and, when the page is not empty, sends read status.
     */
    fun setData(mMessages: List<Message>, isLoadMore: Boolean) {
        val messages = ArrayList<ChatMsgBean>()
        mMessages.forEachIndexed { index, message ->
            if (message != null) {
                val itemData = getItemData(message)
                itemData?.let { messages.add(it) }
            }
        }
        chatAdapter.addAllItem(messages)
        if (isLoadMore) {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            return
        }
        findViewById<RecyclerView>(R.id.rcChat).scrollToPosition(0)
        if (mMessages.isEmpty()) return
        reportMsgStatus(mMessages)
    }

    fun reportMsgStatus(mMessages: List<Message>) {
        if (getConversationType() == Conversation.ConversationType.PRIVATE) {
            // The newest message of the page (pages come newest first) is the one checked, and its
            // sentTime is the read marker sent to the peer.
            val message = mMessages.first()
            val senderUserId = message.senderUserId
            // When the newest message is the current user's own, no receipt is sent at all.
            if (senderUserId != toUserId) return
            IMUtils.getInstance().sendReadReceiptMessage(getConversationType(), targetId, message.sentTime, object : IRongCallback.ISendMessageCallback {
                override fun onAttached(p0: Message?) {
                }

                override fun onSuccess(p0: Message?) {
                }

                override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
                }
            })
        } else if (getConversationType() == Conversation.ConversationType.GROUP) {
            // In a group, a read response covers every message of the page.
            IMUtils.getInstance().sendReadReceiptResponse(Conversation.ConversationType.GROUP, targetId, mMessages, object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {
                }
            })
        }
    }

    /**
     * Only RC:TxtMsg messages become items; anything else returns null. The text body is parsed as
     * RCMessage JSON. A sender uid equal to toUserId gives a left bubble and any other sender a
     * right bubble. Type 1 is a text bubble, and types 2 and 3 share the picture bubble.
     */
    fun getItemData(msg: Message): ChatMsgBean? {
        if (msg.objectName == "RC:TxtMsg") {
            val bean = ChatMsgBean()
            bean.message = msg;
            if (msg.content is TextMessage) {
                val content = msg.content as TextMessage
                val message = Gson().fromJson(content.content, RCMessage::class.java)
                bean.rcMessage = message
                // For example, fromUser.uid 42 with toUserId "42" and type 3 gives
                // CHAT_TYPE_PIC_LEFT. Uid 7 with type 1 gives CHAT_TYPE_MSG_RIGHT.
                if (TextUtils.equals("${message.fromUser.uid}", toUserId)) {
                    if (message.type == 1) {
                        bean.msgType = ChatMsgAdapter.CHAT_TYPE_MSG_LEFT
                    } else if (message.type == 2 || message.type == 3) {
                        bean.msgType = ChatMsgAdapter.CHAT_TYPE_PIC_LEFT
                    }
                    bean.time = msg.sentTime
                } else {
                    if (message.type == 1) {
                        bean.msgType = ChatMsgAdapter.CHAT_TYPE_MSG_RIGHT
                    } else if (message.type == 2 || message.type == 3) {
                        bean.msgType = ChatMsgAdapter.CHAT_TYPE_PIC_RIGHT
                    }
                    bean.time = msg.sentTime
                }
            }
            // When the content is not a TextMessage, the item is still returned, with only message
            // set.
            return bean
        }
        return null
    }

    fun requestPermission() {
        // Requests storage and camera access. Only a grant opens the picker; a rationale or a
        // denial only prints the permission names.
        LivePermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).observe(this) {
            when (it) {
                is PermissionResult.Grant -> {
                    PickPicDialog(this, true, PickPicSelectedListener(this)).show()
                }

                //权限被拒绝
                is PermissionResult.Rationale -> {
                    //询问
                    it.permissions.forEach {
                        println("Rationale:$it")
                    }
                }
                is PermissionResult.Deny -> {
                    //权限被拒绝并且勾选不再询问
                    it.permissions.forEach {
                        println("deny:$it")
                    }
                }
            }
        }
    }

    /**
     * Builds a local outgoing picture or video item in SENDING state, with RCMessage type 2 for an
     * image and 3 for a video. It inserts the item, scrolls to it and returns its adapter
     * position.
     */
    @Synchronized
    fun setImageData(path: String, isVedio: Boolean): Int {
        val chatMsgBean = ChatMsgBean(ChatMsgAdapter.CHAT_TYPE_PIC_RIGHT, UUID.randomUUID().toString())
        chatMsgBean.message.sentStatus = Message.SentStatus.SENDING
        chatMsgBean.path = path
        chatMsgBean.isVedio = isVedio
        chatMsgBean.time = System.currentTimeMillis()
        val rcMessage = RCMessage()
        rcMessage.type = if (!isVedio) 2 else 3
        // The pending reply is copied into the message before closeReplyWidget sets replyMessage
        // to null; swapping the two lines would send no reply.
        rcMessage.reply = replyMessage
        closeReplyWidget()
        // The recipient is marked with the current user's block flag. fromUser is changed in
        // place, so the sender flag set here stays on the shared fromUser for later messages.
        rcMessage.toUser = UserMessageData(toUserId.toInt(), toUserName, toUserHeadUrl).apply {
            setInBlackList(isInMyBlackList)
        }
        rcMessage.fromUser = fromUser.apply {
            setInBlackList(isInHisBlackList)
        }
        rcMessage.fontColor = chatAdapter.textColor
        chatMsgBean.rcMessage = rcMessage
        val pos = addData(chatMsgBean)
        findViewById<RecyclerView>(R.id.rcChat).scrollToPosition(pos)
        return pos
    }

    /**
     * A string with no characters is ignored, but text of only spaces still passes and is sent.
     * The inserted item's position is registered before the input is cleared, and every later path
     * releases it through removeRealPosition.
     */
    fun sendTextMessage() {
        if (TextUtils.isEmpty("${etContent.text}")) return
        val chatMsgBean = ChatMsgBean(ChatMsgAdapter.CHAT_TYPE_MSG_RIGHT, "${etContent.text}", UUID.randomUUID().toString())
        chatMsgBean.message.sentStatus = Message.SentStatus.SENDING
        val rcMessage = RCMessage()
        rcMessage.reply = replyMessage
        closeReplyWidget()
        rcMessage.type = 1
        rcMessage.toUser = UserMessageData(toUserId.toInt(), toUserName, toUserHeadUrl).apply {
            setInBlackList(isInMyBlackList)
        }
        rcMessage.fromUser = fromUser.apply {
            setInBlackList(isInHisBlackList)
        }
        rcMessage.fontColor = chatAdapter.textColor
        rcMessage.content = "${etContent.text}"
        chatMsgBean.rcMessage = rcMessage
        chatMsgBean.time = System.currentTimeMillis()
        chatMsgBean.content = "${etContent.text}"
        val indexOfInsert = addData(chatMsgBean)
        findViewById<RecyclerView>(R.id.rcChat).scrollToPosition(indexOfInsert)
        val realPosition = chatAdapter.putRealPosition(indexOfInsert)
        // Cleared only after every read of etContent.text above, since the message content is
        // taken from the input field.
        etContent.setText("")
        val send = ChatFilter("MESSAGE", chatMsgBean.content, chatMsgBean.uuid)
       // While either block flag is set, nothing is sent: the item records both flags, is marked
       // FAILED and its registration is released at once.
       if (isInHisBlackList||isInMyBlackList){
           chatMsgBean.setInMyBlackList(isInMyBlackList)
           chatMsgBean.setInHisBlackList(isInHisBlackList)
           chatMsgBean.message.sentStatus = Message.SentStatus.FAILED
           val curPos = chatAdapter.removeRealPosition(realPosition)
           chatAdapter.notifyItemChanged(chatMsgBean, curPos)
       }else{
           val chat = Ref.ObjectRef<ChatMsgBean>().apply { element = chatMsgBean }
           val lastPos = Ref.IntRef().apply { element = realPosition }
           // Same verdict and failure handling as a retry.
           mViewModel.commonFilter(send, ChatFilterResultCallback(chat, this, lastPos), ChatMsgSendFailureCallback(chat, this, lastPos))
       }

    }

    /**
     * Called with the upload result. An empty URL means the upload failed, so the item at the
     * registered position is marked FAILED.
     */
    fun sendPickAndVideo(url: String?, pos: Int) {
        if (TextUtils.isEmpty(url)) {
            val curPos = chatAdapter.removeRealPosition(pos)
            val data = chatAdapter.getItem(curPos)
            data.message.sentStatus = Message.SentStatus.FAILED
            chatAdapter.notifyItemChanged(data, curPos)
            return
        }
        if (!isInHisBlackList&&!isInMyBlackList){
            // The item is read at index data.size - 1 - pos. For example, 10 items and pos 2 give
            // index 7.
            val realPos = chatAdapter.data.size - 1 - pos
            val chatMsgBean = chatAdapter.getItem(realPos)
            val rcMessage = chatMsgBean.rcMessage
            rcMessage.imgUrl = url
            // Sends the media message with the uploaded URL. Success reads back the newest stored
            // message as in sendTextMsg, and failure marks the item FAILED. Both release the
            // registration.
            IMUtils.getInstance().sendTextMessage(getConversationType(), chatMsgBean.uuid, targetId, rcMessage, object : ISendCallback {
                override fun onSuccess(uid: Long, id: String?, msgUid: String?, sentTime: Long) {
                    IMUtils.getMessages(getConversationType(), targetId, 0L, 1) { mMessages, code ->
                        val curPos = chatAdapter.removeRealPosition(pos)
                        if (mMessages != null) {
                            chatMsgBean.message = mMessages.last()
                            chatMsgBean.message.sentStatus = Message.SentStatus.SENT
                            chatAdapter.notifyItemChanged(chatMsgBean, curPos)
                            chatAdapter.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFail(uid: Int) {
                    val curPos = chatAdapter.removeRealPosition(pos)
                    chatMsgBean.message.sentStatus = Message.SentStatus.FAILED
                    chatAdapter.notifyItemChanged(chatMsgBean, curPos)
                }
            })
        }else{
            // When blocked, the URL is still kept on the item, but it is marked FAILED with both
            // flags recorded and is not sent.
            val curPos = chatAdapter.removeRealPosition(pos)
            val data = chatAdapter.getItem(curPos)
            data.rcMessage.imgUrl = url
            data.setInMyBlackList(isInMyBlackList)
            data.setInHisBlackList(isInHisBlackList)
            data.message.sentStatus = Message.SentStatus.FAILED
            chatAdapter.notifyItemChanged(data, curPos)
        }

    }

    /**
     * Works like the KEY_SEARCH_MESSAGE handler. A Message holding only the uId is enough for
     * locationMsg, which compares uIds alone.
     */
    private fun searchReplyMsgPos(uid: String) {
        var findPos = -1
        val count = chatAdapter.data.size
        for (i in 0 until count) {
            val bean = chatAdapter.data[i]
            if (TextUtils.equals(bean.message.uId, uid)) {
                findPos = i
            }
        }
        if (findPos != -1) {
            Util.runOnMainDelayed({
                findViewById<RecyclerView>(R.id.rcChat).smoothScrollToPosition(findPos)
                chatAdapter.flash(findPos)
            }, 280L)
        } else {
            showDialogLoading()
            val findMsg = Message().apply {
                setUId(uid)
            }
            val lastMsg = if (chatAdapter.data.isEmpty()) {
                null
            } else {
                chatAdapter.data.last().message
            }
            locationMsg(lastMsg, findMsg, findPos)
        }
    }

    /**
     * Saves the title map, and when messages are loaded posts the newest item's sentTime for the
     * conversation list along with an unread-clear request for targetId.
     */
    override fun onPause() {
        updateConversation()
        if (chatAdapter.data != null && !chatAdapter.data.isEmpty()) {
            LiveEventBus.get(ConversationTopEvent::class.java).post(ConversationTopEvent().apply {
                this.targetId = this@ChatMsgActivity.targetId
                this.conversationType = this@ChatMsgActivity.getConversationType()
                this.sentTime = chatAdapter.data.first()?.message?.sentTime ?: 0L
            })
            LiveEventBus.get<Any>("KEY_CLEAR_UNREADMESSAGE").post(targetId)
        }
        super.onPause()
    }
    lateinit var chatAdapter: ChatMsgAdapter
    private lateinit var fontColorAdapter: FontColorAdapter
    private lateinit var etContent: ComposeText
    private lateinit var fontRc: GalleryRecyclerView
    private lateinit var emojiDrawerStub: Stub<EmojiDrawer>
    private lateinit var inputPanel: InputPanel2
    private lateinit var container: InputAwareLayout
    private lateinit var ivReply: ImageView
    private lateinit var ivFontColor: ImageView
    private lateinit var ivReplyClear: ImageView
    private lateinit var tvReply: TextView
    private lateinit var tvReplyName: TextView
    private lateinit var llReplyName: LinearLayout
    private lateinit var flReply: LinearLayout

    override fun onResume() {
        super.onResume()
    }

    /**
     * Set by onReplyAction and consumed by the next send, or dropped by closeReplyWidget.
     */
    private var replyMessage: ReplyMessage? = null

    /**
     * Removing every callback stops the block-status poll. The duplicate-message set is emptied
     * with the activity.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        receivedMsg.clear()
        super.onDestroy()
    }

    /**
     * Only the IME send action sends. Other actions return false so the editor handles them.
     */
    inner class SendButtonListener : OnClickListener, OnEditorActionListener {
        override fun onClick(v: View?) {

        }

        override fun onEditorAction(
            v: TextView?,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                Log.e("onEditorAction", "${etContent.textTrimmed}")
                sendTextMessage()
                return true
            }
            return false
        }
    }

    /**
     * onKey returns false so key presses reach the editor. A click on the field brings back the
     * soft keyboard in place of the drawer. beforeLength records the trimmed text length before
     * each change.
     */
    inner class ComposeKeyPressedListener : OnKeyListener, OnClickListener, TextWatcher,
        OnFocusChangeListener {
        var beforeLength: Int = 0

        override fun onKey(
            v: View?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            return false
        }

        override fun onClick(v: View?) {
            container.showSoftkey(etContent)
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            beforeLength = etContent.textTrimmed!!.length
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    /**
     * Fetches pageSize messages older than mlastMsg, or from 0 when it is null, and appends them.
     * If the target is among them, it dismisses the dialog and scrolls there; otherwise it calls
     * itself again from the new oldest item. An empty page ends the search with a "not found"
     * toast.
     */
    fun locationMsg(mlastMsg: Message?, findMsg: Message, findPos: Int) {
        var findPos = findPos
        IMUtils.getMessages(getConversationType(), targetId, mlastMsg?.sentTime ?: 0, pageSize) { mMessages, code ->
            if (mMessages != null) {
                if (!mMessages.isEmpty()) {
                    val messages = ArrayList<ChatMsgBean>()
                    mMessages.forEachIndexed { index, message ->
                        if (message != null) {
                            val itemData = getItemData(message)
                            if (TextUtils.equals(message.uId, findMsg.uId)) {
                                // Page items are appended after the current data, so the found
                                // index is the current size plus the number of page items kept
                                // before it, e.g. 40 loaded plus 3 kept gives 43.
                                findPos = chatAdapter.data.size + messages.size
                            }
                            itemData?.let { messages.add(it) }
                        }
                    }
                    chatAdapter.addAllItem(messages)
                    if (findPos != -1) {
                        dismissDialogLoading()
                        Util.runOnMain {
                            // scrollPos is stored before the smooth scroll starts, so the scroll
                            // listener in initView flashes the item once the scroll settles.
                            scrollPos = findPos
                            findViewById<RecyclerView>(R.id.rcChat).smoothScrollToPosition(scrollPos)
                        }
                        return@getMessages
                    }
                    val lastMsg = if (chatAdapter.data.isEmpty()) {
                        null
                    } else {
                        chatAdapter.data.last().message
                    }
                    locationMsg(lastMsg, findMsg, findPos)
                } else {
                    dismissDialogLoading()
                    showToast("没有查到此条信息")
                }
            }
        }
    }

    private lateinit var fromUser: UserMessageData
    /**
     * If the emoji drawer is the current input when the configuration changes, it is hidden.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (emojiDrawerStub.resolved()) {
            val currentInput = container.currentInput
            if (currentInput === emojiDrawerStub.get()) {
                container.hideAttachedInput(true)
            }
        }
    }

    /**
     * Send paths call this only after copying replyMessage into the outgoing RCMessage.
     */
    private fun closeReplyWidget() {
        flReply.visibility = View.GONE
        replyMessage = null
    }

    /**
     * Created on the activity's thread, so the poll callbacks run there.
     */
    private val handler = Handler()
    /**
     * Re-checks both block flags and schedules itself again 10 000 ms later. initListener makes
     * the first post and onDestroy removes it.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            mViewModel.checkBlockInfoIfExist(toUserId, "${UserManager.getCurrentUid()}", {
                if (it != null) {
                    isInMyBlackList = it
                }
            }, {})
            mViewModel.checkBlockInfoIfExist("${UserManager.getCurrentUid()}", toUserId, {
                if (it != null) {
                    isInHisBlackList = it
                }
            }, {})
            handler.postDelayed(this, 10000)
        }
    }
    /**
     * isInMyBlackList means the current user blocked the peer, and isInHisBlackList means the peer
     * blocked the current user. Both start false until the first check answers.
     */
    var isInMyBlackList:Boolean = false
    var isInHisBlackList:Boolean = false

    /**
     * While any upload is pending, the back key is reported as handled (true) and every other key
     * as unhandled (false), without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val uploadingMap = chatAdapter.uploadingMap
        return if (!uploadingMap.isEmpty()) {
            keyCode == KeyEvent.KEYCODE_BACK
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * First closes an open keyboard or drawer. Otherwise leaving is refused while any upload is
     * pending.
     */
    override fun onBackPressed() {
        if (container.isInputOpen) {
            container.hideCurrentInput(etContent)
        } else {
            val uploadingMap = chatAdapter.uploadingMap
            if (!uploadingMap.isEmpty()) return
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Resolves the peer of a group before opening; the loading dialog is closed either way, and
         * with no peer nothing opens.
         */
        fun start(context: Context, groupId: String,isReport:Boolean= true) {
            // The dialog is wrapped in a Ref.ObjectRef so both callbacks can dismiss it.
            var dialog: LoadingDialog = LoadingDialog(context, false)
            dialog.showDialog(context, false)
            val mViewModel = ChatViewModel()
            val loadDialog = Ref.ObjectRef<LoadingDialog>().apply { element = dialog }
            mViewModel.getToUserIdByGroupId(groupId, StartUserDetailCallback(loadDialog, context, groupId, isReport),
                StartUserDetailErrorCallback(loadDialog))
        }

        /**
         * With isReport false the chat opens directly. Otherwise an access report is sent for the
         * peer first, and the callbacks decide whether to open the chat and close the dialog.
         */
        internal fun innerStart(
            context: Context, groupId: String?, toUserId: String?, toUserName: String?, toUserHeadUrl: String?,
            isReport:Boolean =true
        ) {
            if (!isReport){
                val intent = Intent(context, ChatMsgActivity::class.java)
                intent.putExtra("groupId", groupId)
                intent.putExtra("toUserId", toUserId)
                intent.putExtra("toUserName", toUserName)
                intent.putExtra("toUserHeadUrl", toUserHeadUrl)
                context.startActivity(intent)
            }else{
                val reportAccessViewModel = ReportAccessViewModel()
                val loadingDialog: LoadingDialog = LoadingDialog(context, false)
                loadingDialog.showDialog(context, false)
                val loadDialog = Ref.ObjectRef<LoadingDialog>().apply { element = loadingDialog }
                // Opens the chat only while the day's chat number allows it.
                reportAccessViewModel.reportAccessV2(ReportAccessReqV2().apply {
                    setChatUserId(toUserId)
                }, InnerStartAccessCallback(loadDialog, context, groupId, toUserId, toUserName, toUserHeadUrl),
                    InnerStartErrorCallback(loadDialog))
            }
        }

        /**
         * A user of type 1 goes straight to a private chat through start2. Any other user has a
         * group created with the peer first.
         */
        fun start(context: Context, toUserId: String, toUserName: String, toUserHeadUrl: String) {
            val userData = UserManager.getUserData()
            if (userData?.userType == 1){
                start2(context, toUserId, toUserName, toUserHeadUrl)
                return
            }
            val loadingDialog: LoadingDialog = LoadingDialog(context, false)
            val mViewModel = ChatViewModel()
            loadingDialog.showDialog(context, false)
            val loadDialog = Ref.ObjectRef<LoadingDialog>().apply { element = loadingDialog }
            // The group chat opens through innerStart, so the day's chat number is checked too.
            mViewModel.createGroup(toUserId, StartCreateGroupCallback(loadDialog, context, toUserId, toUserName, toUserHeadUrl),
                StartCreateGroupErrorCallback(loadDialog))
        }

        /**
         * Opens a private chat, because no groupId extra is put, so initParam picks PRIVATE. With
         * isReport true it waits on the same access check as innerStart.
         */
        fun start2(context: Context, toUserId: String, toUserName: String?, toUserHeadUrl: String?,isReport:Boolean =true) {
            if (!isReport){
                val intent = Intent(context, ChatMsgActivity::class.java)
                intent.putExtra("toUserId", toUserId)
                intent.putExtra("toUserName", toUserName)
                intent.putExtra("toUserHeadUrl", toUserHeadUrl)
                context.startActivity(intent)
                return
            }
            val reportAccessViewModel = ReportAccessViewModel()
            val loadingDialog: LoadingDialog = LoadingDialog(context, false)
            loadingDialog.showDialog(context, false)
            val loadDialog = Ref.ObjectRef<LoadingDialog>().apply { element = loadingDialog }
            reportAccessViewModel.reportAccessV2(ReportAccessReqV2().apply {
                setChatUserId(toUserId)
            }, Start2AccessCallback(loadDialog, context, toUserId, toUserName, toUserHeadUrl), Start2ErrorCallback(loadDialog))
        }
    }
}
