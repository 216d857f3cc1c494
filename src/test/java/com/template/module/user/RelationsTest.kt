/*
 * Robolectric tests that open another user's profile against the stub server and check each
 * relation both on screen and in server.state(). Every call to user() logs in, so each test
 * registers the profiles to visit first and the acting user last. detail() opens a profile through
 * the session bridge and waits for its nickname. ids() reads the rows a list screen loaded, and
 * moreMenu() goes through the title bar's overflow dialog. A test that changes a shared server
 * setting puts it back in a finally block.
 */
package com.template.module.user

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.template.app.AppTests
import com.template.base.module.gee.GeeRepo
import com.template.base.module.model.entity.MyFavourBean
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.widget.dialog.AlertTitleDialog
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.lib.net.LibSession
import com.template.module.chat.ui.activity.ChatMsgActivity
import com.template.module.user.UserTests.idleUntil
import com.template.module.user.UserTests.next
import com.template.module.user.UserTests.tap
import com.template.module.user.UserTests.tapInDialog
import com.template.module.user.UserTests.text
import com.template.module.user.UserTests.toast
import com.template.module.user.ui.activity.FavourMeActivity
import com.template.module.user.ui.activity.IdentifyCenterActivity
import com.template.module.user.ui.activity.MyFavourActivity
import com.template.module.user.ui.activity.UserDetailActivity
import com.template.module.user.ui.activity.WhoIvisitedActivity
import com.template.module.user.ui.activity.WhoVisitedMeActivity
import com.template.stubserver.State
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Another user's profile and the relations to them: like, visit, block, report, chat. */
@RunWith(RobolectricTestRunner::class)
class RelationsTest {
    /**
     * One stub server handle per test instance. Its state() is edited directly to set up data and
     * read directly to assert what the app sent.
     */
    private val server = AppTests.connect()

    /** Registers a user with a profile and logs them in on the app (the last one stays logged in); the id. */
    private fun user(phone: String, nickname: String): Int {
        AppTests.login(phone)
        // The nickname and profileSaved are set on this phone's server record after the login.
        // detail() later waits for this same nickname to appear.
        return server.state().userByMobile(phone).apply { this.nickname = nickname; profileSaved = true }.id
    }

    /** Another user's profile, opened the way other screens open it (the bridge), loaded. */
    private fun detail(id: Int, nickname: String): UserDetailActivity {
        // A bare Activity set up by Robolectric only serves as the context the bridge starts from.
        // next() then takes the intent the bridge started.
        LibSession.getBridge().startUserDetailActivity(Robolectric.buildActivity(Activity::class.java).setup().get(), id)
        // Waiting for the nickname means the profile data has arrived before a test taps anything
        // on the screen.
        return next(UserDetailActivity::class.java).also { idleUntil { it.text(R.id.nickname) == nickname } }
    }

    /** The user ids a list screen shows. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> ids(cls: Class<T>, list: Int): List<Int> {
        val screen = Robolectric.buildActivity(cls).setup().get()
        // The cast assumes the list's adapter holds MyFavourBean.FavourBean rows, which is why the
        // unchecked warning is suppressed.
        val adapter = screen.findViewById<RecyclerView>(list).adapter as BaseQuickAdapter<MyFavourBean.FavourBean, *>
        // the first page loads after the pull-to-refresh animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Either the empty view shows or at least one row arrives. An empty result therefore
        // returns an empty list instead of waiting forever.
        idleUntil { screen.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE || adapter.data.isNotEmpty() }
        // Ids come back in adapter order, so a test's assertEquals also checks the ordering.
        return adapter.data.map { it.id }
    }

    private fun moreMenu(screen: UserDetailActivity, item: Int) {
        // The right icon of the title bar opens a dialog. The item is clicked in whichever dialog
        // is latest, and the looper is idled so the click's effects settle before the caller
        // checks them.
        screen.findViewById<WtTitleBar>(R.id.title_bar).ivRight.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun profilePhotosAndVideosBehindTheLevelCheck() {
        // The other user uploads two photos and one video while still logged in, before the viewer
        // logs in.
        val other = user("13900000801", "小北")
        val photos = (1..2).map { server.putFile("p$it.png", "image/png", ByteArray(8)) }
        runBlocking {
            photos.forEach { GeeRepo().savePhoneUrl(it) }
            GeeRepo().saveVideoUrl(server.putFile("v.mp4", "video/mp4", ByteArray(8)), "8", "video/mp4")
        }
        user("13900000802", "阿安")
        // The day's photo-view allowance for level 1 drops to 1. The finally block restores it, so
        // later tests see the server's value again.
        val level = server.state().level(1)
        val allowed = level.viewPhotoNumber
        level.viewPhotoNumber = 1
        try {
            val screen = detail(other, "小北")
            val album = screen.findViewById<RecyclerView>(R.id.rl_album)
            // Both lists must be bound (two photos, one video) before rows are clicked by
            // position.
            idleUntil { album.adapter!!.itemCount == 2 && screen.findViewById<RecyclerView>(R.id.rl_video).adapter!!.itemCount == 1 }
            // newest first: the first photo opened takes the day's one view
            album.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fl_content).performClick()
            // The head image tag becoming the second uploaded url shows that position 0 holds the
            // newest photo.
            idleUntil { screen.findViewById<ImageView>(R.id.head).tag == photos[1] }
            // With the single allowed view already spent, opening the other photo only shows the
            // over-limit toast.
            album.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.fl_content).performClick()
            toast(screen.getString(R.string.over_access_limit_photot))
        } finally {
            level.viewPhotoNumber = allowed
        }
    }

    @Test
    fun likeAndUnlike() {
        val other = user("13900000803", "小喜")
        val me = user("13900000804", "阿喜")
        val screen = detail(other, "小喜")
        val heart = screen.findViewById<ImageView>(R.id.iv_like)
        // Liking is checked three ways: on the heart, in my favour list, and in the other user's
        // liked-me list after switching login.
        screen.tap(R.id.ll_like)
        idleUntil { heart.isSelected }
        assertEquals(listOf(other), ids(MyFavourActivity::class.java, R.id.rl_favour))
        AppTests.login("13900000803")
        assertEquals(listOf(me), ids(FavourMeActivity::class.java, R.id.rl_favour))
        AppTests.login("13900000804")
        // A fresh profile after logging back in shows the like state came from the server, not
        // from the first screen.
        val again = detail(other, "小喜")
        idleUntil { again.findViewById<ImageView>(R.id.iv_like).isSelected }
        again.tap(R.id.ll_like)
        idleUntil { !again.findViewById<ImageView>(R.id.iv_like).isSelected }
        // Unliking removes other, so my favour list comes back empty through the empty-view branch
        // of ids().
        assertEquals(emptyList<Int>(), ids(MyFavourActivity::class.java, R.id.rl_favour))
    }

    @Test
    fun verifiedOnlyOnceTheReviewPassedAndMyOwnUnverifiedPageOpensTheCheck() {
        val other = user("13900000807", "小认")
        val me = user("13900000808", "阿认")
        assertEquals("未认证", detail(other, "小认").text(R.id.certified))
        // reviewPhotoStatus 1 on the server turns the label on a newly opened profile. The first
        // profile was opened before the change.
        server.state().user(other).reviewPhotoStatus = 1
        assertEquals("已认证", detail(other, "小认").text(R.id.certified))
        // On my own profile the identify row starts IdentifyCenterActivity, read from the
        // application's next started intent.
        detail(me, "阿认").tap(R.id.ll_identify)
        assertEquals(IdentifyCenterActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVisitShowsOnBothSides() {
        val other = user("13900000805", "小访")
        val me = user("13900000806", "阿访")
        detail(other, "小访")
        // Opening the profile alone records the visit. The wait polls the server until a visit
        // from me to other exists.
        idleUntil { server.state().visits.any { it.viewer == me && it.viewed == other } }
        assertEquals(listOf(other), ids(WhoIvisitedActivity::class.java, R.id.rl_i_visit))
        AppTests.login("13900000805")
        assertEquals(listOf(me), ids(WhoVisitedMeActivity::class.java, R.id.rl_visit_me))
    }

    @Test
    fun myVisitsSortByTheMostVisitsFromTheSortPopup() {
        val often = user("13900000810", "小常")
        val lately = user("13900000811", "小近")
        val me = user("13900000812", "阿序")
        // often has 3 visits with its last one moved back 60 000 ms, and lately has 1 recent
        // visit. Sorting by time gives lately then often, and sorting by count gives often then
        // lately.
        server.state().visits.add(State.Visit(me, often).apply { times = 3; last -= 60_000 })
        server.state().visits.add(State.Visit(me, lately).apply { times = 1 })
        val screen = Robolectric.buildActivity(WhoIvisitedActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val adapter = screen.findViewById<RecyclerView>(R.id.rl_i_visit).adapter as BaseQuickAdapter<MyFavourBean.FavourBean, *>
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { adapter.data.map { it.id } == listOf(lately, often) }
        // The title bar's right text opens the sort popup. Picking ll_asc re-fetches the list,
        // awaited after the one-second refresh animation.
        screen.findViewById<WtTitleBar>(R.id.title_bar3).tvRight.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.ll_asc).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { adapter.data.map { it.id } == listOf(often, lately) }
    }

    @Test
    fun blockAfterConfirming() {
        AppTests.giveConsent()
        // The started-activity queue is emptied so that next() inside detail() sees only the
        // profile this test opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val other = user("13900000807", "小黑")
        val me = user("13900000808", "阿黑")
        val screen = detail(other, "小黑")
        moreMenu(screen, R.id.ll_black_list)
        // The first confirmation sends the block. The following AlertTitleDialog only appears
        // after that, so it is awaited before the server is checked.
        tapInDialog("确定")
        idleUntil { ShadowDialog.getLatestDialog() is AlertTitleDialog }
        assertTrue(server.state().blocked(me, other))
        // Confirming the second dialog closes the profile and leaves other in the local black list
        // filter.
        tapInDialog("确定")
        assertTrue(screen.isFinishing)
        assertTrue(BlackListFilterUtil.inMyBlackList(other))
    }

    @Test
    fun reportNeedsAReason() {
        val other = user("13900000809", "小报")
        user("13900000810", "阿报")
        val screen = detail(other, "小报")
        moreMenu(screen, R.id.ll_report)
        val sheet = ShadowDialog.getLatestDialog()
        // Submitting with no reason selected only shows the reason toast and keeps the sheet open,
        // so the same sheet is used again.
        sheet.findViewById<View>(R.id.tv_submit).performClick()
        toast(screen.getString(R.string.blacklist_reason))
        sheet.findViewById<View>(R.id.rb_2).performClick()
        sheet.findViewById<View>(R.id.tv_submit).performClick()
        toast(screen.getString(R.string.report_success))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun chatFromTheProfile() {
        val other = user("13900000811", "小聊")
        user("13900000812", "阿聊")
        detail(other, "小聊").tap(R.id.ll_talk)
        // the chat opens once the server made the conversation and the day's chat number allows it
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        next(ChatMsgActivity::class.java)
    }
}
