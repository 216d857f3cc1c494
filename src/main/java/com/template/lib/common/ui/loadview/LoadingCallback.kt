package com.template.lib.common.ui.loadview

import android.content.Context
import android.view.View
import com.template.lib.common.R
import com.template.lib.loadview.callback.Callback

/**
 * The loading page of the base screens.
 */
class LoadingCallback : Callback() {
    /**
     * The only page here whose taps never reach the reload listener.
     */
    override fun onCreateView(): Int = R.layout.base_layout_loading

    // A tap while loading does not start another load.
    override fun onReloadEvent(context: Context?, view: View?): Boolean = true
}
