/*
 * Runs Gee4ViewModel.startVerify against the server for a logged-in user and records the listener
 * calls in order. Each test expects exactly two calls: loading, then success or failed. Setting
 * the system property geetest.captcha_output to fail makes the same flow end in onFailed.
 */
package com.template.base.module.gee

import com.template.app.App
import androidx.activity.ComponentActivity
import com.template.base.module.idleUntil
import com.template.base.module.login
import com.template.base.module.startServer
import com.template.base.module.stopServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The captcha flow: the SDK's pass result is checked by the server, which may refuse it. */
@RunWith(RobolectricTestRunner::class)
class Gee4ViewModelTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Each test instance starts its own server. tearDown stops it and clears the domain setting.
     */
    private val server = startServer(activity.application as App)
    private val events = mutableListOf<String>()
    private val listener = object : GeeListener {
        override fun onLoading() { events += "loading" }
        override fun onSuccess() { events += "success" }
        override fun onFailed(errorCode: Int, message: String?) { events += "failed" }
    }

    @After
    fun tearDown() {
        // The property is cleared before the server stops, so the refusal cannot carry into later
        // tests in the same JVM.
        System.clearProperty("geetest.captcha_output")
        stopServer(server)
    }

    private fun verify(): List<String> {
        login(server, "13800000003")
        Gee4ViewModel(activity, activity, listener).startVerify()
        // Waits for the second call, because the pass result is checked over the network after
        // onLoading.
        idleUntil { events.size == 2 }
        return events
    }

    @Test
    fun passedCaptchaReachesOnSuccess() {
        assertEquals(listOf("loading", "success"), verify())
    }

    @Test
    fun refusedCaptchaReachesOnFailed() {
        System.setProperty("geetest.captcha_output", "fail")
        assertEquals(listOf("loading", "failed"), verify())
    }
}
