/*
 * Drives the home tab of MainActivity under Robolectric against the shared test server, checking
 * the recommended, same-city and good-look lists, the filter screen, search and blocking. Before
 * each test, open() clears the block lists and cached location, logs in and opens the recommended
 * page. Tests then find a page's fragment with page() and read its adapter data through shown()
 * and ids(). Lists load in the background, so the tests wait through idleUntil, which advances the
 * main looper until a condition holds or ten seconds pass. Several tests undo the users or cached
 * data they add inside finally blocks, because the server and app memory are shared with later
 * tests.
 */
package com.template.module.home

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.template.app.AppTests
import com.template.base.module.model.bean.SameCityBean
import com.template.base.module.model.entity.MyFavourBean
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.widget.dialog.AlertTitleDialog
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.device.Users
import com.template.lib.common.utils.SPUtils
import com.template.lib.net.manager.UserManager
import com.template.module.chat.ui.activity.ChatMsgActivity
import com.template.module.home.ui.activity.ShaiXuanActivity
import com.template.module.home.ui.fragment.GoodLookFragment
import com.template.module.home.ui.fragment.RecommendFragment
import com.template.module.home.ui.fragment.SameCityFragment
import com.template.module.main.ui.activity.MainActivity
import com.template.module.user.ui.activity.InviteActivity
import com.template.module.user.ui.activity.SearchActivity
import com.template.module.user.ui.activity.UserDetailActivity
import com.template.module.user.UserTests.next
import com.template.module.user.UserTests.tap
import com.template.module.user.UserTests.tapInDialog
import com.template.module.user.UserTests.toast
import io.apptik.widget.MultiSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The home tab: recommended, same-city and good-look users, the filter, search. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Handle on the test server, used to read its state directly and to register users in the
     * middle of a test.
     */
    private val server = AppTests.connect()

    companion object {
        /** Other people on the server, registered once: ids by nickname. */
        private val people: Map<String, Int> by lazy {
            val s = AppTests.server
            // Two users in Shenzhen and one in Beijing give the city list and the filter known
            // members; the ids returned are what the assertions compare against. The companion's
            // lazy value registers them once per run, not once per test.
            mapOf(
                "深圳小红" to Users.register(s, "13700000001", "深圳小红", 2, "1998-03-01", "深圳", 1),
                "深圳阿明" to Users.register(s, "13700000002", "深圳阿明", 1, "1975-06-01", "深圳", 8),
                "北京小李" to Users.register(s, "13700000003", "北京小李", 2, "2000-01-01", "北京", 9),
            )
        }
    }

    /**
     * Set by home(); page(), the tap helpers and the assertions read it, so home() must run first,
     * and open() makes sure it does.
     */
    private lateinit var main: MainActivity

    /** Runs the main thread, its clock going on (the lists' refresh animations), until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) {
        // The deadline is wall-clock time, so a condition that never holds fails with "timed out"
        // after ten seconds rather than hanging.
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Advancing the looper's clock 50 ms per pass lets delayed messages such as refresh
            // animations fire; the short sleep gives background network threads real time to
            // deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The home tab as it opens, its pages set up once the server said whether good-look users show. */
    private fun home(): MainActivity {
        // Each call builds a fresh activity and replaces main, so a test that calls home() again
        // reads the new screen from then on.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The pager's adapter appears only after the server's answer has arrived, which is the
        // point at which the tabs exist.
        idleUntil { main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).adapter != null }
        return main
    }

    @Before
    fun open() {
        // Reading people forces the one-time registration before login, so lists loaded afterwards
        // already contain those users.
        people
        // no blocks or location left in the app's memory by another test
        BlackListFilterUtil.initBlackList(emptyList())
        BlackListFilterUtil.initOtherBlackList(emptyList())
        // The location is cleared both in memory and under its preferences key; either one left
        // behind would be used as the filter's city.
        UserManager.clearLastLoc()
        SPUtils.getInstance().remove("SPLastLoc")
        AppTests.login("13700000000")
        // Every test starts on the recommended page.
        home().tap(R.id.layoutRecommend)
    }

    private fun <T : Fragment> page(cls: Class<T>): T {
        var found: T? = null
        // Takes the first fragment of the class whose view has been created, because a fragment
        // can be attached before its view exists; if none appears, idleUntil throws after ten
        // seconds.
        idleUntil { found = main.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull { it.view != null }; found != null }
        return found!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun Fragment.shown(): List<SameCityBean.ListBean> =
        (requireView().findViewById<RecyclerView>(R.id.rc).adapter as BaseQuickAdapter<SameCityBean.ListBean, *>).data

    private fun Fragment.ids() = shown().map { it.userId }

    @Test
    fun recommendedShowsTheServersUsersRefreshesAndLoadsMore() {
        val recommend = page(RecommendFragment::class.java)
        idleUntil { recommend.ids().containsAll(people.values) }
        // newest first, the users with a profile, but for those blocked
        assertEquals(server.state().users.values.filter { it.profileSaved && !BlackListFilterUtil.inMyBlackList(it.id) }
            .map { it.id }.reversed().take(300), recommend.ids())
        val later = Users.register(server, "13700000004", "后来的人", 1, "1990-01-01", "上海")
        recommend.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // The user registered last must come first after a pull-to-refresh.
        idleUntil { recommend.ids().firstOrNull() == later }
        // a page holds 300: the 301st comes with the next page
        val st = server.state()
        // The 301 users are created under the state's lock so server threads never see a partial
        // batch. Their numbers run from "13600001000" to "13600001300".
        synchronized(st) { repeat(301) { st.register("1360000" + (1000 + it)).apply { nickname = "n$it"; profileSaved = true } } }
        try {
            recommend.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            // With 301 newer users, the refreshed first page is exactly full at 300, which pushes
            // the three people onto the next page.
            idleUntil { recommend.shown().size == 300 }
            recommend.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
            idleUntil { recommend.shown().size > 300 }
            // The people are older than the whole batch, so they can only arrive through the
            // loaded second page.
            assertTrue(recommend.ids().containsAll(people.values))
        } finally {
            // Removing by the number prefix deletes exactly this batch and leaves the server as
            // other tests expect it.
            synchronized(st) { st.users.values.removeIf { it.mobile.startsWith("1360000") } }
        }
    }

    @Test
    fun switchTurnsTheGridIntoAList() {
        val recommend = page(RecommendFragment::class.java)
        idleUntil { recommend.shown().isNotEmpty() }
        val rc = recommend.requireView().findViewById<RecyclerView>(R.id.rc)
        main.tap(R.id.layoutSwitch)
        // GridLayoutManager extends LinearLayoutManager, so both checks are needed to show that
        // the list is not a grid.
        assertTrue(rc.layoutManager !is androidx.recyclerview.widget.GridLayoutManager && rc.layoutManager is LinearLayoutManager)
        // A RecyclerView creates no children until it is measured and laid out; the fixed 720×1520
        // size gives it room to bind cards.
        rc.measure(0, 0); rc.layout(0, 0, 720, 1520)
        val card = rc.getChildAt(rc.childCount - 1)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.ll_list_layout).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.ll_gird_layout).visibility)
        main.tap(R.id.layoutSwitch)
        assertTrue(rc.layoutManager is androidx.recyclerview.widget.GridLayoutManager)
    }

    /** Opens the filter, sets the ages, taps the job chips named, saves. */
    private fun filter(from: Int, to: Int, vararg jobs: String) {
        main.tap(R.id.layoutShaixuuan)
        val screen = next(ShaiXuanActivity::class.java)
        val jobList = screen.findViewById<RecyclerView>(R.id.rcJob)
        // The job chips come from the server, so clicks wait until the adapter has items.
        idleUntil { jobList.adapter!!.itemCount > 0 }
        jobList.measure(0, 0); jobList.layout(0, 0, 720, 1520)
        for (job in jobs) {
            (0 until jobList.childCount).map { jobList.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv).text == job }.findViewById<View>(R.id.ll_group).performClick()
        }
        val slider = screen.findViewById<MultiSlider>(R.id.bubble_bar)
        // Thumb 0 sets the lower age and thumb 1 the upper one, so filter(20, 40) keeps ages 20 to
        // 40.
        slider.getThumb(0).setValue(from)
        slider.getThumb(1).setValue(to)
        screen.tap(R.id.tvSave)
        // Saving must close the filter screen; the list then reloads with the new criteria.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun filterNarrowsTheListAndClearingItWidensIt() {
        val recommend = page(RecommendFragment::class.java)
        idleUntil { recommend.ids().containsAll(people.values) }
        filter(20, 40, "教育")
        idleUntil { people["北京小李"] in recommend.ids() && people["深圳阿明"] !in recommend.ids() }
        // 深圳小红 works in 互联网, 深圳阿明 is past 40
        assertFalse(people["深圳小红"] in recommend.ids())
        assertTrue(recommend.shown().all { it.age in 20..40 })
        // Tapping the same chip a second time and widening the ages to 18..60 must bring all three
        // people back.
        filter(18, 60, "教育")
        idleUntil { recommend.ids().containsAll(people.values) }
    }

    @Test
    fun sameCityAfterTheExplainerThePermissionAndALocationShowsThatCitysUsers() {
        // The location comes from this system property, which the finally block clears so later
        // tests get no location.
        System.setProperty("baidu.location", "22.54,114.05,中国,广东省,深圳市")
        try {
            main.tap(R.id.layoutSameCity)
            val sameCity = page(SameCityFragment::class.java)
            // the first refresh, with no location yet, done before the user answers (a refresh going on takes no other)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            idleUntil { sameCity.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).state == RefreshState.None }
            // Confirms the explainer dialog, which leads to the permission request.
            tapInDialog("去开启")
            // the location permission asked, then granted
            val asked = shadowOf(main).lastRequestedPermission
            assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
            // IntArray's zeros equal PERMISSION_GRANTED, so every requested permission is reported
            // as granted, the same as a user allowing them.
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            idleUntil { sameCity.ids().containsAll(listOf(people["深圳小红"], people["深圳阿明"])) }
            // The Beijing user must be absent, which shows the list is filtered by the reported
            // city.
            assertFalse(people["北京小李"] in sameCity.ids())
        } finally {
            System.clearProperty("baidu.location")
            // the location stays in memory and in a cached preferences file: the filter's city would be that city
            UserManager.clearLastLoc()
            SPUtils.getInstance().remove("SPLastLoc")
        }
    }

    @Test
    fun goodLookTabShowsWhenTheServerHasGoodLookUsers() {
        // Marking this user as verified on the server is what the good-look tab depends on.
        Users.operate(server, "13700000001", "verify")
        // The tab's visibility is decided when the home screen starts, so the screen is rebuilt
        // after the server change.
        home()
        val goodLook = page(GoodLookFragment::class.java)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layoutGoodlook).visibility)
        idleUntil { people["深圳小红"] in goodLook.ids() }
        // Every card shown must belong to a user whose reviewPhotoStatus on the server is 1.
        assertTrue(goodLook.shown().all { server.state().user(it.userId).reviewPhotoStatus == 1 })
    }

    @Test
    fun searchFindsUsersByNicknameAndWithNoSearchesLeftOffersTheInvitePage() {
        main.tap(R.id.llSearch)
        // At the starting level the user has no searches left: a toast appears and the invite page
        // opens instead of search.
        toast(main.getString(R.string.no_times_to_find))
        next(InviteActivity::class.java)
        // a level with searches
        Users.operate(server, "13700000000", "level 2")
        // Logging in again loads the new level into the app.
        AppTests.login("13700000000")
        main.tap(R.id.llSearch)
        val search = next(SearchActivity::class.java)
        val name = search.findViewById<EditText>(R.id.et_name)
        name.setText("深圳")
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = search.findViewById<RecyclerView>(R.id.rl_search)
        idleUntil { (found.adapter?.itemCount ?: 0) >= 2 }
        @Suppress("UNCHECKED_CAST")
        val names = (found.adapter as BaseQuickAdapter<MyFavourBean.FavourBean, *>).data.map { it.nickname }
        // Compared as sets because the order of the results is not checked.
        assertEquals(setOf("深圳小红", "深圳阿明"), names.toSet())
        // a result opens the user's page, its 聊天 the chat
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Waits until an activity has started, then pops it with nextStartedActivity, so the next
        // call sees only the activity that starts after it.
        fun started() = idleUntil { app.peekNextStartedActivity() != null }.let { app.nextStartedActivity.component!!.className }
        found.measure(0, 0); found.layout(0, 0, 720, 1520)
        found.getChildAt(0).findViewById<View>(R.id.ll_group).performClick()
        assertEquals(UserDetailActivity::class.java.name, started())
        // The same card's talk button opens the chat instead of the profile.
        found.getChildAt(0).findViewById<View>(R.id.tvTalk).performClick()
        assertEquals(ChatMsgActivity::class.java.name, started())
        // the history lists every search
        name.setText("北京")
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Two searches so far, so the history holds two entries.
        idleUntil { search.findViewById<ViewGroup>(R.id.rl_history).childCount == 2 }
        // after that short result, a name with more than a page of users loads its next page
        val many = (10..20).map { Users.register(server, "137000001$it", "同名$it", 1, "1990-01-01", "拉萨") }
        try {
            name.setText("同名")
            name.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val page = search.findViewById<SmartRefreshLayout>(R.id.page_search)
            // The first page shows 10, and the wait also requires the refresh to have finished,
            // because load-more does nothing while a refresh is running.
            idleUntil { found.adapter!!.itemCount == 10 && page.state == RefreshState.None }
            page.autoLoadMore()
            // The second page brings the eleventh result.
            idleUntil { found.adapter!!.itemCount == 11 }
        } finally {
            // Clearing profileSaved hides these users from the lists, as the recommended test's
            // expectation filters on it, without deleting them.
            many.forEach { server.state().user(it).profileSaved = false }
        }
        // the search history stays in memory and in a cached preferences file
        UserManager.mHistoryName = null
        SPUtils.getInstance().remove("SPHistoryNameKey")
    }

    /** Taps the card of this user on the recommended list: their profile opens. */
    private fun openCard(recommend: Fragment, id: Int, nickname: String): UserDetailActivity {
        idleUntil { id in recommend.ids() }
        val rc = recommend.requireView().findViewById<RecyclerView>(R.id.rc)
        rc.measure(0, 0); rc.layout(0, 0, 720, 1520)
        // The safe call skips children that lack a name_g view; the card must already be laid out,
        // which the line above ensures.
        val card = (0 until rc.childCount).map { rc.getChildAt(it) }.first { it.findViewById<TextView>(R.id.name_g)?.text == nickname }
        card.findViewById<View>(R.id.ll_container_g).performClick()
        return next(UserDetailActivity::class.java)
    }

    @Test
    fun tappingAUserOpensTheirDetail() {
        val detail = openCard(page(RecommendFragment::class.java), people["北京小李"]!!, "北京小李")
        // The profile is opened with the user's id in the "UserId" extra; 0 would mean the extra
        // is missing.
        assertEquals(people["北京小李"], detail.intent.getIntExtra("UserId", 0))
    }

    @Test
    fun aBlockedUserIsLeftOutOfTheList() {
        AppTests.giveConsent()
        // Clears launches queued earlier in the test, so next() finds the profile rather than an
        // older activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val blocked = Users.register(server, "13700000005", "拉黑的人", 1, "1990-01-01", "上海")
        val recommend = page(RecommendFragment::class.java)
        // Refreshes so the newly registered user is on the list before its card is opened.
        recommend.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        val detail = openCard(recommend, blocked, "拉黑的人")
        idleUntil { detail.findViewById<TextView>(R.id.nickname).text == "拉黑的人" }
        // The title bar's right icon opens a menu dialog; its block entry asks for confirmation,
        // and a second dialog follows.
        detail.findViewById<WtTitleBar>(R.id.title_bar).ivRight.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_black_list).performClick()
        tapInDialog("确定")
        // The second confirmation is a separate AlertTitleDialog, so the test waits for it to
        // replace the first one.
        idleUntil { ShadowDialog.getLatestDialog() is AlertTitleDialog }
        tapInDialog("确定")
        idleUntil { blocked !in recommend.ids() }
        // the server still holds them: the next page leaves them out too
        recommend.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        idleUntil { people["北京小李"] in recommend.ids() }
        assertFalse(blocked in recommend.ids())
    }
}
