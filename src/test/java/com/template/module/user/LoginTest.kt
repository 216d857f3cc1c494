/*
 * Drives the login screen against the stub server: SMS-code login, password login, input
 * validation, password reset, first-time profile setup and the agreement links. open() rebuilds
 * LoginActivity before every test. Users are seeded on the server and then
 * UserManager.saveUserInfo(null) drops the local session, so the login under test starts logged
 * out. smsCode() requests a code and reads it from the server, and loginWithCode() types that code
 * and submits. The imported UserTests helpers type, tap, wait and take the next started activity.
 */
package com.template.module.user

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.template.app.AppTests
import com.template.base.module.widget.dialog.PriorityProtocolLoginDialog
import com.template.lib.net.manager.UserManager
import com.template.module.main.ui.activity.MainActivity
import com.template.module.user.UserTests.idleUntil
import com.template.module.user.UserTests.next
import com.template.module.user.UserTests.tapInDialog
import com.template.module.user.UserTests.tap
import com.template.module.user.UserTests.text
import com.template.module.user.UserTests.toast
import com.template.module.user.UserTests.type
import com.template.module.user.ui.activity.AgentBrowserActivity
import com.template.module.user.ui.activity.ForgetPasswordActivity
import com.template.module.user.ui.activity.GenderSelectionActivirty
import com.template.module.user.ui.activity.LoginActivity
import com.template.module.user.ui.activity.ResetPasswordActivity
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Logging in, registering, resetting the password, from the login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * JUnit creates a new instance for every test, so this connect runs once per test before
     * open().
     */
    private val server = AppTests.connect()
    private lateinit var login: LoginActivity

    @Before
    fun open() {
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /** Asks for an SMS code (captcha, then the server sends it) and returns it as the phone would get it. */
    private fun smsCode(phone: String): String {
        // The previous code, which may be null, is kept so that the wait detects a newly sent code
        // even when the phone already had one.
        val before = server.smsCode(phone)
        login.type(R.id.et_phone, phone)
        login.tap(R.id.tv_get_code)
        idleUntil { server.smsCode(phone) != before }
        // !! fails the test if the server holds no code for the phone.
        return server.smsCode(phone)!!
    }

    private fun loginWithCode(phone: String) {
        val code = smsCode(phone)
        // the 60 s countdown runs on the code button
        assertFalse(login.findViewById<android.view.View>(R.id.tv_get_code).isEnabled)
        login.type(R.id.etCode, code)
        // The agreement box is ticked directly; with it unticked, inputChecks shows that the login
        // tap opens PriorityProtocolLoginDialog instead.
        login.findViewById<android.widget.CheckBox>(R.id.ck_agreement).isChecked = true
        login.tap(R.id.user_login)
    }

    @Test
    fun newNumberFillsTheProfileThenOpensMain() {
        // A different number is logged in only so that its server user can hold the nickname
        // "taken". The local session is then dropped.
        AppTests.login("13900000102")
        server.state().userByMobile("13900000102").nickname = "taken"
        UserManager.saveUserInfo(null)
        loginWithCode("13900000101")
        val gender = next(GenderSelectionActivirty::class.java)
        gender.tap(R.id.tv_male)
        // a nickname another user has is refused, a free one kept
        val nick = gender.findViewById<EditText>(R.id.et_nickname)
        nick.setText("taken")
        // IME_ACTION_DONE runs the nickname check, first on the refused name and then on the
        // accepted one.
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE)
        toast("该昵称已存在，请重新修改")
        nick.setText("小明")
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE)
        gender.tap(R.id.ll_birthday)
        // Each picker is accepted with its default value; for the city picker the test then
        // expects "北京".
        tapInDialog("确定")
        gender.tap(R.id.ll_city)
        tapInDialog("确定")
        assertEquals("北京", gender.text(R.id.tv_city))
        // the avatar: a picture of the phone's gallery, uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA)
        gender.tap(R.id.ll_upload_head)
        tapInDialog("从相册选择")
        AppTests.pickInGallery()
        toast("头像上传成功")
        gender.tap(R.id.tv_confitm)
        tapInDialog("确定")
        // The login screen finishing marks the end of the profile flow.
        idleUntil { login.isFinishing }
        next(MainActivity::class.java)
        val me = server.state().userByMobile("13900000101")
        assertEquals("小明" to "北京", me.nickname to me.area)
        // The avatar the app uploaded is served from the stub server's own base URL.
        assertTrue(me.headImgUrl.startsWith(server.baseUrl()))
        assertEquals(me.id, UserManager.getUserInfo()!!.uid)
    }

    @Test
    fun knownNumberOpensMainIsKeptAndItsDataAndTheImFollow() {
        // profileSaved = true marks the profile as completed, so this number's login goes straight
        // to MainActivity without the profile screen.
        AppTests.login("13900000103").also { server.state().userByMobile("13900000103").profileSaved = true }
        UserManager.saveUserInfo(null)
        UserManager.saveUserData(null)
        // Logging out of the IM first means the CONNECTED status waited for below must come from
        // this login.
        RongIMClient.getInstance().logout()
        loginWithCode("13900000103")
        idleUntil { login.isFinishing }
        next(MainActivity::class.java)
        val id = server.state().userByMobile("13900000103").id
        // the user's own data and the IM, without a visit to the 我的 or 消息 tab
        idleUntil { UserManager.getUserData()?.id == id && RongIMClient.getInstance().currentConnectionStatus == CONNECTED }
        // The stub's IM token starts with the user id followed by a colon.
        assertTrue(UserManager.getRongYunToken().startsWith("$id:"))
        // With the in-memory login response cleared, getUserInfo still gives this user's uid, so
        // the session does not depend only on that field.
        UserManager.mLoginResp = null
        assertEquals(id, UserManager.getUserInfo()!!.uid)
    }

    @Test
    fun aProfileLeftUnfinishedIsNotTheNextNumbersLogin() {
        AppTests.login("13900000105").also { server.state().userByMobile("13900000105").profileSaved = true }
        UserManager.saveUserInfo(null)
        loginWithCode("13900000106")
        // The new number stops on the profile screen, and the test closes that screen without
        // saving.
        next(GenderSelectionActivirty::class.java).finish()
        // the code button's countdown runs out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        loginWithCode("13900000105")
        idleUntil { login.isFinishing }
        // The session belongs to the completed number, not to the one whose profile was left
        // unfinished.
        assertEquals(server.state().userByMobile("13900000105").id, UserManager.getUserInfo()!!.uid)
    }

    @Test
    fun passwordLoginAndAWrongPassword() {
        AppTests.login("13900000104")
        // The password and the completed profile are set on the server user after registration.
        server.state().userByMobile("13900000104").apply { password = "secret1"; profileSaved = true }
        UserManager.saveUserInfo(null)
        // Switches the screen to password mode before the phone and password are typed.
        login.tap(R.id.rl_password_login)
        login.type(R.id.et_phone, "13900000104")
        login.type(R.id.etPassword, "wrong")
        login.findViewById<android.widget.CheckBox>(R.id.ck_agreement).isChecked = true
        login.tap(R.id.user_login)
        toast("手机号或密码错误")
        login.type(R.id.etPassword, "secret1")
        login.tap(R.id.user_login)
        idleUntil { login.isFinishing }
        next(MainActivity::class.java)
    }

    @Test
    fun inputChecks() {
        // Each tap trips one rule in turn: empty phone, malformed phone (for login and for the
        // code button), empty code, short code. With every field valid but the box unticked, the
        // agreement dialog shows and no activity starts.
        login.tap(R.id.user_login)
        assertEquals("请输入手机号", UserTests.lastToast())
        login.type(R.id.et_phone, "12345")
        login.tap(R.id.user_login)
        assertEquals("请输入正确手机号", UserTests.lastToast())
        login.tap(R.id.tv_get_code)
        assertEquals("请输入正确手机号", UserTests.lastToast())
        login.type(R.id.et_phone, "13900000105")
        login.tap(R.id.user_login)
        assertEquals("请输入验证码", UserTests.lastToast())
        login.type(R.id.etCode, "123")
        login.tap(R.id.user_login)
        assertEquals("请输入正确验证码", UserTests.lastToast())
        login.type(R.id.etCode, "123456")
        login.tap(R.id.user_login)
        assertTrue(ShadowDialog.getLatestDialog() is PriorityProtocolLoginDialog)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun forgotPasswordResetsItThenItLogsIn() {
        AppTests.login("13900000106")
        server.state().userByMobile("13900000106").profileSaved = true
        UserManager.saveUserInfo(null)
        login.tap(R.id.rl_password_login)
        login.tap(R.id.tv_forget_psw)
        val forget = next(ForgetPasswordActivity::class.java)
        forget.type(R.id.et_phone, "13900000106")
        // The earlier code is kept so that the wait below notices the new one.
        val before = server.smsCode("13900000106")
        forget.tap(R.id.tv_get_code)
        idleUntil { server.smsCode("13900000106") != before }
        forget.type(R.id.etCode, server.smsCode("13900000106")!!)
        forget.tap(R.id.tv_next)
        // The forgot-password screen finishes once the code is accepted, and ResetPasswordActivity
        // follows.
        idleUntil { forget.isFinishing }
        val reset = next(ResetPasswordActivity::class.java)
        reset.type(R.id.et_password, "newpass1")
        reset.type(R.id.et_password_again, "newpass2")
        reset.tap(R.id.tv_confirm)
        // Mismatched entries leave the reset screen open with this tip.
        assertEquals("两次输入的密码不一致", reset.text(R.id.tv_tips))
        reset.type(R.id.et_password_again, "newpass1")
        reset.tap(R.id.tv_confirm)
        toast("重置密码成功")
        // Back on the original login screen, still in password mode, the new password now logs in.
        login.type(R.id.et_phone, "13900000106")
        login.type(R.id.etPassword, "newpass1")
        login.findViewById<android.widget.CheckBox>(R.id.ck_agreement).isChecked = true
        login.tap(R.id.user_login)
        idleUntil { login.isFinishing }
    }

    @Test
    fun agreementLinkOpensThePageAndServiceOpensTheServersPage() {
        // The agreement box's text is a Spanned. The ClickableSpan covering the first character of
        // 《用户协议》 is clicked the way a tap on that link would be.
        val text = login.findViewById<android.widget.TextView>(R.id.ck_agreement).text as android.text.Spanned
        val start = text.toString().indexOf("《用户协议》")
        text.getSpans(start, start + 1, android.text.style.ClickableSpan::class.java)[0].onClick(login.findViewById(R.id.ck_agreement))
        val page = next(AgentBrowserActivity::class.java)
        val web = page.findViewById<android.view.ViewGroup>(R.id.fl_browser).getChildAt(0) as android.webkit.WebView
        // The agreement page's URL is fixed, while the service page below is built from the stub
        // server's base URL.
        assertEquals("https://static.example/html/app/user-agreement.html", shadowOf(web).lastLoadedUrl)
        login.findViewById<com.template.base.module.widget.titlebar.WtTitleBar>(R.id.title_bar).ivRight.performClick()
        // The service page starts later than the tap, so the test waits for the started intent
        // before taking it.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val service = next(AgentBrowserActivity::class.java)
        val serviceWeb = service.findViewById<android.view.ViewGroup>(R.id.fl_browser).getChildAt(0) as android.webkit.WebView
        assertEquals(server.baseUrl() + "html/service.html", shadowOf(serviceWeb).lastLoadedUrl)
    }
}
