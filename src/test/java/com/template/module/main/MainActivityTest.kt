/*
 * Drives the main screen under Robolectric. The test gives consent, connects the IM client and
 * injects one private text message before the activity is built. It then taps the bottom tab
 * views, idling the main looper after each tap so click handlers and posted work have run. After
 * each tap it checks the pager's page, the unread badge, the fragment on the chat page and the
 * refresh event.
 */
package com.template.module.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.app.AppTests
import com.template.base.module.R
import com.template.base.module.event.MainTabRefreshClick
import com.template.module.chat.ui.fragment.ChatIndexFragment
import com.template.module.main.ui.activity.MainActivity
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun tabsSwitchPagesTheCommunityTabRefreshesAndTheChatTabCountsUnread() {
        AppTests.giveConsent()
        // The connect callbacks are empty, so the test never looks at the connection outcome
        // directly; it only reads its effects through the badge.
        RongIMClient.connect("9101", object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String) {}
            override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {}
            override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus) {}
        })
        // This single unread private message, injected before the activity exists, is why the
        // badge checked right after setup reads "1".
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "9102", "9102", "main-unread",
            System.currentTimeMillis(), "RC:TxtMsg", TextMessage.obtain("hi").encode())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(com.template.module.main.R.id.view_pager)
        fun tap(id: Int) {
            activity.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("1", activity.findViewById<TextView>(R.id.view_unread_sign).text.toString())

        tap(R.id.lottery_3)
        assertEquals(2, pager.currentItem)
        // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, which
        // by default is the position, so "f2" is the page at index 2.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f2") is ChatIndexFragment)
        tap(R.id.lottery_4)
        assertEquals(3, pager.currentItem)
        // This tap leaves the pager on page 3, so this tab view does not switch pages.
        tap(R.id.lottery_2)
        assertEquals(3, pager.currentItem)
        tap(R.id.lottery_1)
        assertEquals(1, pager.currentItem)
        // on the community page a second tap refreshes it
        assertEquals("刷新", activity.findViewById<TextView>(R.id.tv_1).text.toString())
        var refreshes = 0
        // The observer is registered only after the first switch to page 1, so that switch is not
        // counted and the single refresh comes from the second tap.
        LiveEventBus.get(MainTabRefreshClick::class.java).observeForever { refreshes++ }
        tap(R.id.lottery_1)
        assertEquals(1, refreshes)
        tap(R.id.lottery_0)
        assertEquals(0, pager.currentItem)
    }
}
