package com.template.app

import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.utils.DoubleUtils
import com.template.base.module.utils.BlackListFilterUtil

/**
 * The app's Application in tests (Robolectric takes `Test<App>` by name). Robolectric makes a new Application (and
 * clock) for every test in one JVM, where the app has one per process: what the libraries keep for the process starts
 * afresh here. ARouter keeps the Application it starts screens from; the gallery's double-tap guard keeps the time
 * of the last tap (on the last test's clock); the block lists are kept for the process.
 */
class TestApp : App() {
    override fun onCreate() {
        ARouter.openDebug()
        // (before the first test there is nothing to end)
        runCatching { ARouter.getInstance().destroy() }
        // Half of Long.MIN_VALUE, so any later time minus it stays positive instead of
        // overflowing, and a test's first tap is never taken as a repeat.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        super.onCreate()
        // After super.onCreate, so every test starts with empty block lists whatever an earlier
        // test added.
        BlackListFilterUtil.initBlackList(emptyList())
        BlackListFilterUtil.initOtherBlackList(emptyList())
    }
}
