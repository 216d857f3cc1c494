/*
 * Checks the splash screen's consent flow under Robolectric. launch() builds the activity,
 * dialog() picks the most recent dialog still showing, and tap() clicks a view in it and then
 * idles the main looper. The tests walk the privacy dialog and the age prompt in order. They then
 * check the stored agreement flag, the third-party SDK init flag, the API domain, the report log
 * and whether MainActivity was started. Preferences and the MMKV store persist between tests, so
 * each test sets the keys it depends on before launching.
 */
package com.template.module.main

import android.os.Looper
import android.view.View
import com.template.app.AppTests
import com.template.base.module.R
import com.template.base.module.widget.dialog.PriorityProtocolDialog
import com.template.base.module.widget.dialog.UnAgreeAgainDialog
import com.template.base.module.widget.dialog.UnAgreeDialog
import com.template.lib.common.ui.dialog.AlertComDIalog
import com.template.lib.common.utils.AndroidSpUtils
import com.template.lib.common.utils.MmkvUtil
import com.template.base.module.idleUntil
import com.template.base.module.net.TYDomainProviderConfig
import com.template.module.main.ui.activity.MainActivity
import com.template.module.main.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * last { it.isShowing } throws NoSuchElementException when no dialog is showing, so a tap
     * after the flow has closed fails the test instead of clicking nothing.
     */
    private fun dialog() = ShadowDialog.getShownDialogs().last { it.isShowing }

    private fun tap(id: Int) {
        dialog().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start. When
     * nothing was started the null-aware chain compares null and gives false.
     */
    private fun mainStarted() = shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name

    @Test
    fun firstLaunchAsksConsentAndAgeThenStartsTheSdksAndTheMainScreen() {
        val server = AppTests.server
        // The log may already hold entries from earlier work, so the wait below looks for growth
        // past this count rather than for an absolute size.
        val reports = server.state().reportLog.size
        // a first run: no report sent yet (the store outlives a test)
        MmkvUtil.getInstance().mmkv.remove("SPReportTime")
        // Points the API domain at the stub server before launch; after consent the test checks
        // that TYDomainProviderConfig picked this value up.
        AndroidSpUtils.put(TYDomainProviderConfig.KEY_API_DOMAIN, server.baseUrl())
        val splash = launch()
        assertTrue(dialog() is PriorityProtocolDialog)
        // The first confirm accepts the privacy dialog, which brings up the AlertComDIalog prompt;
        // the second confirm accepts that prompt.
        tap(R.id.tv_confirm)
        assertTrue(dialog() is AlertComDIalog)
        tap(R.id.tv_confirm)

        assertTrue(AndroidSpUtils.getBoolean(AndroidSpUtils.INIT_AGREEMENT_STATE, false))
        assertTrue(AndroidSpUtils.checkInitThirdsdkInit())
        assertEquals(server.baseUrl(), TYDomainProviderConfig.domain.toString())
        // Umeng's OAID leads to the channel's activation report, sent over the app's network
        idleUntil { server.state().reportLog.size > reports }
        // The newest log entry must be the activation report path, not some other report that was
        // sent during startup.
        assertTrue(server.state().reportLog.last().startsWith("ons-support/anonymous/VivoSystem/report"))
        assertTrue(mainStarted())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun decliningPrivacyThreeTimesClosesTheApp() {
        val splash = launch()
        // Three cancels in a row go through the privacy dialog, then UnAgreeDialog, then
        // UnAgreeAgainDialog; the third one finishes the splash.
        tap(R.id.tv_cancel)
        assertTrue(dialog() is UnAgreeDialog)
        tap(R.id.tv_cancel)
        assertTrue(dialog() is UnAgreeAgainDialog)
        tap(R.id.tv_cancel)
        assertTrue(splash.isFinishing)
        assertFalse(mainStarted())
    }

    @Test
    fun decliningTheAgePromptClosesWithoutConsentSoTheNextLaunchAsksAgain() {
        val splash = launch()
        // Accepting privacy and then cancelling the age prompt finishes the splash with
        // INIT_AGREEMENT_STATE still false.
        tap(R.id.tv_confirm)
        tap(R.id.tv_cancel)
        assertTrue(splash.isFinishing)
        assertFalse(AndroidSpUtils.getBoolean(AndroidSpUtils.INIT_AGREEMENT_STATE, false))
        assertFalse(mainStarted())

        // Because no agreement was stored, a second launch in the same test shows
        // PriorityProtocolDialog again.
        launch()
        assertTrue(dialog() is PriorityProtocolDialog)
    }

    @Test
    fun aLaterDaysLaunchSendsTheRetentionReportOnceThatDay() {
        val server = AppTests.connect()
        AndroidSpUtils.put(AndroidSpUtils.INIT_AGREEMENT_STATE, true)
        val mmkv = MmkvUtil.getInstance().mmkv
        // A stored past date in SPReportTime makes today a later day than the last report.
        mmkv.encode("SPReportTime", "2020-01-01")
        val reports = server.state().reportLog.size
        launch()
        // The wait requires both the new report and a changed SPReportTime, so the second launch
        // already sees today's date.
        idleUntil { server.state().reportLog.size > reports && mmkv.decodeString("SPReportTime") != "2020-01-01" }
        assertTrue(server.state().reportLog.last().contains("\"cvType\":\"RETENTION_1\""))

        launch()
        // The real sleep gives any background request time to start before idling. The log must
        // then be exactly one entry longer: the first launch's report, and nothing from the second
        // launch.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(reports + 1, server.state().reportLog.size)
    }

    @Test
    fun laterLaunchGoesStraightToTheMainScreen() {
        AndroidSpUtils.put(AndroidSpUtils.INIT_AGREEMENT_STATE, true)
        val splash = launch()
        // firstOrNull is used here instead of dialog(), which would throw when nothing is showing.
        assertNull(ShadowDialog.getShownDialogs().firstOrNull { it.isShowing })
        assertTrue(mainStarted())
        assertTrue(splash.isFinishing)
    }
}
