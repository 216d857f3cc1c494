package com.template.module.user

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.template.app.AppTests
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Small steps the user-module tests take on screens, as a user would. */
object UserTests {
    /** Runs the main thread until the condition holds (network replies come later). */
    fun idleUntil(condition: () -> Boolean) = AppTests.idleUntil(condition)

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        // performClick only runs the click; idling the main looper runs what the click posted
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The text of the last toast (the app's toasts are a custom view). */
    fun lastToast(): String = ShadowToast.getLatestToast()?.let { toastText(it) } ?: ""

    private fun toastText(toast: android.widget.Toast): String {
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        // A toast without a custom view is read through Robolectric, which holds only the latest
        // toast's text, so any older toast gives "".
        return toast.view?.let { texts(it).joinToString("") } ?: ShadowToast.getTextOfLatestToast().takeIf { toast === ShadowToast.getLatestToast() }.orEmpty()
    }

    /** Waits for a toast with this text (a later toast may already stand over it). */
    fun toast(text: String) = idleUntil { shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { toastText(it) == text } }

    /** The next screen the app started (waiting for it), opened as the system would. */
    fun <T : Activity> next(cls: Class<T>): T {
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Fails with the started intent when the app opened some other screen.
        check(intent.component?.className == cls.name) { "started $intent" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Taps the view showing this text in the dialog on top. */
    fun tapInDialog(text: String) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // Depth first; the first view whose whole text matches is tapped, and no match throws on
        // the !! below.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
