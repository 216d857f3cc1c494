/*
 * Searches the text messages of one private or group conversation for a keyword and lists the hits
 * page by page. Typing stores the keyword, and the keyboard search action posts a delayed handler
 * message. The handler shows the list and triggers a refresh, which calls searchMessages with
 * begin time 0; load-more calls it again with the last row's time. The RongIMClient callback
 * passes the raw hits to getMsgSuccess, which filters them through converList and converItem and
 * then replaces or appends adapter rows. The shared isloadMore flag is set before each search and
 * decides which of those paths the callback takes and which SmartRefreshLayout finish call ends
 * it.
 */
package com.template.module.chat.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.template.base.module.model.bean.ChatMsgBean
import com.template.base.module.model.bean.RCMessage
import com.template.base.module.utils.keyboard.hideKeyboard
import com.template.base.module.widget.ClearEditText
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.LibSession
import com.template.module.chat.R
import com.template.module.chat.ui.adapter.ChatSearchMsgAdapter
import com.template.module.chat.vm.ChatViewModel
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage

class ChatMsgSearchActivity : BaseMvvmActivity() {
    /**
     * Every lateinit field below mViewModel gets its value in initParam from an intent extra,
     * falling back to an empty string, or to "0" for toUserId.
     */
    private lateinit var mViewModel: ChatViewModel
    private lateinit var adapter: ChatSearchMsgAdapter
    /**
     * targetId is the conversation id passed to the search; groupId only chooses between private
     * and group type.
     */
    private lateinit var targetId: String
    private lateinit var groupId: String
    private lateinit var toUserId: String
    private lateinit var toUserHeadUrl: String
    private lateinit var toUserName: String
    private lateinit var toUserNameRemark: String
    override fun layoutId(): Int {
        return R.layout.chat_msg_search
    }

    override fun initParam() {
        groupId = intent.getStringExtra("groupId") ?: ""
        targetId = intent.getStringExtra("targetId") ?: ""
        // converItem compares toUserId as text with the parsed sender uid, so with the "0" default
        // any sender whose uid is not 0 counts as the current user.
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

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<SmartRefreshLayout>(R.id.page_search).run {
            setOnRefreshListener { onRefresh() }
            setOnLoadMoreListener { onLoadMore() }
        }
        // The remark is handed to the adapter once, when the adapter is built.
        adapter = ChatSearchMsgAdapter(this, toUserNameRemark)
        findViewById<RecyclerView>(R.id.rl_search).run {
            layoutManager = LinearLayoutManager(this@ChatMsgSearchActivity)
            adapter = this@ChatMsgSearchActivity.adapter
        }

        findViewById<ClearEditText>(R.id.et_name).run {
            // An empty keyword consumes the search action without searching; returning false for
            // other actions leaves them to the default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(keyword)) {
                        return@setOnEditorActionListener true
                    }
                    val m = Message.obtain()
                    m.what = 0
                    m.obj = keyword
                    // The handler only checks this text for emptiness; the search itself reads the
                    // keyword field when it runs.
                    mHandler.sendMessageDelayed(m, 280)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    keyword = s.toString()
                    if (TextUtils.isEmpty(keyword)) {
                        // Clearing the field only hides the list; its rows stay in the adapter
                        // until the next refresh replaces them.
                        this@ChatMsgSearchActivity.findViewById<SmartRefreshLayout>(R.id.page_search).visibility = View.GONE
                        return
                    }
                    // Example: pressing search and then typing one more letter within 280 ms drops
                    // the pending search, so search must be pressed again;
                    // removeCallbacksAndMessages(null) clears everything queued on this handler.
                    if (mHandler.hasMessages(0)) {
                        mHandler.removeCallbacksAndMessages(null)
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }

            })
        }

        // Hides the keyboard before finishing.
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            findViewById<ClearEditText>(R.id.et_name).hideKeyboard()
            finish()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .navigationBarColor(R.color.base_color_bar)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initListener() {
        // Any value posted on this key closes the screen while it is observed with this activity
        // as lifecycle owner.
        LiveEventBus.get<Any>("KEY_SEARCH_MESSAGE")
            .observe(this) {
                findViewById<ClearEditText>(R.id.et_name).hideKeyboard()
                finish()
            }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun observeEvents() {
        super.observeEvents()
    }

    /**
     * Read by searchMessages and converItem at the moment they run, not captured per request.
     */
    var keyword: String = ""
    /**
     * Serves as both the request size and the threshold: fewer raw hits than this marks the last
     * page.
     */
    var pageSize: Int = 100

    /**
     * Refresh passes begin time 0 and load-more passes the last row's time; results go to
     * getMsgSuccess.
     */
    fun searchMessages(beginTime: Long) {
        RongIMClient.getInstance().searchMessages(
            conversationType,
            targetId,
            keyword,
            pageSize,
            beginTime,
            object :
                RongIMClient.ResultCallback<List<io.rong.imlib.model.Message?>?>() {
                override fun onSuccess(messages: List<io.rong.imlib.model.Message?>?) {
                    getMsgSuccess(messages)
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    // The error text is shown only when envModel2 equals 3; otherwise failures
                    // show no toast.
                    if (LibSession.bridge.envModel2 == 3)
                        ToastUtils.showToast(errorCode.message)
                    // A failed load-more keeps the existing rows, while a failed refresh swaps the
                    // empty view for the error view.
                    if (isloadMore)
                        findViewById<SmartRefreshLayout>(R.id.page_search).finishLoadMore(
                            false
                        )
                    else {
                        findViewById<View>(R.id.empty_view).visibility = View.GONE
                        findViewById<View>(R.id.error_view).visibility = View.VISIBLE
                        findViewById<SmartRefreshLayout>(R.id.page_search).finishRefresh(
                            false
                        )
                    }
                }
            })

    }

    private fun getMsgSuccess(messages: List<io.rong.imlib.model.Message?>?) {
        // A null or empty list counts as no hits.
        if (null != messages && messages.isNotEmpty()) {
            findViewById<View>(R.id.empty_view).visibility = View.GONE
            findViewById<View>(R.id.error_view).visibility = View.GONE
            // converList can return fewer rows than there are messages, since it drops rejected
            // items.
            val chatMsgBeans = converList(messages as List<io.rong.imlib.model.Message>)
            if (isloadMore) {
                adapter.addData(chatMsgBeans)
                // Compares the raw hit count, not the kept rows: 100 hits with 40 rejected still
                // counts as a full page and keeps load-more open, while 99 hits ends it.
                if (messages.size<pageSize){
                    findViewById<SmartRefreshLayout>(R.id.page_search)
                        .finishLoadMoreWithNoMoreData()
                }else{
                    findViewById<SmartRefreshLayout>(R.id.page_search)
                        .finishLoadMore()
                }
            } else {
                adapter.setList(chatMsgBeans)
                if (messages.size<pageSize){
                    findViewById<SmartRefreshLayout>(R.id.page_search)
                        .finishRefreshWithNoMoreData()
                }else{
                    findViewById<SmartRefreshLayout>(R.id.page_search)
                        .finishRefresh()
                }
            }
        } else {
            if (isloadMore)
                findViewById<SmartRefreshLayout>(R.id.page_search).finishLoadMoreWithNoMoreData()
            else {
                findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
                findViewById<View>(R.id.error_view).visibility = View.GONE
                // Clears the rows from an earlier keyword so only the empty view remains.
                adapter.setNewInstance(null)
                findViewById<SmartRefreshLayout>(R.id.page_search).finishRefreshWithNoMoreData()
            }
        }
    }

    /**
     * Worked out from groupId on each access: an empty groupId gives PRIVATE, any other value
     * GROUP.
     */
    val conversationType: Conversation.ConversationType
        get() = if (TextUtils.isEmpty(groupId)) {
            Conversation.ConversationType.PRIVATE
        } else {
            Conversation.ConversationType.GROUP
        }

    /**
     * Written only by onLoadMore and onRefresh and read in both callback paths, so it must be set
     * before searchMessages is called.
     */
    var isloadMore = false
    fun onLoadMore() {
        isloadMore = true
        // With no rows shown there is no begin time for the next page, so load-more ends here.
        val last = adapter.data.lastOrNull()
        if (last == null) {
            findViewById<SmartRefreshLayout>(R.id.page_search).finishLoadMoreWithNoMoreData()
            return
        }
        // The row time is receivedTime or sentTime, depending on the sender branch taken in
        // converItem.
        searchMessages(last.time)
    }

    fun onRefresh() {
        isloadMore = false
        searchMessages(0)
    }

    // Runs the delayed search request posted from the keyboard search action
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // autoRefresh fires the refresh listener, which runs onRefresh and a first-page
            // search.
            if (msg.what == 0) {
                val data = msg.obj.toString()
                if (!TextUtils.isEmpty(data)) {
                    findViewById<SmartRefreshLayout>(R.id.page_search).visibility = View.VISIBLE
                    findViewById<SmartRefreshLayout>(R.id.page_search).autoRefresh()
                }
            }
        }
    }

    /**
     * Turns one search hit into a row, or null when it is not a text message whose parsed body
     * contains the keyword. Any content type other than TextMessage returns null here.
     */
    fun converItem(it: io.rong.imlib.model.Message): ChatMsgBean? {
        val chatMsgBean = ChatMsgBean()
        chatMsgBean.message = it
        val textMessage = it.content as? TextMessage ?: return null
        // The TextMessage body itself holds JSON for RCMessage; a Gson parse error is not caught
        // here and passes up to the caller.
        val msg = Gson().fromJson(
            textMessage.content,
            RCMessage::class.java
        )
        chatMsgBean.rcMessage = msg
        // Besides being a TextMessage, the hit must carry the object name "RC:TxtMsg".
        if (it.objectName == "RC:TxtMsg") {
            // The uid is joined to "" so it compares as text; a match marks the row as the other
            // party's (msgType 0, receivedTime), any other sender as the current user's (msgType
            // 1, sentTime).
            if (TextUtils.equals("" + msg.fromUser.uid, toUserId)) {
                //toUser
                if (msg.type == 1) {
                    //文字消息
                    if (msg.content.contains(keyword)) {
                        // Both branches require parsed type 1 and a case-sensitive substring
                        // match: keyword "Hi" matches "Hi there" but not "hi there".
                        chatMsgBean.msgType = 0
                        chatMsgBean.time = it.receivedTime
                        return chatMsgBean
                    }
                }
            } else {
                //myself
                if (msg.type == 1) {
                    //文字消息

                    if (msg.content.contains(keyword)) {
                        chatMsgBean.msgType = 1
                        chatMsgBean.time = it.sentTime
                        return chatMsgBean
                    }
                }
            }
        }
        return null
    }


    /**
     * Keeps the input order and skips null entries as well as items converItem rejects.
     */
    fun converList(list: List<io.rong.imlib.model.Message>): ArrayList<ChatMsgBean> {
        val temp = ArrayList<ChatMsgBean>()
        list.forEach {
            if (it != null) {
                val converItem = converItem(it)
                if (converItem != null) {
                    temp.add(converItem)
                }
            }
        }
        return temp
    }

    companion object {
        /**
         * The extra keys written here must match the ones read in initParam.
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
            val intent = Intent(context, ChatMsgSearchActivity::class.java)
            intent.putExtra("toUserId", toUserId.toString())
            intent.putExtra("toUserName", toUserName)
            intent.putExtra("toUserNameRemark", toUserNameRemark)
            intent.putExtra("toUserHeadUrl", toUserHeadUrl)
            intent.putExtra("targetId", targetId)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }
}
