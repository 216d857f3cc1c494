/*
 * Robolectric tests for the settings screen and the account flows behind it: changing phone or
 * password, deleting the account, logging out, the black list, the version check, the about pages
 * and the push switch. Most tests begin with settings(). It logs in, clears the cached user data,
 * opens SettingActivity and waits until the screen has fetched that data again. Flows that need an
 * SMS code get it through code(), which reads the code the server stored for the phone. Flows that
 * end the session go through loggedOut(), which checks the login screen and the main screen that
 * replaces the task. A test that changes a server-wide setting restores it in finally.
 */
package com.template.module.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.template.app.AppTests
import com.template.base.module.gee.GeeRepo
import com.template.base.module.im.IMUtils
import com.template.base.module.model.bean.UserBlock
import com.template.base.module.utils.BlackListFilterUtil
import com.template.lib.net.manager.UserManager
import com.template.module.main.ui.activity.MainActivity
import com.template.module.user.UserTests.idleUntil
import com.template.module.user.UserTests.lastToast
import com.template.module.user.UserTests.next
import com.template.module.user.UserTests.tap
import com.template.module.user.UserTests.tapInDialog
import com.template.module.user.UserTests.text
import com.template.module.user.UserTests.toast
import com.template.module.user.UserTests.type
import com.template.module.user.ui.activity.AboutUsActivity
import com.template.module.user.ui.activity.AgentBrowserActivity
import com.template.module.user.ui.activity.BlackListActivity
import com.template.module.user.ui.activity.CustomPushActivity
import com.template.module.user.ui.activity.DeletePhoneActivity
import com.template.module.user.ui.activity.LoginActivity
import com.template.module.user.ui.activity.ModifyPasswordActivity
import com.template.module.user.ui.activity.ModifyPhoneActivity
import com.template.module.user.ui.activity.SettingActivity
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.runBlocking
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

/** The settings screen and the account screens behind it. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * giveConsent returns the stub server handle that every test reads and edits.
     */
    private val server = AppTests.giveConsent()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun launched() {
        // the main screen the launch opened
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    /** Logs in with this phone (its profile saved) and opens the settings screen, which fetches and keeps the user's data. */
    private fun settings(phone: String): SettingActivity {
        AppTests.login(phone)
        server.state().userByMobile(phone).profileSaved = true
        // Clearing the cached user data means the wait below passes only once SettingActivity has
        // fetched the data anew, not on what the login left behind.
        UserManager.saveUserData(null)
        return Robolectric.buildActivity(SettingActivity::class.java).setup().get().also {
            idleUntil { UserManager.getUserData()?.mobile == phone }
        }
    }

    /** Taps the screen's code button (captcha, then the server sends the code) and returns the code sent. */
    private fun code(screen: Activity, phone: String): String {
        // The code stored before the tap may be null or an older one. Waiting for a change means
        // the returned code is the one this tap requested.
        val before = server.smsCode(phone)
        screen.tap(R.id.tv_code)
        idleUntil { server.smsCode(phone) != before }
        return server.smsCode(phone)!!
    }

    /** After a logout: a fresh main screen takes the place of every screen, with the login screen over it. */
    private fun loggedOut(): LoginActivity {
        // Both the cleared user info and a queued LoginActivity intent are awaited, because the
        // logout completes asynchronously.
        idleUntil { UserManager.getUserInfo() == null &&
            shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        val login = next(LoginActivity::class.java)
        // The login intent is queued ahead of the main one. The main intent must carry
        // FLAG_ACTIVITY_CLEAR_TASK, since that flag removes every earlier screen.
        val main: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue("$main", main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        return login
    }

    /**
     * Connects the IM client with the uid passed as the token. All callbacks are ignored, and the
     * tests check the IM state afterwards instead.
     */
    private fun imLogin(uid: String) = RongIMClient.connect(uid, object : RongIMClient.ConnectCallback() {
        override fun onSuccess(userId: String) {}
        override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {}
        override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus) {}
    })

    private fun LoginActivity.withPassword(phone: String, password: String) {
        // Switches to password login, fills in the phone and password, ticks the agreement box and
        // submits.
        tap(R.id.rl_password_login)
        type(R.id.et_phone, phone)
        type(R.id.etPassword, password)
        findViewById<android.widget.CheckBox>(R.id.ck_agreement).isChecked = true
        tap(R.id.user_login)
    }

    @Test
    fun changePhoneChecksItsInputAndTheNextLoginUsesTheNewNumber() {
        val setting = settings("13900000201")
        val uid = UserManager.getCurrentUid()
        setting.tap(R.id.ll_modify_phone)
        val modify = next(ModifyPhoneActivity::class.java)
        // The masked number keeps the first three and last four digits: 13900000201 becomes
        // 139****0201.
        assertEquals("139****0201", modify.text(R.id.tv_current_phone))
        // Each bad input gets its own toast: no phone, a seven-digit phone, no code, then a wrong
        // code.
        modify.tap(R.id.tv_code)
        assertEquals("请输入手机号", lastToast())
        modify.type(R.id.et_phone, "1390000")
        modify.tap(R.id.confirm)
        assertEquals("请输入正确手机号", lastToast())
        modify.type(R.id.et_phone, "13900000202")
        modify.tap(R.id.confirm)
        assertEquals("请输入验证码", lastToast())
        modify.type(R.id.et_code, "123")
        modify.tap(R.id.confirm)
        assertEquals("请输入正确验证码", lastToast())
        // The code is requested for the new number, so the server sends it there.
        modify.type(R.id.et_code, code(modify, "13900000202"))
        modify.tap(R.id.confirm)
        idleUntil { modify.isFinishing }
        // Logging in with the new number returns the same uid. This shows the phone moved to the
        // existing account and no new one was created.
        assertEquals(uid, AppTests.login("13900000202").uid)
    }

    @Test
    fun changePasswordLogsOutAndTheNewPasswordLogsIn() {
        val setting = settings("13900000203")
        setting.tap(R.id.ll_modify_password)
        val modify = next(ModifyPasswordActivity::class.java)
        assertEquals("验证码将发送至 139****0203", modify.text(R.id.tv_current_phone))
        modify.type(R.id.et_code, code(modify, "13900000203"))
        modify.type(R.id.et_new_password, "newpass3")
        modify.tap(R.id.confirm)
        toast("修改密码成功，请使用新密码重新登录")
        val login = loggedOut()
        login.withPassword("13900000203", "newpass3")
        idleUntil { login.isFinishing }
    }

    @Test
    fun deleteAccountClearsTheChatsLogsOutAndTheAccountCantLogInAgain() {
        val setting = settings("13900000204")
        val uid = UserManager.getCurrentUid().toString()
        // A known password is set so that the last login attempt shows the deleted account being
        // refused.
        server.state().userByMobile("13900000204").password = "secret4"
        // the IM logged in, with one conversation
        imLogin(uid)
        // A private text message from user 77 gives the IM one conversation for the deletion to
        // clear.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "77", "77", "m1",
            System.currentTimeMillis(), "RC:TxtMsg", """{"content":"hi"}""".toByteArray())
        setting.tap(R.id.ll_delete_account)
        val delete = next(DeletePhoneActivity::class.java)
        delete.type(R.id.et_code2, code(delete, "13900000204"))
        delete.tap(R.id.tv_confirm)
        tapInDialog("确定注销")
        toast("账号已注销")
        val login = loggedOut()
        // After reconnecting as the same uid, listing up to 100 conversations from index 0 must
        // find none.
        imLogin(uid)
        var chats: List<Conversation>? = null
        IMUtils.getChatList(0, 100, object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(list: List<Conversation>?) { chats = list.orEmpty() }
            override fun onError(errorCode: RongIMClient.ErrorCode?) {}
        })
        // The callback fills chats asynchronously, and null means it has not answered yet.
        idleUntil { chats != null }
        assertEquals(0, chats!!.size)
        // The IM session is ended before the old password is tried on the login screen.
        RongIMClient.getInstance().logout()
        login.withPassword("13900000204", "secret4")
        toast("手机号或密码错误")
    }

    @Test
    fun logOutEndsTheStoredLoginAndTheIm() {
        val setting = settings("13900000207")
        imLogin(UserManager.getCurrentUid().toString())
        setting.tap(R.id.tv_logout)
        loggedOut()
        assertEquals(null, UserManager.getUserData())
        // Logging out must also disconnect the IM client that was connected above.
        assertEquals(ConnectionStatus.DISCONNECTED, RongIMClient.getInstance().currentConnectionStatus)
    }

    @Test
    fun blackListPagesAndUnblocksAfterTheConfirmDialog() {
        // Eleven users get phones 13900000301 to 13900000311 and nicknames u1 to u11. That is one
        // more than the 10 rows of the first page, so loading more is needed.
        val blocked = (1..11).map { server.state().register("139000003%02d".format(it)).apply { nickname = "u$it" } }
        AppTests.login("13900000300")
        // as blocking on their profiles left them
        runBlocking { for (u in blocked) GeeRepo().addBlockInfo(UserBlock().apply { blockId = u.id }) }
        // The local filter is initialised and filled as well, so the removal can also be checked
        // against it.
        BlackListFilterUtil.init()
        for (u in blocked) BlackListFilterUtil.addOneInBlackList(u.id)
        val list = Robolectric.buildActivity(BlackListActivity::class.java).setup().get()
        // the pull-to-refresh animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val rows = list.findViewById<RecyclerView>(R.id.rl_list)
        idleUntil { rows.adapter!!.itemCount == 10 }
        // Loading more after the first page of 10 fetches the eleventh row.
        list.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { rows.adapter!!.itemCount == 11 }
        // Measuring and laying out the list binds its rows, so findViewHolderForAdapterPosition
        // returns holders.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        // the newest block first
        assertEquals("u11", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.name).text)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_delete).performClick()
        tapInDialog("确定")
        toast("已移出黑名单")
        // Removing u11 after the confirm dialog leaves 10 rows. It also takes u11 out of the local
        // filter and out of the server's blocks.
        assertEquals(10, rows.adapter!!.itemCount)
        assertFalse(BlackListFilterUtil.inMyBlackList(blocked.last().id))
        assertFalse(server.state().blocked(UserManager.getCurrentUid(), blocked.last().id))
    }

    @Test
    fun anEmptyBlackListShowsTheEmptyView() {
        AppTests.login("13900000312")
        val list = Robolectric.buildActivity(BlackListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { list.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
    }

    @Test
    fun checkVersionSaysLatestElseOffersTheDownload() {
        // With the default upgrade state, the first check reports that the app is on the latest
        // version.
        settings("13900000205").tap(R.id.ll_check_version)
        toast("已是最新版本")
        // Version 9.0.0 is published with an apk file put on the server.
        server.state().setUpgrade("9.0.0", "available", "修复问题", server.putFile("app.apk", null, ByteArray(10)))
        try {
            // a new screen asks again (a screen keeps the answer it got)
            val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            setting.tap(R.id.ll_check_version)
            idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(com.raldetix.box.appupdate.R.id.tv_update_title) != null }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("发现新版本：V9.0.0", dialog.findViewById<android.widget.TextView>(com.raldetix.box.appupdate.R.id.tv_update_title).text)
            assertEquals("立即下载", dialog.findViewById<android.widget.TextView>(com.raldetix.box.appupdate.R.id.tv_update_confirm).text)
            // When an update is found, the settings screen also shows card_upload.
            assertEquals(View.VISIBLE, setting.findViewById<View>(R.id.card_upload).visibility)
        } finally {
            // no newer version than any client again
            server.state().setUpgrade("0", "available", "", "")
        }
    }

    @Test
    fun aboutUsOpensTheThreeAgreementsInTheWebView() {
        settings("13900000206").tap(R.id.ll_about_as)
        val about = next(AboutUsActivity::class.java)
        // Each row id is paired with the page name expected at the end of the loaded url.
        for ((row, page) in listOf(R.id.ll_privac to "privacy-policy", R.id.ll_user_protocol to "user-agreement",
                R.id.ll_norms to "user-agreement-standard")) {
            about.tap(row)
            // The web view is the first child of fl_browser, and its last loaded url is compared.
            val web = next(AgentBrowserActivity::class.java).findViewById<android.view.ViewGroup>(R.id.fl_browser).getChildAt(0)
            assertEquals("https://static.example/html/app/$page.html", shadowOf(web as android.webkit.WebView).lastLoadedUrl)
        }
    }

    @Test
    fun thePersonalisedPushSwitchKeepsItsState() {
        val push = Robolectric.buildActivity(CustomPushActivity::class.java).setup().get()
        // The switch starts unselected. A tap followed by a second, fresh instance checks that the
        // choice is stored outside the activity.
        assertFalse(push.findViewById<View>(R.id.ivPush).isSelected)
        push.tap(R.id.ivPush)
        val again = Robolectric.buildActivity(CustomPushActivity::class.java).setup().get()
        assertTrue(again.findViewById<View>(R.id.ivPush).isSelected)
    }
}
