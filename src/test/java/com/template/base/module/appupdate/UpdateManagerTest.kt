/*
 * Tests the update dialog from end to end. The server serves an apk file, and UpdateManager shows
 * the dialog built from R.layout.dialog_update. A tap on its confirm button starts the download,
 * and the test waits until the app starts an activity whose intent has the apk MIME type. The
 * bytes saved as update.apk in the cache directory must equal the bytes served.
 */
package com.template.base.module.appupdate

import android.app.Activity
import android.content.Intent
import com.raldetix.box.appupdate.R
import com.raldetix.box.appupdate.UpdateManager
import com.raldetix.box.appupdate.entity.AppUpdate
import com.template.base.module.idleUntil
import com.template.stubserver.StubServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The update dialog downloads the apk from the server and hands it to the installer. */
@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {

    @Test
    fun confirmDownloadsTheApkAndStartsTheInstaller() {
        val server = StubServer.start(0)
        // The bytes count up and wrap every 256 values, so a cut-short or reordered download fails
        // the byte comparison.
        val apk = ByteArray(100_000) { it.toByte() }
        val url = server.putFile("app.apk", "application/vnd.android.package-archive", apk)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        UpdateManager(activity, AppUpdate.Builder(url).updateResourceId(R.layout.dialog_update)
            .updateTitle("V2").forceUpdate("2").build()).startUpdate()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_update_confirm).performClick()

        var install: Intent? = null
        // Robolectric's nextStartedActivity takes the intent off its queue when read, so the also
        // block keeps the first non-null one. Polling is needed because the installer is started
        // only after the download completes.
        idleUntil { shadowOf(activity.application).nextStartedActivity?.also { install = it } != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertArrayEquals(apk, File(activity.cacheDir, "update.apk").readBytes())
        server.stop()
    }
}
