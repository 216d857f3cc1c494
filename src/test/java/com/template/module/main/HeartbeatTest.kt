/*
 * Checks the heartbeat that MainActivity starts for a logged-in user. A second user blocks the
 * logged-in one through a direct POST carrying its own bearer token. The test then builds the
 * HearBeatService that the activity started and waits until polling has added that user to the
 * other-blacklist and the server has recorded a beat. Swapping the saved token for an invalid one
 * makes the next beat get the logout code, and the test expects a LogOutEvent and the end of the
 * polling thread.
 */
package com.template.module.main

import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.app.AppTests
import com.template.base.module.idleUntil
import com.template.base.module.service.HearBeatService
import com.template.base.module.utils.BlackListFilterUtil
import com.template.lib.net.event.LogOutEvent
import com.template.lib.net.manager.UserManager
import com.template.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HeartbeatTest {

    @Test
    fun mainScreenBeatsWhileLoggedInSeesWhoBlockedMeAndStopsOnTheServersLogoutCode() {
        val server = AppTests.giveConsent()
        val login = AppTests.login("13800000301")
        // another user blocks me, through the server
        val other = server.state().register("13800000302")
        (URL(server.baseUrl() + "ons-user/user/addBlockInfo").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Authorization", "Bearer " + server.state().issueToken(other))
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("{\"blockId\":${login.uid}}".toByteArray()) }
            assertEquals(200, responseCode)
        }

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The activity only queues the service's intent under Robolectric, so the test builds the
        // service from that intent itself.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(HearBeatService::class.java.name, started.component?.className)
        val service = Robolectric.buildService(HearBeatService::class.java, started).create().get()
        idleUntil { BlackListFilterUtil.inOtherBlackList(other.id) }
        assertTrue(server.state().user(login.uid).lastHeartbeat > 0)

        // the session ends on the server: the next beat's logout code stops the polling
        var logouts = 0
        LiveEventBus.get(LogOutEvent::class.java).observeForever { logouts++ }
        UserManager.saveUserInfo(login.copy(token = "expired"))
        // Reflection reads the private polling thread so the test can check that it ends.
        val thread = HearBeatService::class.java.getDeclaredField("heatBeatThread").apply { isAccessible = true }.get(service) as Thread
        // Waits up to 15 s, longer than the default wait, to cover at least one more beat
        // interval.
        idleUntil(15000) { logouts > 0 }
        // Joining for up to 2 s gives the thread time to exit after the logout before it is
        // checked.
        thread.join(2000)
        assertFalse(thread.isAlive)
    }
}
