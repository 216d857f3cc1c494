/*
 * Runs the task at once on the main thread; from any other thread it posts the task to the main
 * looper, so it runs later.
 */
package com.template.lib.common.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread.
 */
object ThreadUtils {
    private val main = Handler(Looper.getMainLooper())

    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else main.post(runnable)
    }
}
