package com.template.module.community

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.template.app.AppTests
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.widget.DragDropGridHelper
import com.template.base.module.widget.bottomBar.BottomTabLayout
import com.template.module.community.ui.activity.SquareMsgActivity
import com.template.module.community.ui.activity.SquarePublishActivity
import com.template.module.community.ui.activity.TrendsInfoActivity
import com.template.module.community.ui.adapter.SquareAdapter
import com.template.module.community.ui.adapter.SquarePublishImgAdapter
import com.template.module.community.ui.fragment.CommunityFragment
import com.template.module.community.ui.fragment.CommunityHomeFragment
import com.template.module.community.ui.fragment.CommunityLikeFragment
import com.template.module.community.ui.fragment.CommunityNearbyFragment
import com.template.module.main.ui.activity.MainActivity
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

    @Before
    fun setUp() {
        server = AppTests.connect()
        val n = System.nanoTime() % 1000000
        AppTests.login("1370${n}1").also { authorToken = it.token!!; authorId = it.uid }
        meId = AppTests.login("1370${n}2").uid
        server.state().user(authorId).nickname = "作者"
        BlackListFilterUtil.init() // as the splash screen does
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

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
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $authorToken")
        c.setRequestProperty("Content-Type", "application/json")
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    }

    private fun publish(text: String, place: String = "") =
        author("ons-cms/api/user/post/publish", """{"content":"$text","mediaUrl":[]$place}""").getJSONObject("data").getLong("id")

    /** The main screen on its community tab. */
    private fun square(): CommunityHomeFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomTabLayout>(com.template.module.main.R.id.bottom_tab).switchTab(BottomTabLayout.TAB_INDEX_1)
        lateinit var home: CommunityHomeFragment
        settle { main.supportFragmentManager.fragments.filterIsInstance<CommunityHomeFragment>().firstOrNull()?.also { home = it } != null }
        return home
    }

    private inline fun <reified T : Fragment> CommunityHomeFragment.feed(): SquareAdapter {
        lateinit var rc: RecyclerView
        settle { childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rc)?.takeIf { it.adapter != null }?.also { rc = it } != null }
        rc.measure(0, 0)
        rc.layout(0, 0, 1080, 8000)
        return rc.adapter as SquareAdapter
    }

    private fun SquareAdapter.row(i: Int): View = recyclerView.findViewHolderForAdapterPosition(i + headerLayoutCount)!!.itemView

    private fun toast() = shadowOf(app).shownToasts.lastOrNull()?.view?.findViewById<TextView>(com.template.lib.common.R.id.toast_text)?.text?.toString()

    private fun <T : Activity> started(): T {
        lateinit var intent: Intent
        settle { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    private fun SquareAdapter.refreshLayout() = recyclerView.parent as SmartRefreshLayout

    @Test
    fun feedsShowTheServersMomentsPageByPageAndHideABlockedUser() {
        repeat(20) { publish("动态$it") }
        publish("附近的动态", ""","latitude":39.9,"longitude":116.4""")
        val home = square()
        val square = home.feed<CommunityFragment>()
        settle { square.data.size == 20 }
        assertEquals("附近的动态", square.data[0].content)
        square.refreshLayout().autoLoadMore()
        settle { square.data.size == 21 }
        settle { home.feed<CommunityNearbyFragment>().data.map { it.content } == listOf("附近的动态") }

        // I like the author: their moments fill the like feed
        square.row(0).findViewById<View>(R.id.tv_like_user).performClick()
        settle { server.state().favour(meId, authorId) != null }
        home.mBinding.layoutLike.performClick()
        val liked = home.feed<CommunityLikeFragment>()
        settle { liked.data.size == 20 }

        BlackListFilterUtil.addOneInBlackList(authorId)
        settle { square.data.isEmpty() && liked.data.isEmpty() }
    }
}
