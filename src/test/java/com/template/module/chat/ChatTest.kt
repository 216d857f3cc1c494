/*
 * Runs the chat module's screens against the server with the real IM client. setUp logs in one
 * user, registers a peer, fetches the peer's IM token, hosts ChatIndexFragment and waits for the
 * IM connection. The peer's side is plain HTTP to the server's im/send, im/poll and im/receipt
 * routes, so a test can make messages arrive, read what the app sent and send read receipts.
 * settle runs the main looper and its clock until a condition holds. started() brings up the
 * activity the app launched last, so screens chain from taps as they do in use.
 */
package com.template.module.chat

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.city.friend.emojipicker.components.emoji.EmojiDrawer
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.DoubleUtils
import com.template.app.AppTests
import com.template.app.App
import com.template.base.module.event.OperUserInBlackListEvent
import com.template.base.module.im.IMMessageReceive
import com.template.base.module.im.IMUtils
import com.template.base.module.im.ThirdImClient
import com.template.base.module.login
import com.template.base.module.model.bean.RCMessage
import com.template.base.module.model.bean.UserMessageData
import com.template.base.module.manager.InitDataManager
import com.template.base.module.net.TYDomainProviderConfig
import com.template.lib.common.utils.AndroidSpUtils
import com.template.lib.net.LibBridge
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.UserData
import com.template.module.chat.ui.activity.ChatMsgActivity
import com.template.module.chat.ui.adapter.ChatMsgAdapter
import com.template.module.chat.ui.adapter.MainChatAdapter
import io.rong.imlib.model.Conversation
import com.template.module.chat.ui.fragment.ChatIndexFragment
import com.template.stubserver.StubServer
import com.template.stubserver.User
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID

/** The chat jobs, with a second user driven through the stand-in server as their own IM client would. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * A getter rather than a stored value, because each test runs with a new Application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var me: User
    private lateinit var peer: User
    private lateinit var peerIm: String
    private lateinit var host: AppCompatActivity
    private lateinit var list: RecyclerView
    /**
     * Collects the second argument of each startInviteActivity call made through the bridge proxy.
     */
    private val invites = ArrayList<Int>()

    companion object {
        /** One server for the class: its ids go on growing, so each test's users and groups are new to the IM store. */
        private val server by lazy { StubServer.start(0) }
    }

    @Before
    fun setUp() {
        // The domain setting and initNet run before every test, because the class owns its server
        // and each test has a new Application.
        AndroidSpUtils.put(TYDomainProviderConfig.KEY_API_DOMAIN, server.baseUrl())
        TYDomainProviderConfig.init(app)
        InitDataManager.setInitThirdsdkKey(true)
        InitDataManager.initNet(app)
        // The nickname is set on the server's user record. The saved UserData repeats it locally
        // and sets lookMessageRead to 1.
        me = login(server, "13900000001").apply { nickname = "阿明" }
        UserManager.saveUserData(UserData().apply { id = me.id; nickname = "阿明"; headImgUrl = ""; lookMessageRead = 1 })
        peer = server.state().register("13900000002").apply { nickname = "小红" }
        // The peer's IM token comes from the token route, called with a token the server issues
        // for the peer. peerSends and peerInbox send it as im-token.
        peerIm = JSONObject(http("ons-user/getRongCloud/token?isLogin=1&userId=${peer.id}", null, "Authorization", "Bearer " + server.state().issueToken(peer)))
            .getJSONObject("data").getString("token")
        // A dynamic proxy implements every LibBridge method. startInviteActivity calls are
        // recorded, methods returning a primitive int give 0, and all others return null.
        LibSession.bridge = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LibBridge::class.java)) { _, m, args ->
            if (m.name == "startInviteActivity") invites.add(args[1] as Int)
            if (m.returnType == Int::class.javaPrimitiveType) 0 else null
        } as LibBridge
        // Granted up front for the picture and camera flows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // as the splash screen starts the IM; the chat tab then logs it in
        IMUtils.getInstance().init(ThirdImClient.RongYunIM, app)
        IMMessageReceive.getInstance().init(app)
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatIndexFragment()).commitNow()
        // The chat tab logs the IM in. Messages can arrive only after the connection is up.
        settle { RongIMClient.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED }
        list = host.findViewById(R.id.rcChat)
    }

    @After
    fun tearDown() {
        // Logging out keeps one test's IM session from carrying into the next. The domain config
        // is then set up again without the app.
        RongIMClient.getInstance().logout()
        TYDomainProviderConfig.init(null)
    }

    /** Runs the main thread (its clock too) while replies come in, until the condition holds. */
    private fun settle(condition: () -> Boolean) {
        // The limit is ten seconds. Each pass moves the looper clock on by 50 ms, so delayed posts
        // run, then sleeps 20 ms for replies from other threads.
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * The default header is the peer's im-token; callers pass Authorization for user routes. With
     * a body, doOutput turns the request into a POST of JSON. The reply is read whole as UTF-8,
     * and an error status throws when the input stream is opened.
     */
    private fun http(path: String, body: JSONObject?, header: String = "im-token", value: String = peerIm): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty(header, value)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** The peer sends a chat message to a conversation (their side of it). */
    private fun peerSends(type: String, targetId: String, text: String) {
        // The payload is the app's own RCMessage, as JSON inside a TextMessage and encoded by the
        // SDK. Each message gets a fresh uId and the current time.
        val rc = RCMessage().apply {
            this.type = 1; content = text
            fromUser = UserMessageData(peer.id, "小红", ""); toUser = UserMessageData(me.id, "阿明", "")
        }
        http("im/send", JSONObject().put("type", type).put("targetId", targetId).put("uId", UUID.randomUUID().toString())
            .put("sentTime", System.currentTimeMillis()).put("objectName", "RC:TxtMsg")
            .put("data", String(TextMessage.obtain(Gson().toJson(rc)).encode())))
    }

    /** What reached the peer since the last look. */
    private fun peerInbox() = JSONObject(http("im/poll", null)).getJSONArray("data")

    /**
     * Reads the text of each shown toast from its custom toast_text view, in the order shown.
     */
    private fun toasts() = shadowOf(app).shownToasts.map { it.view.findViewById<TextView>(com.template.lib.common.R.id.toast_text).text.toString() }

    /**
     * Lays out the conversation list at 1080×2000 first, because view holders exist only after
     * layout. The row at i must then be within that area.
     */
    private fun row(i: Int, id: Int): TextView {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        return list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(id)
    }

    /** The activity the app started last, brought up. */
    private fun <T : AppCompatActivity> started(): ActivityController<T> {
        var intent: Intent? = null
        // nextStartedActivity takes each intent off the queue when read, so a later started() sees
        // only later launches.
        settle { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        // The class comes from the intent's component. The caller's type argument is checked only
        // when the result is used as that type.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<T>, intent).setup()
    }

    /** Opens the chat as the user module does (through the bridge): a group made for the pair. */
    private fun openChat(): ActivityController<ChatMsgActivity> {
        ChatMsgActivity.start(host, "${peer.id}", "小红", "")
        return started()
    }

    private fun ChatMsgActivity.send(text: String) {
        findViewById<EditText>(R.id.embedded_text_editor).setText(text)
        findViewById<View>(R.id.tvSend).performClick()
    }

    /** Picture button, album, and the first of the phone's pictures chosen in the gallery. */
    private fun ChatMsgActivity.pickPicture() {
        findViewById<View>(R.id.ivPic).performClick()
        // Waits for the sheet that has the album option.
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_album) != null }
        // the picker refuses taps that follow its last one within a moment of the (per test) clock
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_album).performClick()
        AppTests.pickInGallery()
    }

    /**
     * The same layout pass as row, applied to the chat's own list.
     */
    private fun ChatMsgActivity.rows(): RecyclerView = findViewById<RecyclerView>(R.id.rcChat).apply { measure(0, 0); layout(0, 0, 1080, 2000) }

    @Test
    fun conversationListShowsArrivalsPinsClearsAndDeletes() {
        var pinned = false
        peerSends("PRIVATE", "${me.id}", "在吗")
        // Waits for the row to appear with an unread count of 1.
        settle { list.adapter!!.itemCount == 1 && row(0, R.id.tvUnread).text == "1" }
        assertEquals("在吗", row(0, R.id.tvMsg).text.toString())
        assertEquals("小红", row(0, R.id.tvName).text.toString())
        assertTrue(row(0, R.id.tvTime).text.isNotEmpty())
        peerSends("PRIVATE", "${me.id}", "晚上好")
        settle { row(0, R.id.tvUnread).text == "2" && row(0, R.id.tvMsg).text == "晚上好" }

        // The long press opens an AlertDialog list. Item 0 pins the conversation; item 1, used
        // below, deletes it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // First the adapter must show the row pinned. The next settle then checks the IM store as
        // well.
        settle { (list.adapter as MainChatAdapter).conversations[0].isTop }
        // getChatList's callback sets pinned, and the let hands back the value from the last
        // finished query. The loop therefore repeats the query until the first stored conversation
        // is on top.
        settle { IMUtils.getChatList(0, 50, object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(c: List<Conversation>?) { pinned = c!![0].isTop }
            override fun onError(e: RongIMClient.ErrorCode?) {}
        }).let { pinned } }

        // opening the chat reads it: back on the list the count is gone
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chat = started<ChatMsgActivity>()
        settle { chat.get().chatAdapter.itemCount == 2 }
        chat.pause()
        // The badge is checked after the chat pauses, as it does when the user goes back to the
        // list.
        settle { row(0, R.id.tvUnread).visibility == View.GONE }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Delete asks for confirmation in a second dialog.
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_delete_sure) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete_sure).performClick()
        settle { list.adapter!!.itemCount == 0 }
    }

    @Test
    fun chatSendsTextEmojiAndPictureRecallsAndShowsReceiptsAndHistory() {
        val chat = openChat().get()
        chat.findViewById<View>(R.id.emoji_toggle).performClick()
        // The emoji drawer is the second child of the container. Tapping its first item puts an
        // emoji into the editor.
        val drawer = chat.findViewById<android.view.ViewGroup>(R.id.layout_container).getChildAt(1) as EmojiDrawer
        (drawer.getChildAt(0) as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 600) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Keeps the editor's current text, including the emoji, and adds the words after it.
        chat.send(chat.findViewById<EditText>(R.id.embedded_text_editor).text.toString() + "你好")
        // data[0] is the newest message: the list runs newest first, as the later indexes show
        // (picture at 0, text at 1).
        settle { chat.chatAdapter.data.firstOrNull()?.message?.sentStatus == Message.SentStatus.SENT }
        // The first entry in the peer's inbox is the text. Its targetId is the group id used for
        // the receipt and the reply below.
        val sent = peerInbox().getJSONObject(0)
        assertTrue(sent.getString("data").contains("😀你好"))
        val groupId = sent.getString("targetId")

        // a picture from the gallery
        chat.pickPicture()
        settle { chat.chatAdapter.data.first().let { it.msgType == ChatMsgAdapter.CHAT_TYPE_PIC_RIGHT && it.message.sentStatus == Message.SentStatus.SENT } }
        // The picture was uploaded first: its url points at the server's files/ path.
        assertTrue(chat.chatAdapter.data.first().rcMessage.imgUrl.startsWith(server.baseUrl() + "files/"))

        // the peer reads the text: its tick turns read
        val text = chat.chatAdapter.data[1]
        // A GROUP receipt for the text's uId, sent as the peer's client would send it.
        http("im/receipt", JSONObject().put("type", "GROUP").put("targetId", groupId).put("uIds", JSONArray().put(text.message.uId)))
        settle { chat.chatAdapter.data[1].message.readReceiptInfo.respondUserIdList.containsKey("${peer.id}") }
        chat.rows()
        assertEquals(Message.SentStatus.READ, chat.chatAdapter.data[1].message.sentStatus)

        // recall the picture: gone here and on the peer's side
        chat.rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivPic).performLongClick()
        // The recall option is in a popup window, not a dialog.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.recall).performClick()
        settle { chat.chatAdapter.itemCount == 1 }
        // The last entry in the peer's inbox must be a recall.
        settle { peerInbox().let { it.length() > 0 && it.getJSONObject(it.length() - 1).getString("kind") == "recall" } }

        // a message from the peer arrives; reopened, the chat shows its history
        peerSends("GROUP", groupId, "收到啦")
        // The peer's reply shows as the newest item.
        settle { chat.chatAdapter.data.first().rcMessage.content == "收到啦" }
        chat.finish()
        // A new chat activity loads the history: the text and the peer's reply, without the
        // recalled picture.
        val again = openChat().get()
        settle { again.chatAdapter.itemCount == 2 }
        assertEquals("收到啦", again.chatAdapter.data[0].rcMessage.content)
    }

    @Test
    fun filteredWordIsRefusedWithTheServersReason() {
        val chat = openChat().get()
        chat.send("加我微信")
        // The server's refusal reaches the user as a toast, and no bubble stays in the list.
        settle { toasts().contains("内容包含敏感词，请修改") }
        settle { chat.chatAdapter.itemCount == 0 }
    }

    @Test
    fun pastTheChatLimitTheAppSaysSo() {
        // The user is put at level 2, and the daily chat allowance in levels[1] is set to 0, so
        // opening a chat is over the limit.
        me.level = 2
        server.state().levels[1].chatEverydayNumber = 0
        // finally restores the allowance on the shared server, which the class's other tests also
        // use.
        try {
            ChatMsgActivity.start(host, "${peer.id}", "小红", "")
            settle { toasts().contains(app.getString(R.string.over_access_limit_chat)) }
        } finally {
            server.state().levels[1].chatEverydayNumber = 10
        }
        // Over the limit, the app shows the toast, asks the bridge for the invite screen with the
        // user's id, and starts no chat activity.
        assertEquals(listOf(me.id), invites)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun settingsPinRemarkClearBlockAndReport() {
        val controller = openChat()
        val chat = controller.get()
        chat.send("第一条")
        settle { chat.chatAdapter.data.firstOrNull()?.message?.sentStatus == Message.SentStatus.SENT }
        chat.findViewById<View>(R.id.ivMore).performClick()
        // Pauses the chat, as the settings screen opening over it would.
        controller.pause()
        val settings = started<AppCompatActivity>().get()

        // Checking the switch pins the conversation, and the host's list must show it pinned.
        settings.findViewById<android.widget.CompoundButton>(R.id.sw_top).isChecked = true
        settle { list.adapter!!.itemCount == 1 && (list.adapter as MainChatAdapter).conversations[0].isTop }

        settings.findViewById<View>(R.id.ll_set_remark).performClick()
        val remark = started<AppCompatActivity>()
        remark.get().findViewById<EditText>(R.id.et_love).setText("红红")
        remark.get().findViewById<View>(R.id.tv_save).performClick()
        settle { chat.findViewById<TextView>(R.id.tvName).text == "红红" }
        shadowOf(Looper.getMainLooper()).idle()
        // Idles once more so that a second toast would have been shown by now. Exactly one is
        // expected.
        assertEquals(1, toasts().count { it == "修改备注成功" })
        // Resuming and then pausing the chat makes the list pick up the remark name.
        controller.resume().pause()
        settle { row(0, R.id.tvName).text == "红红" }

        settings.findViewById<View>(R.id.ll_report).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Chooses the first reason in the report sheet.
        sheet.findViewById<RadioButton>(com.template.base.module.R.id.btn1).isChecked = true
        sheet.findViewById<View>(com.template.base.module.R.id.report_submit).performClick()
        settle { toasts().contains("举报成功") }

        settings.findViewById<View>(R.id.ll_clear_msg_record).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.template.base.module.R.id.fl_clear_msg).performClick()
        settle { toasts().contains("聊天记录已清空") && chat.chatAdapter.itemCount == 0 }

        // blocked from the profile: the chat says so on the next message
        http("ons-user/user/addBlockInfo", JSONObject().put("blockId", peer.id), "Authorization", UserManager.token)
        // The block is added over HTTP, away from the chat, so the event the app posts for a block
        // is posted here by hand.
        LiveEventBus.get(OperUserInBlackListEvent::class.java).post(OperUserInBlackListEvent(true))
        controller.resume()
        // The chat learns of the block when it resumes.
        settle { chat.isInMyBlackList }
        chat.send("还在吗")
        // A message sent to a blocked peer ends FAILED, with the block note shown in its bubble.
        settle { chat.chatAdapter.data.firstOrNull()?.message?.sentStatus == Message.SentStatus.FAILED }
        val bubble = chat.rows().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("消息未发出，你已把对方拉黑", bubble.findViewById<TextView>(R.id.tv_black_list).text.toString())
    }

    @Test
    fun searchFindsMessagesAndTheBrowserShowsPictures() {
        val chat = openChat().get()
        chat.send("周末去看海")
        chat.send("好呀")
        // Both texts must be SENT before the picture is picked.
        settle { chat.chatAdapter.data.count { it.message.sentStatus == Message.SentStatus.SENT } == 2 }
        chat.pickPicture()
        settle { chat.chatAdapter.data.first().message.sentStatus == Message.SentStatus.SENT && chat.chatAdapter.data.first().rcMessage.imgUrl != null }
        chat.findViewById<View>(R.id.ivMore).performClick()
        val settings = started<AppCompatActivity>().get()

        settings.findViewById<View>(R.id.ll_msg_record).performClick()
        val search = started<AppCompatActivity>().get()
        // IME_ACTION_SEARCH submits the query the way the keyboard's search key would.
        search.findViewById<EditText>(R.id.et_name).apply { setText("看海"); onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) }
        val hits = search.findViewById<RecyclerView>(R.id.rl_search)
        // One hit: only the first text contains the query.
        settle { hits.adapter!!.itemCount == 1 }

        settings.findViewById<View>(R.id.ll_msg_pic).performClick()
        val pictures = started<AppCompatActivity>().get()
        val days = pictures.findViewById<RecyclerView>(R.id.rl_album)
        // Pictures are grouped by day. There is one day row, and its grid holds the single
        // picture.
        settle { days.adapter!!.itemCount == 1 }
        days.measure(0, 0)
        days.layout(0, 0, 1080, 2000)
        val grid = days.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rc)
        assertEquals(1, grid.adapter!!.itemCount)
    }
}
