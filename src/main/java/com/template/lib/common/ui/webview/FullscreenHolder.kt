package com.template.lib.common.ui.webview

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Black full-screen frame that holds a web page's video while it plays full screen.
 */
class FullscreenHolder(context: Context) : FrameLayout(context) {

    init {
        // Black fills whatever the video does not cover, such as the bars around a 16:9 video on a
        // taller screen.
        setBackgroundColor(Color.BLACK)
    }

    // Touches stop here instead of reaching the page below.
    override fun onTouchEvent(event: MotionEvent?): Boolean = true
}
