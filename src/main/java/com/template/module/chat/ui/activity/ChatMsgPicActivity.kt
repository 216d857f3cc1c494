/*
 * Shows the text and image messages of one private or group conversation, grouped by calendar day,
 * and lets the user select and delete them. A refresh or load-more reads a page from the local
 * store through IMUtils and falls back to the server when that page is empty; both paths end in
 * getMsgSuccess. getMsgSuccess keeps the raw messages in messageList and passes them to
 * converList, which fills the day map expandChat and hands it to the adapter. The shared
 * isloadMore flag, set before each fetch, decides whether results are appended or replace the list
 * and which refresh-layout finish call runs. Deleting removes the selected messages on the server,
 * then rebuilds messageList and expandChat from what is left.
 */
package com.template.module.chat.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.template.base.module.im.IMUtils
import com.template.base.module.model.bean.ChatMsgBean
import com.template.base.module.model.bean.RCMessage
import com.template.base.module.model.bean.UserMessageData
import com.template.base.module.utils.TimeUtil
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.module.chat.R
import com.template.module.chat.ui.adapter.ChatMsgPicAdapter
import com.template.module.chat.vm.ChatViewModel
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

/**
 * Every view is looked up by id with a non-null assertion, so the layout from layoutId must
 * contain all of these ids.
 */
public class ChatMsgPicActivity: BaseMvvmActivity() {

    private var mViewModel: ChatViewModel? = null
    private lateinit var groupId: String
    private lateinit var toUserId: String
    private lateinit var fromUser: UserMessageData
    private lateinit var targetId: String
    private lateinit var toUserName: String
    private lateinit var toUserNameRemark: String
    private lateinit var toUserHeadUrl: String

    /**
     * Set by onRefresh and onLoadMore before each fetch and read by the async callbacks, so a
     * second fetch started before the first returns changes how the first one's results are
     * handled.
     */
    var isloadMore: Boolean = false
    /**
     * Raw messages in load order; the last one anchors the next load-more page and the remote
     * fallback.
     */
    lateinit var messageList: ArrayList<Message>
    /**
     * Keys are "yyyy-MM-dd" day strings, and iteration follows insertion order, so days appear in
     * the order they are first met in the loaded messages.
     */
    val expandChat = LinkedTreeMap<String, ArrayList<ChatMsgBean>>()
    lateinit var adapter: ChatMsgPicAdapter
    /**
     * A page shorter than this is taken as the end of the data: 40 messages against 100 ends
     * loading with no more data.
     */
    var pageSize: Int = 100

    public companion object {

        /**
         * All six values travel as string extras and are read back in initParam under the same
         * keys.
         */
        fun startActivity(
            context: Context,
            toUserId: String,
            toUserName: String,
            toUserNameRemark: String,
            toUserHeadUrl: String,
            targetId: String,
            groupId: String,
        ) {
            val intent = Intent(context, ChatMsgPicActivity::class.java)
            intent.putExtra("toUserId", toUserId)
            intent.putExtra("toUserName", toUserName)
            intent.putExtra("toUserNameRemark", toUserNameRemark)
            intent.putExtra("toUserHeadUrl", toUserHeadUrl)
            intent.putExtra("targetId", targetId)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.chat_pic_video

    /**
     * Missing extras fall back to empty strings, but toUserId falls back to "0"; an empty groupId
     * later selects a private conversation.
     */
    override fun initParam() {
        groupId = intent.getStringExtra("groupId") ?: ""
        targetId = intent.getStringExtra("targetId") ?: ""
        toUserId = intent.getStringExtra("toUserId") ?: "0"
        toUserHeadUrl = intent.getStringExtra("toUserHeadUrl") ?: ""
        toUserName = intent.getStringExtra("toUserName") ?: ""
        toUserNameRemark = intent.getStringExtra("toUserNameRemark") ?: ""
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(ChatViewModel::class.java)
    }

    override fun initData() {

    }

    /**
     * messageList and adapter are created here and are used by the listeners and callbacks set up
     * afterwards.
     */
    override fun initView(savedInstanceState: Bundle?) {
        messageList = ArrayList()
        fromUser = UserMessageData(UserManager.getCurrentUid(), UserManager.getUserData()?.nickname, UserManager.getUserData()?.headImgUrl)
        adapter = ChatMsgPicAdapter(this)

        // The count label changes only in delete mode; an empty selection shows the plain prompt
        // instead of "0".
        adapter?.setOnActionChangeListener { _, _, _ ->
            if (adapter?.action == ChatMsgPicAdapter.MODE_DELETE) {
                if (adapter?.selectedMap!!.isEmpty()) {
                    findViewById<TextView>(R.id.tv_num)!!.text = "选择项目"
                } else {
                    findViewById<TextView>(R.id.tv_num)!!.text = "已选择 ${adapter?.selectedMap!!.size} 项"
                }
            }
        }

        findViewById<RecyclerView>(R.id.rl_album)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rl_album)!!.adapter = adapter
    }

    /**
     * autoRefresh starts the first load, which reaches onRefresh through the refresh listener
     * registered next.
     */
    override fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener {
            onRefresh()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener {
            onLoadMore()
        }
        // Each tap flips the adapter between preview and select modes; the delete bar is shown
        // only outside preview mode, and the title text offers the opposite action.
        findViewById<WtTitleBar>(R.id.title_bar)!!.tvRight.setOnClickListener {
            adapter?.toggleAction()
            if (adapter?.action == ChatMsgPicAdapter.MODE_PREVIEW) {
                findViewById<WtTitleBar>(R.id.title_bar)!!.tvRight.setText("选择")
                findViewById<FrameLayout>(R.id.fl_function)!!.visibility = View.GONE
            } else {
                findViewById<WtTitleBar>(R.id.title_bar)!!.tvRight.setText("取消")
                findViewById<FrameLayout>(R.id.fl_function)!!.visibility = View.VISIBLE
            }
        }
        // An empty selection only shows a toast; otherwise the user must confirm a dialog that
        // shows the selected count before anything is deleted.
        findViewById<FrameLayout>(R.id.ll_delete)!!.setOnClickListener {

            if (adapter?.selectedMap!!.isEmpty()) {
                ToastUtils.showToast("请选择要删除的项")
                return@setOnClickListener
            } else {
                val builder = AlertDialog.Builder(this)
                builder.setMessage("删除 ${adapter?.selectedMap!!.size} 项")

                builder.setPositiveButton("确定") { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    showDialogLoading()

                    // The selected map's values wrap the IM messages; only the Message objects are
                    // sent to the server call.
                    val array: MutableList<Message> = adapter.selectedMap!!.values
                        .map { it.message }.toMutableList()
                    val messages = array.toTypedArray()

                    // 删除服务端的选中消息
                    RongIMClient.getInstance()
                        .deleteRemoteMessages(getConversationType(), targetId, messages, object : RongIMClient.OperationCallback() {
                            // The callback may arrive off the main thread, so every list and view
                            // change is posted to the UI thread.
                            override fun onSuccess() {
                                runOnUiThread {
                                    dismissDialogLoading()
                                    // Removes every loaded message whose uId matches one of the
                                    // deleted ones; a message matching no deleted entry stays.
                                    val iterator = messageList.iterator()
                                    while (iterator.hasNext()) {
                                        val next = iterator.next()
                                        for (f in messages) {
                                            // 找到了
                                            if (TextUtils.equals(f.uId, next.uId)) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                    // expandChat has no per-item removal here, so the day groups
                                    // are cleared and rebuilt from a copy of the remaining
                                    // messages; the selection and count label are reset as well.
                                    var listAll = ArrayList<Message>()
                                    listAll.addAll(messageList)
                                    expandChat.clear()
                                    messageList.clear()
                                    adapter?.selectedMap!!.clear()
                                    findViewById<TextView>(R.id.tv_num)!!.text = "选择项目"
                                    messageList.addAll(listAll)
                                    converList(listAll)
                                    // Broadcasts the deleted messages to other listeners of this
                                    // key; nothing in this class subscribes to it.
                                    LiveEventBus.get<Any>("KEY_DELETE_MESSAGES")
                                        .post(messages.asList())
                                }
                            }

                            // On failure nothing local is removed and the selection is kept, so
                            // the user can retry.
                            override fun onError(errorCode: RongIMClient.ErrorCode) {
                                runOnUiThread {
                                    dismissDialogLoading()
                                    ToastUtils.showToast(errorCode.message)
                                }
                            }
                        })


                }
                builder.setNegativeButton("取消") { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }

                // 创建并显示对话框
                val dialog = builder.create()
                dialog.show()

            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .navigationBarColor(R.color.base_color_bar)
            .autoDarkModeEnable(true) //自动状态栏字体和导航栏图标变色
            .init()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun observeEvents() {
        super.observeEvents()
    }

    /**
     * Example: groupId "" gives PRIVATE, and any non-empty groupId gives GROUP; targetId is used
     * as the conversation id in both cases.
     */
    fun getConversationType(): Conversation.ConversationType {
        return if (TextUtils.isEmpty(groupId)) Conversation.ConversationType.PRIVATE else Conversation.ConversationType.GROUP
    }

    /**
     * The last loaded message's id is the paging anchor; with nothing loaded yet it passes -1, the
     * same value a refresh uses.
     */
    fun onLoadMore() {
        isloadMore = true
        val lastMessage = messageList.lastOrNull()
        getLocMsg(targetId, lastMessage?.messageId ?: -1)
    }


    /**
     * The data is not cleared here; getMsgSuccess replaces it only once the fetch returns.
     */
    fun onRefresh() {
        isloadMore = false
        getLocMsg(targetId, -1)
    }

    /**
     * Fetches up to pageSize local messages anchored at messageId and passes them on with isRemote
     * false, so an empty result triggers the server fallback.
     */
    private fun getLocMsg(targetId: String, messageId: Int) {
        IMUtils.getLocMsg(getConversationType(), targetId, messageId, pageSize, object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(msgs: List<Message>?) {
                getMsgSuccess(msgs, false)
            }

            // The toast appears only when envModel2 is 3. A failed refresh shows the error view,
            // while a failed load-more keeps the loaded list and only ends the footer.
            override fun onError(errorCode: RongIMClient.ErrorCode) {
                if (LibSession.bridge.envModel2 == 3) {
                    ToastUtils.showToast(errorCode.message)
                }
                if (isloadMore) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore(false)
                } else {
                    findViewById<View>(R.id.empty_view)!!.visibility = View.GONE
                    findViewById<View>(R.id.error_view)!!.visibility = View.VISIBLE
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh(false)
                }
            }

        })

    }


    /**
     * A non-empty page is appended on load-more or replaces everything on refresh. An empty local
     * page goes to the server, and an empty server page ends paging or shows the empty view.
     */
    private fun getMsgSuccess(messages: List<Message>?, isRemote: Boolean) {
        if (messages.isNullOrEmpty().not()) {
            findViewById<View>(R.id.empty_view)!!.visibility = View.GONE
            findViewById<View>(R.id.error_view)!!.visibility = View.GONE
            // On load-more, the new page is grouped into the existing day map, so its messages
            // join any day keys already present.
            if (isloadMore) {
                messageList.addAll(messages!!)
                converList(messages)

                // Example: pageSize 100 and 100 returned keeps load-more enabled, while 99
                // returned stops it.
                if (messages?.size!! < pageSize) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMoreWithNoMoreData()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
                }
            } else {
                // A refresh clears both the day map and the raw list first, so groups from the
                // earlier load are not kept.
                expandChat.clear()
                messageList.clear()
                messageList.addAll(messages!!)
                converList(messages)

                if (messages.size < pageSize) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefreshWithNoMoreData()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
                }
            }

        } else {
            // Only an empty server page ends the flow. An empty local page instead queries the
            // server from the last loaded message's sent time, or from 0 when nothing is loaded.
            if (isRemote) {
                if (isloadMore) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMoreWithNoMoreData()
                } else {
                    findViewById<View>(R.id.empty_view)!!.visibility = View.VISIBLE
                    findViewById<View>(R.id.error_view)!!.visibility = View.GONE
                    expandChat.clear()
                    messageList.clear()
                    converList(messageList)
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefreshWithNoMoreData()
                }
            } else {
                // 本地没有消息时从服务端拉取
                getRemoteMsg(targetId, if (messageList.isEmpty()) 0L else (messageList.last()?.sentTime ?: 0L))
            }
        }
    }

    /**
     * Shares the error handling of getLocMsg; its results come back with isRemote true, so an
     * empty page cannot trigger another fetch.
     */
    private fun getRemoteMsg(targetId: String, time: Long){
        IMUtils.getRemoteMsg(getConversationType(),targetId,time,object : RongIMClient.ResultCallback<List<Message>>(){
            override fun onSuccess(msgs: List<Message>?) {
                getMsgSuccess(msgs, true)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                if (LibSession.bridge.envModel2 == 3) {
                    ToastUtils.showToast(errorCode.message)
                }
                if (isloadMore) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore(false)
                } else {
                    findViewById<View>(R.id.empty_view)!!.visibility = View.GONE
                    findViewById<View>(R.id.error_view)!!.visibility = View.VISIBLE
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh(false)
                }
            }
        })
    }

    /**
     * Returns null for text messages whose RCMessage type is not 2 or 3 and for every other
     * objectName, and converList drops those. msgType 2 marks messages from toUserId and 3 marks
     * the rest; time is the message's sent time.
     */
    fun converItem(it: Message): ChatMsgBean? {
        var chatMsgBean = ChatMsgBean()
        chatMsgBean.message = it
        if (it.objectName == "RC:TxtMsg") {
            // The text content is parsed into RCMessage once objectName is checked, so the sender
            // and type checks below read the parsed payload.
            val textMessage = it.content as TextMessage
            val rcMessage = Gson().fromJson(textMessage.content, RCMessage::class.java)
            chatMsgBean.rcMessage = rcMessage
            // The numeric uid is turned into a string before comparing: uid 15 with toUserId "15"
            // gives msgType 2, and any other uid gives 3.
            if (TextUtils.equals("" + rcMessage.fromUser.uid, toUserId)) {
                if (rcMessage.type == 2 || rcMessage.type == 3) {
                    chatMsgBean.msgType = 2
                    chatMsgBean.time = it.sentTime
                    return chatMsgBean
                }
            } else {
                if (rcMessage.type == 2 || rcMessage.type == 3) {
                    chatMsgBean.msgType = 3
                    chatMsgBean.time = it.sentTime
                    return chatMsgBean
                }
            }
        } else if (it.objectName == "RC:ImgMsg") {
            // Image messages carry no RCMessage sender, so the IM senderUserId decides the side
            // instead; the picture shown is the message's own.
            chatMsgBean.rcMessage = RCMessage().apply { imgUrl = (it.content as ImageMessage).thumUri?.toString() }
            if (it.senderUserId == toUserId) {
                chatMsgBean.msgType = 2
                chatMsgBean.time = it.sentTime
            } else {
                chatMsgBean.msgType = 3
                chatMsgBean.time = it.sentTime
            }
            return chatMsgBean
        }
        return null
    }

    /**
     * Null messages and messages that converItem rejects are skipped. Each kept item is appended
     * to its day's list, and the whole map is pushed to the adapter after each call.
     */
    fun converList(messages: List<Message?>) {
        for (it in messages) {
            if (it == null) continue
            val converItem = converItem(it) ?: continue
            val date = converItem.time
            // Messages with sent times on the same calendar day, as formatted by TimeUtil, share
            // one key and land in one group.
            val str = TimeUtil.formatDate(date, "yyyy-MM-dd")
            if (expandChat.containsKey(str)) {
                val dayItems = expandChat.get(str)
                dayItems?.add(converItem)
                expandChat[str] = dayItems
            } else {
                var arrayList = ArrayList<ChatMsgBean>()
                arrayList.add(converItem)
                expandChat[str] = arrayList
            }
        }
        // The adapter receives the full day map as a list of (day, items) pairs, never just the
        // newly added page.
        adapter?.setList(expandChat.toList())
    }

}
