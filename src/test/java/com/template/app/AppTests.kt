package com.template.app

import com.template.base.module.manager.InitDataManager
import com.template.base.module.net.TYDomainProviderConfig
import com.template.lib.common.utils.AndroidSpUtils
import com.template.lib.net.RetrofitManager
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.LoginResp
import com.template.lib.net.respond.UserData
import com.template.module.main.ui.activity.SplashActivity
import com.template.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Shared test support: the stand-in server, started once per JVM, the app pointed at it the app's own way,
 * and the states a test starts from (consent given, a user logged in).
 */
object AppTests {
    /** The stand-in server on loopback. */
    val server: StubServer by lazy { StubServer.start(0) }
    private var netReady = false

    private interface AuthApi {
        @POST("ons-sms/sms/send/code")
        suspend fun sendCode(@Body body: Map<String, String>): HttpResponse<Boolean>

        @POST("ons-sms/app/login")
        suspend fun login(@Body body: Map<String, String?>): HttpResponse<LoginResp>

        @GET("ons-user/userCenter/userDetail")
        suspend fun userDetail(): HttpResponse<UserData>
    }

    /**
     * Points the app at the server as a run does: the domain setting, which TYDomainProviderConfig reads, and
     * the app's network (InitDataManager.initNet, whose client lives as long as the process: once per JVM).
     */
    fun connect(): StubServer {
        val app = RuntimeEnvironment.getApplication() as App
        AndroidSpUtils.put(TYDomainProviderConfig.KEY_API_DOMAIN, server.baseUrl())
        TYDomainProviderConfig.init(app)
        InitDataManager.setInitThirdsdkKey(true)
        if (!netReady) InitDataManager.initNet(app)
        netReady = true
        return server
    }

    /**
     * The consent of a first launch (privacy and age confirmed), then a launch: the splash screen starts the
     * SDKs (IM, network, OpenInstall, Umeng, Firebase) and opens the main screen.
     */
    fun giveConsent(): StubServer {
        connect()
        AndroidSpUtils.put(AndroidSpUtils.INIT_AGREEMENT_STATE, true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return server
    }

    /** Registers (on first use) and logs in a phone with the SMS code the server sent, kept as the login screen keeps it. */
    fun login(phone: String): LoginResp = runBlocking {
        connect()
        val api = RetrofitManager.createService(AuthApi::class.java)
        api.sendCode(mapOf("phone" to phone))
        val login = api.login(mapOf("userName" to phone, "code" to server.smsCode(phone))).data!!
        UserManager.saveUserInfo(login, true)
        UserManager.saveUserData(api.userDetail().data)
        login
    }
}
