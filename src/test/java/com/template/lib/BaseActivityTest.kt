/*
 * Drives BaseActivity's load-state pages through a small subclass that registers a TextView as the
 * load view. The loading, empty and error pages cover that view, and a tap on the error page calls
 * onRetryBtnClick. showContent brings the view back; after that, a failure becomes a toast instead
 * of the error page. The loading dialog is shown and dismissed apart from the pages.
 */
package com.template.lib

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.template.lib.common.R
import com.template.lib.common.base.BaseActivity
import com.template.lib.common.ui.loadview.EmptyCallback
import com.template.lib.common.ui.loadview.ErrorCallback
import com.template.lib.common.ui.loadview.LoadingCallback
import com.template.lib.loadview.callback.SuccessCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    class PageActivity : BaseActivity() {
        lateinit var content: View
        var retries = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            val root = FrameLayout(this)
            content = TextView(this)
            root.addView(content)
            setContentView(root)
            // content is the view the load pages cover. The test reads its visibility to see
            // whether it is covered.
            setLoadView(content)
        }

        override fun onRetryBtnClick() {
            retries++
        }

        /**
         * currentCallback is compared with callback classes to tell which page is shown.
         */
        fun page() = mLoadService!!.currentCallback
    }

    @Test
    fun loadStatePagesAndLoadingDialog() {
        val activity = Robolectric.buildActivity(PageActivity::class.java).setup().get()

        activity.showLoading()
        assertEquals(LoadingCallback::class.java, activity.page())
        // INVISIBLE, not GONE: the content keeps its layout space while the loading page covers
        // it.
        assertEquals(View.INVISIBLE, activity.content.visibility)
        activity.showEmpty()
        assertEquals(EmptyCallback::class.java, activity.page())
        activity.showFailure("timeout")
        assertEquals(ErrorCallback::class.java, activity.page())
        // a tap on the error page asks for a reload
        (activity.findViewById<TextView>(R.id.tv_error).parent as View).performClick()
        assertEquals(1, activity.retries)

        activity.showContent()
        assertEquals(SuccessCallback::class.java, activity.page())
        assertEquals(View.VISIBLE, activity.content.visibility)
        // once content was shown, a failure is a toast and the content stays
        activity.showFailure("timeout")
        // The page stays SuccessCallback, and the message appears in the custom toast view's
        // toast_text.
        assertEquals(SuccessCallback::class.java, activity.page())
        assertEquals("timeout", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text)

        activity.showDialogLoading()
        // getLatestDialog still returns the same dialog after it is dismissed, so isShowing can be
        // read both times.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        activity.dismissDialogLoading()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
