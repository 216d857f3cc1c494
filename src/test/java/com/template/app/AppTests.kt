package com.template.app

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.template.base.module.manager.InitDataManager
import com.template.base.module.net.TYDomainProviderConfig
import com.template.lib.common.utils.AndroidSpUtils
import com.template.lib.net.RetrofitManager
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.LoginResp
import com.template.lib.net.respond.UserData
import com.template.module.main.ui.activity.SplashActivity
import com.template.device.Gallery
import com.template.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
    /**
     * Guards initNet so it runs at most once per JVM, since its client lives as long as the
     * process.
     */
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
        // The domain has to be stored before TYDomainProviderConfig.init reads it.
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
        // Stored before the splash screen is built, so that it starts as after consent.
        AndroidSpUtils.put(AndroidSpUtils.INIT_AGREEMENT_STATE, true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return server
    }

    /** Registers (on first use) and logs in a phone with the SMS code the server sent, kept as the login screen keeps it. */
    fun login(phone: String): LoginResp = runBlocking {
        connect()
        val api = RetrofitManager.createService(AuthApi::class.java)
        api.sendCode(mapOf("phone" to phone))
        // The code is read from the server after sendCode. The `!!` throws if the login reply
        // carries no data.
        val login = api.login(mapOf("userName" to phone, "code" to server.smsCode(phone))).data!!
        UserManager.saveUserInfo(login, true)
        UserManager.saveUserData(api.userDetail().data)
        login
    }

    /**
     * In the gallery the app has just opened (PictureSelector's screen over the phone's media store, put in place
     * with its sample pictures), ticks the first [count] pictures and confirms, as a user does.
     */
    fun pickInGallery(count: Int = 1) {
        val app = RuntimeEnvironment.getApplication()
        Gallery.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // Starts the picker from the intent the app itself just started, so it runs with the app's
        // own options.
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = picker.findViewById<RecyclerView>(com.luck.picture.lib.R.id.recycler)
        fun ticks(): List<View> {
            // Measure with UNSPECIFIED specs, then lay out at 1080 x 2000, so the RecyclerView
            // creates its children without a window.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 2000)
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById(com.luck.picture.lib.R.id.btnCheck) }
        }
        // Pictures load in the background, so this waits until at least count tick boxes exist.
        idleUntil { ticks().size >= count }
        ticks().take(count).forEach { it.performClick() }
        // a moment later (the gallery takes no taps closer together)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        picker.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
        // Confirming finishes the picker, which hands the picks back to the app.
        idleUntil { picker.isFinishing }
    }

    /** Runs the main thread until the condition holds (replies and background work come later). */
    fun idleUntil(condition: () -> Boolean) {
        // A limit of 5 seconds. check throws IllegalStateException "timed out" once it passes.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // idle runs only the main looper. The sleep gives background threads time to post
            // their results.
            Thread.sleep(10)
        }
    }
}
