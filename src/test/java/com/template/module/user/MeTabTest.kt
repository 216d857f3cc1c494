/*
 * Opens the main screen on its Me tab. The tests check the logged-out login button, the logged-in
 * header with its grid and list rows, and the login interceptor that ARouter runs. row() forces a
 * measure and layout at 1080×2000, so a RecyclerView's children exist without a real window. The
 * interceptor test calls ARouter's InterceptorService directly and collects each outcome in a
 * blocking queue, which it then polls with a timeout.
 */
package com.template.module.user

import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter
import com.template.base.module.constons.ARouteConstants
import androidx.recyclerview.widget.RecyclerView
import com.template.app.AppTests
import com.template.lib.net.manager.UserManager
import com.template.module.main.ui.activity.MainActivity
import com.template.module.user.UserTests.idleUntil
import com.template.module.user.UserTests.next
import com.template.module.user.UserTests.tap
import com.template.module.user.UserTests.text
import com.template.module.user.ui.activity.AlbumListActivity
import com.template.module.user.ui.activity.LoginActivity
import com.template.module.user.ui.activity.MyFavourActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The "Me" tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    private val server = AppTests.connect()

    private fun meTab() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .apply { tap(com.template.base.module.R.id.lottery_4) }

    /** A row of the grid or the list, laid out as the screen shows it. */
    private fun MainActivity.row(list: Int, position: Int): View =
        findViewById<RecyclerView>(list).run { measure(0, 0); layout(0, 0, 1080, 2000); getChildAt(position) }

    /**
     * nextStartedActivity removes the intent it returns; the !! fails the test when nothing was
     * started.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className

    @Test
    fun loggedOutOffersLogin() {
        meTab().tap(R.id.btn_login)
        next(LoginActivity::class.java)
    }

    @Test
    fun loggedInShowsTheHeaderFromTheServerAndOpensGridAndList() {
        AppTests.login("13900000121")
        server.state().userByMobile("13900000121").nickname = "阿明"
        val me = meTab()
        idleUntil { me.text(R.id.tv_name) == "阿明" }
        assertEquals(View.GONE, me.findViewById<View>(R.id.btn_login).visibility)
        me.row(R.id.rl_func, 0).performClick()
        assertEquals(MyFavourActivity::class.java.name, started())
        me.row(R.id.rl_func_list, 0).performClick()
        assertEquals(AlbumListActivity::class.java.name, started())
    }

    @Test
    fun theRouteThatNeedsLoginOpensLoginFirstWhileLoggedOut() {
        // Dropping the stored user makes the interceptor see a logged-out state.
        UserManager.saveUserInfo(null)
        // the interceptors ARouter runs before each route, as the app registered them at its start
        val interceptors = ARouter.getInstance().navigation(InterceptorService::class.java)
        val passed = LinkedBlockingQueue<Boolean>()
        val callback = object : InterceptorCallback {
            override fun onContinue(postcard: Postcard?) { passed.add(true) }
            override fun onInterrupt(exception: Throwable?) { passed.add(false) }
        }
        interceptors.doInterceptions(Postcard(ARouteConstants.USER.USER_ATTENTION, "user"), callback)
        // poll waits up to 5 s and returns null on timeout, which this assertEquals also rejects;
        // false means the route was interrupted.
        assertEquals(false, passed.poll(5, TimeUnit.SECONDS))
        next(LoginActivity::class.java)
        AppTests.login("13900000122")
        interceptors.doInterceptions(Postcard(ARouteConstants.USER.USER_ATTENTION, "user"), callback)
        // The !! turns a timeout into a failure; true means the same route now continues because a
        // user is logged in.
        assertTrue(passed.poll(5, TimeUnit.SECONDS)!!)
    }
}
