package com.template.lib.common.ui.loadview

import android.widget.TextView
import com.template.lib.common.R
import com.template.lib.loadview.callback.Callback

/**
 * The error page of the base screens; a tap on it asks for a reload.
 */
class ErrorCallback : Callback() {

    override fun onCreateView(): Int = R.layout.base_layout_error

    /**
     * Inflates the page on first use, so the layout must contain tv_error.
     */
    fun setErrorText(text: String) {
        rootView.findViewById<TextView>(R.id.tv_error).text = text
    }
}
