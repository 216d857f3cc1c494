/*
 * Drives the community screens end to end under Robolectric: the real MainActivity, its feed
 * fragments and the activities they open, all talking to a StubServer whose state the tests read
 * and change. setUp gives each test a fresh city and two new accounts; the author acts straight
 * over HTTP with their token, while the UI acts as the second account, as the favour(meId,
 * authorId) check shows. Every wait goes through settle, which pumps the main looper until a
 * condition holds, and rows are read only after a RecyclerView is measured and laid out so its
 * view holders exist.
 */
package com.template.module.community

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.template.app.AppTests
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.widget.DragDropGridHelper
import com.template.base.module.widget.bottomBar.BottomTabLayout
import com.template.lib.net.event.LocationEvent
import com.template.lib.net.manager.UserManager
import com.template.module.community.ui.activity.SquareMsgActivity
import com.template.module.community.ui.activity.SquarePublishActivity
import com.template.module.community.ui.activity.TrendsInfoActivity
import com.template.module.community.ui.adapter.SquareAdapter
import com.template.module.community.ui.adapter.SquareImgSendAdapter
import com.template.module.community.ui.adapter.SquarePublishImgAdapter
import com.template.module.community.ui.fragment.CommunityFragment
import com.template.module.community.ui.fragment.CommunityHomeFragment
import com.template.module.community.ui.fragment.CommunityLikeFragment
import com.template.module.community.ui.fragment.CommunityNearbyFragment
import com.template.module.community.ui.pop.CommentDialogFragment
import com.template.module.main.ui.activity.MainActivity
import com.template.module.user.ui.activity.MyMomentsActivity
import com.template.module.user.ui.adapter.MyMomentsAdapter
import com.template.stubserver.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The square's jobs from the main screen's community tab, with an author driven through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private lateinit var authorToken: String
    private var authorId = 0
    private var meId = 0
    /** Each test's own city: the feeds show its moments only. */
    private lateinit var city: String

    @Before
    fun setUp() {
        server = AppTests.connect()
        // Mixing System.nanoTime into the city and phone numbers keeps this test's data apart from
        // what earlier tests left in the same server state; n = 123456 gives city "城123456" and
        // phones "13701234561" and "13701234562", while a small n such as 42 gives a shorter
        // "1370421".
        val n = System.nanoTime() % 1000000
        city = "城$n"
        // Saved before any screen opens, so the publish page shows this city (checked later) and
        // new moments carry it.
        UserManager.saveLastLoc(LocationEvent(39.9, 116.4, "省", city)) // as a location fix does
        AppTests.login("1370${n}1").also { authorToken = it.token!!; authorId = it.uid }
        meId = AppTests.login("1370${n}2").uid
        server.state().user(authorId).nickname = "作者"
        BlackListFilterUtil.init() // as the splash screen does
        // The picture picker needs storage access; granting it up front keeps a permission request
        // from interrupting the flows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Polls for up to ten seconds of real time; each round moves the main looper 50 ms forward and
     * sleeps 10 ms so network threads can answer, and it throws IllegalStateException "timed out"
     * once the deadline passes.
     */
    private fun settle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The author's own client: a request with their token, answering the envelope's data. */
    private fun author(path: String, body: String): JSONObject {
        // Setting doOutput and writing a body makes HttpURLConnection send a POST.
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $authorToken")
        c.setRequestProperty("Content-Type", "application/json")
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        // Reads the whole response envelope; an error status makes inputStream throw instead of
        // returning JSON.
        return JSONObject(c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    }

    /**
     * place is a raw JSON fragment spliced after mediaUrl, so it must begin with a comma; returns
     * the new moment's id from data.
     */
    private fun publish(text: String, place: String = "") =
        author("ons-cms/api/user/post/publish", """{"content":"$text","city":"$city","mediaUrl":[]$place}""").getJSONObject("data").getLong("id")

    /** The main screen on its community tab. */
    private fun square(): CommunityHomeFragment {
        // setup runs the activity through create, start and resume before the tab switch.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomTabLayout>(com.template.module.main.R.id.bottom_tab).switchTab(BottomTabLayout.TAB_INDEX_1)
        lateinit var home: CommunityHomeFragment
        // The fragment appears asynchronously after the switch, so this waits until the fragment
        // manager holds it.
        settle { main.supportFragmentManager.fragments.filterIsInstance<CommunityHomeFragment>().firstOrNull()?.also { home = it } != null }
        return home
    }

    /**
     * The reified T picks which child feed to wait for; its list is laid out at 1080 by 8000 so
     * every loaded row gets a view holder.
     */
    private inline fun <reified T : Fragment> CommunityHomeFragment.feed(): SquareAdapter {
        lateinit var rc: RecyclerView
        settle { childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rc)?.takeIf { it.adapter != null }?.also { rc = it } != null }
        rc.measure(0, 0)
        rc.layout(0, 0, 1080, 8000)
        return rc.adapter as SquareAdapter
    }

    /**
     * Positions are shifted by the header count, so row(0) is the first moment; the !! fails when
     * that row was never laid out.
     */
    private fun SquareAdapter.row(i: Int): View = recyclerView.findViewHolderForAdapterPosition(i + headerLayoutCount)!!.itemView

    /**
     * The app's toasts use a custom view, so the text is read from its toast_text view; null when
     * no toast has been shown.
     */
    private fun toast() = shadowOf(app).shownToasts.lastOrNull()?.view?.findViewById<TextView>(com.template.lib.common.R.id.toast_text)?.text?.toString()

    /**
     * nextStartedActivity consumes the intent it returns, so each call gets the next activity the
     * app asked for and builds it from that same intent.
     */
    private fun <T : Activity> started(): T {
        lateinit var intent: Intent
        settle { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    private fun SquareAdapter.refreshLayout() = recyclerView.parent as SmartRefreshLayout

    @Test
    fun feedsShowTheServersMomentsPageByPageAndHideABlockedUser() {
        // Twenty plain moments, then one with coordinates; being newest, it heads the feed, the
        // first page holds 20 and loading more brings the 21st.
        repeat(20) { publish("动态$it") }
        publish("附近的动态", ""","latitude":39.9,"longitude":116.4""")
        val home = square()
        val square = home.feed<CommunityFragment>()
        settle { square.data.size == 20 }
        assertEquals("附近的动态", square.data[0].content)
        square.refreshLayout().autoLoadMore()
        settle { square.data.size == 21 }
        // Only the moment that carries latitude and longitude shows in the nearby feed.
        settle { home.feed<CommunityNearbyFragment>().data.map { it.content } == listOf("附近的动态") }

        // I like the author: their moments fill the like feed
        square.row(0).findViewById<View>(R.id.tv_like_user).performClick()
        // The tap on row 0 hearts its author; the server's favour record confirms the request
        // arrived.
        settle { server.state().favour(meId, authorId) != null }
        home.mBinding.layoutLike.performClick()
        val liked = home.feed<CommunityLikeFragment>()
        // The like feed lists the hearted author's moments, its first page holding 20 of the 21.
        settle { liked.data.size == 20 }

        BlackListFilterUtil.addOneInBlackList(authorId)
        // Blocking the author empties both feeds that were already loaded, without a new request.
        settle { square.data.isEmpty() && liked.data.isEmpty() }
        BlackListFilterUtil.removeOneInBlackList(authorId) // the list outlives the test
    }

    /**
     * Which drawable resource the like icon was built from, so a row's heart can be compared with
     * icon_like or icon_unlike.
     */
    private fun View.heart() = shadowOf(findViewById<ImageView>(R.id.ivLike).drawable).createdFromResId

    @Test
    fun likeAndUnlikeAMomentAndTheAuthorSeesTheNotice() {
        publish("今天天气真好")
        val square = square().feed<CommunityFragment>()
        settle { square.data.size == 1 }
        square.row(0).findViewById<View>(R.id.layoutLike).performClick()
        // The first tap likes the moment, the count goes to 1 and the heart fills; the second tap
        // takes both back.
        settle { square.row(0).findViewById<TextView>(R.id.tvZan).text == "1" }
        assertEquals(R.mipmap.icon_like, square.row(0).heart())
        square.row(0).findViewById<View>(R.id.layoutLike).performClick()
        settle { square.row(0).findViewById<TextView>(R.id.tvZan).text == "0" }
        assertEquals(R.mipmap.icon_unlike, square.row(0).heart())

        // the author opens the square: one unread message, the like
        AppTests.login(server.state().user(authorId).mobile)
        val home = square()
        settle { home.mBinding.tvUnRead.text == "1" }
        home.mBinding.layoutMsg.performClick()
        val msg = started<SquareMsgActivity>()
        settle { msg.findViewById<RecyclerView>(R.id.rc)?.adapter?.itemCount == 1 }
        // Laid out before reading, since a RecyclerView binds no rows until it has a size.
        val row = msg.findViewById<RecyclerView>(R.id.rc).apply { measure(0, 0); layout(0, 0, 1080, 2000) }.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("赞了你的动态", row.findViewById<TextView>(R.id.tvContent).text)
    }

    /** The picture button, the album, and these pictures chosen in the gallery (the picker's result handed back). */
    private fun SquarePublishActivity.pick(vararg names: String) {
        findViewById<View>(R.id.ivImg).performClick()
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_album) != null }
        // the picker refuses taps that follow its last one within a moment of the (per test) clock
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_album).performClick()
        // Also consumes the picker's intent, so a later started() call does not return it.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(app).nextStartedActivity.component!!.className)
        // Each file holds its own name as content, so the bytes the server stores later reveal
        // which picture landed where.
        val media = names.map { LocalMedia.generateLocalMedia(app, File(app.cacheDir, it).apply { writeText(it) }.path) }
        // Hands the chosen media straight to the selector's result callback, as the gallery would
        // on confirm.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(media))
    }

    @Test
    fun publishAMomentWithReorderedPicturesAndItTopsTheFeed() {
        publish("旧动态")
        val home = square()
        val square = home.feed<CommunityFragment>()
        settle { square.data.size == 1 }
        home.requireActivity().findViewById<View>(com.template.module.main.R.id.lottery_2).performClick()
        val publish = started<SquarePublishActivity>()

        // an empty moment is refused
        publish.findViewById<EditText>(R.id.etContent).setText("  ")
        publish.findViewById<View>(R.id.tvPublish).performClick()
        // Content made only of spaces counts as empty and is refused with a toast.
        settle { toast() == "请输入动态内容" }

        publish.findViewById<EditText>(R.id.etContent).setText("新动态")
        publish.pick("a.png", "b.png", "c.png")
        val grid = publish.findViewById<RecyclerView>(R.id.rc).apply { measure(0, 0); layout(0, 0, 1080, 1000) }
        val pictures = grid.adapter as SquarePublishImgAdapter
        // drag b before a, then take c away
        DragDropGridHelper(pictures).onMove(grid, grid.findViewHolderForAdapterPosition(1)!!, grid.findViewHolderForAdapterPosition(0)!!)
        grid.apply { measure(0, 0); layout(0, 0, 1080, 1000) }.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ivClear).performClick()
        // The third entry has no realPath, so its name maps to an empty string.
        assertEquals(listOf("b.png", "a.png", ""), pictures.data.map { File(it.realPath.orEmpty()).name })
        assertEquals(city, publish.findViewById<TextView>(R.id.tvCity).text)
        publish.findViewById<View>(R.id.tvPublish).performClick()
        // The page finishes only after the publish succeeds.
        settle { publish.isFinishing }

        settle { square.data.size == 2 }
        val mine = square.data[0]
        assertEquals("新动态", mine.content)
        assertEquals(city, mine.city)
        // the pictures as the server keeps them, in the dragged order
        assertEquals(listOf("b.png", "a.png"), Regex("files/([^\"]+)").findAll(mine.mediaData).map { String(server.state().file(it.groupValues[1])!!.bytes) }.toList())

        // and in my moments
        MyMomentsActivity.startActivity(home.requireActivity(), meId)
        val moments = started<MyMomentsActivity>().findViewById<RecyclerView>(R.id.rl_moments)
        settle { (moments.adapter as MyMomentsAdapter).data.map { it.content } == listOf("新动态") }
    }

    @Test
    fun momentDetailCommentsRepliesAndCommentLikesReachTheAuthor() {
        val post = publish("一起去爬山吗")
        // The author comments on their own moment over HTTP, commentType 0 with the moment's id as
        // parentId.
        author("ons-cms/api/user/comment/publish", """{"content":"周六出发","commentType":0,"parentId":$post}""")
        val square = square().feed<CommunityFragment>()
        settle { square.data.size == 1 }
        square.row(0).findViewById<View>(R.id.mView).performClick()
        val detail = started<TrendsInfoActivity>()
        val list = detail.findViewById<RecyclerView>(R.id.rc)
        // Lays the list out again on every call, since new comments change the rows.
        fun row(i: Int) = list.apply { measure(0, 0); layout(0, 0, 1080, 4000) }.findViewHolderForAdapterPosition(i)!!.itemView
        // Two items: the moment and the author's comment, shown at position 1.
        settle { list.adapter!!.itemCount == 2 }
        assertEquals("周六出发", row(1).findViewById<TextView>(R.id.tv_comment1).text)

        detail.findViewById<EditText>(R.id.etComment).setText("算我一个")
        detail.findViewById<View>(R.id.tvSend).performClick()
        // The new comment takes position 1, pushing the author's comment to 2.
        settle { list.adapter!!.itemCount == 3 }
        assertEquals("算我一个", row(1).findViewById<TextView>(R.id.tv_comment1).text)

        // like the author's comment, then answer it in its replies
        row(2).findViewById<View>(R.id.ivLike).performClick()
        settle { row(2).findViewById<TextView>(R.id.tvZan).text == "1" }
        row(2).performClick()
        lateinit var sheet: View
        // The replies sheet is a fragment tagged "comment" and shows up asynchronously.
        settle { detail.supportFragmentManager.findFragmentByTag("comment")?.view?.also { sheet = it } != null }
        sheet.findViewById<EditText>(R.id.etContent).setText("带上水")
        sheet.findViewById<View>(R.id.tvSend).performClick()
        settle { sheet.findViewById<TextView>(R.id.tvAll).text == "该评论的全部回复(1)" }
        settle { row(2).findViewById<TextView>(R.id.tvMore).text == "全部1条回复" }

        val notices = author("ons-cms/api/user/message/interact/page/query", """{"pageNum":1,"pageSize":50,"type":1}""")
            .getJSONObject("data").getJSONArray("list")
        // The author's notices come back newest first: the reply, the comment like, then the
        // comment on the moment.
        assertEquals(listOf("回复了你的评论：带上水", "赞了你的评论：周六出发", "评论了你的动态：算我一个"),
            (0 until notices.length()).map { notices.getJSONObject(it).getString("content") })

        // a picture alone is a reply too
        sheet.findViewById<View>(R.id.ivPic).performClick()
        AppTests.pickInGallery()
        val pictures = sheet.findViewById<RecyclerView>(R.id.rcPic).adapter as SquareImgSendAdapter
        // The picture counts as ready only once its upload has set a url.
        settle { pictures.data.firstOrNull()?.url != null }
        sheet.findViewById<View>(R.id.tvSend).performClick()
        settle { sheet.findViewById<TextView>(R.id.tvAll).text == "该评论的全部回复(2)" }

        // the page made anew (the phone turned) brings the open replies back
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(detail, it) }
        // Recreating the page from the saved bundle and the same intent must bring the replies
        // sheet back.
        val again = Robolectric.buildActivity(TrendsInfoActivity::class.java, detail.intent).setup(state).get()
        assertTrue(again.supportFragmentManager.findFragmentByTag("comment") is CommentDialogFragment)
    }

    @Test
    fun reportAMomentWithAReasonAndCopyItsLink() {
        publish("广告动态")
        val square = square().feed<CommunityFragment>()
        settle { square.data.size == 1 }
        // Opens the row's more dialog and returns the latest dialog's window view.
        fun more(): View {
            square.row(0).findViewById<View>(R.id.ivMore).performClick()
            return ShadowDialog.getLatestDialog().window!!.decorView
        }
        more().findViewById<View>(R.id.ll_copy).performClick()
        assertEquals("https://app.example/", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", toast())

        more().apply {
            findViewById<View>(R.id.ll_report).performClick()
            findViewById<RadioButton>(R.id.btn2).isChecked = true
            findViewById<View>(R.id.report_submit).performClick()
        }
        // The first report with this reason succeeds.
        settle { toast() == "举报成功" }
        more().apply {
            findViewById<View>(R.id.ll_report).performClick()
            findViewById<RadioButton>(R.id.btn2).isChecked = true
            findViewById<View>(R.id.report_submit).performClick()
        }
        // The server accepts each reporter, type, id and reason only once, so the same report
        // again is refused.
        settle { toast() == "您已经举报过了" }
    }
}
