package com.template.lib.common.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Main-thread handler that drops its pending work when the owner is destroyed.
 */
class LifecycleHandler(owner: LifecycleOwner) : Handler(Looper.getMainLooper()),
    DefaultLifecycleObserver {

    init {
        owner.lifecycle.addObserver(this)
    }

    /**
     * A null token clears every pending message and callback, so nothing posted runs after
     * destroy.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        removeCallbacksAndMessages(null)
        owner.lifecycle.removeObserver(this)
    }
}
