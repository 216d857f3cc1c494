package com.template.base.module

import android.os.Looper
import com.template.base.module.manager.InitDataManager
import com.template.base.module.net.TYDomainProviderConfig
import com.template.lib.common.utils.AndroidSpUtils
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.LoginResp
import com.template.lib.net.respond.UserData
import com.template.stubserver.StubServer
import com.template.stubserver.User
import org.robolectric.Shadows.shadowOf

/**
 * File-level, so it lasts for the whole JVM while the Application is new each test: initNet runs
 * for the first test only.
 */
private var netReady = false

/**
 * Starts the stand-in server and points the app's network at it as a run does: the domain setting,
 * then (once, as the app does) the consent flag and InitDataManager.initNet.
 */
fun startServer(app: ModuleApplication): StubServer {
    // Port 0 takes any free port; baseUrl() reports the one chosen.
    val server = StubServer.start(0)
    AndroidSpUtils.put(TYDomainProviderConfig.KEY_API_DOMAIN, server.baseUrl())
    // Read after the put, so the domain config takes this server's address.
    TYDomainProviderConfig.init(app)
    if (!netReady) {
        InitDataManager.setInitThirdsdkKey(true)
        InitDataManager.initNet(app)
        netReady = true
    }
    return server
}

/** Stops the server and clears the domain setting, so later tests reach their own hosts. */
fun stopServer(server: StubServer) {
    server.stop()
    AndroidSpUtils.removeData(TYDomainProviderConfig.KEY_API_DOMAIN)
    // Re-read with the setting removed, so the old address isn't kept.
    TYDomainProviderConfig.init(null)
}

/** Registers a user on the server and keeps its login and user data, as the login screen does. */
fun login(server: StubServer, mobile: String): User {
    val user = server.state().register(mobile)
    val token = server.state().issueToken(user)
    UserManager.saveUserInfo(LoginResp(null, 0, mobile, null, null, 1, null, token, user.id, "1", mobile))
    UserManager.saveUserData(UserData().apply { id = user.id })
    return user
}

/** Runs what is posted to the main thread until the condition holds (network replies come later). */
fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        // Throws IllegalStateException "timed out" once the deadline passes with the condition
        // still false.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // Gives other threads time to deliver replies that post to the main looper.
        Thread.sleep(10)
    }
}
