/*
 * Spinner dialog that never closes on an outside touch; showDialog and dismissDialog do nothing
 * when it is already showing or hidden.
 */
package com.template.lib.common.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.template.lib.common.R

/**
 * A small spinner dialog shown while a request runs.
 */
class LoadingDialog(context: Context, cancelable: Boolean) : Dialog(context, R.style.LoadingDialog) {

    init {
        setContentView(R.layout.base_loading_dialog)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
    }

    fun showDialog(context: Context, cancelable: Boolean) {
        setCancelable(cancelable)
        // A dialog cannot be added to the window of a finishing or destroyed activity; the
        // cancelable flag is still updated first.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        if (!isShowing) show()
    }

    fun dismissDialog() {
        if (isShowing) dismiss()
    }
}
