package com.template.lib.common.ui.loadview

import com.template.lib.common.R
import com.template.lib.loadview.callback.Callback

/**
 * The empty page of the base screens.
 */
class EmptyCallback : Callback() {
    /**
     * Taps on this page go to the LoadService's reload listener.
     */
    override fun onCreateView(): Int = R.layout.base_layout_empty
}
