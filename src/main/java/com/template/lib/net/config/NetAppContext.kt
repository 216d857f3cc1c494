/*
 * Keeps the application context for the net library; getContext throws NullPointerException until
 * init has run.
 */
package com.template.lib.net.config

import android.content.Context
import java.lang.ref.WeakReference

/**
 * Description:获取application的context
 */
internal object NetAppContext {

    private var mContext: WeakReference<Context>? = null

    fun init(context: Context) {
        // Only the application context is kept, and only weakly.
        mContext = WeakReference(context.applicationContext)
    }

    fun getContext(): Context {
        return mContext?.get() ?: throw NullPointerException("net not init")
    }
}
