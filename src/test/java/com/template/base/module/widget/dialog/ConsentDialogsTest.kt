/*
 * Checks both ways out of PriorityProtocolDialog. Confirm calls the listener once. Cancel opens
 * UnAgreeDialog, whose cancel opens UnAgreeAgainDialog, whose cancel finishes the activity without
 * ever calling the listener. tap acts on the latest dialog shown and then idles the main looper,
 * so the next dialog is in place before the check.
 */
package com.template.base.module.widget.dialog

import android.app.Activity
import android.os.Looper
import com.template.base.module.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConsentDialogsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun tap(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun confirmHandsOnToTheListener() {
        var confirmed = 0
        PriorityProtocolDialog(activity) { confirmed++ }.show()
        tap(R.id.tv_confirm)
        assertEquals(1, confirmed)
    }

    @Test
    fun cancelWalksTheRefusalChainToFinish() {
        var confirmed = 0
        PriorityProtocolDialog(activity) { confirmed++ }.show()
        tap(R.id.tv_cancel)
        assertTrue(ShadowDialog.getLatestDialog() is UnAgreeDialog)
        tap(R.id.tv_cancel)
        assertTrue(ShadowDialog.getLatestDialog() is UnAgreeAgainDialog)
        tap(R.id.tv_cancel)
        // The third refusal ends with the activity finishing, not with another dialog.
        assertTrue(activity.isFinishing)
        assertEquals(0, confirmed)
    }
}
