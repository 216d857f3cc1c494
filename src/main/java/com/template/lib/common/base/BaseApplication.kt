/*
 * Runs the app's start-up in every process: the context holder, preference and toast helpers,
 * MMKV, ARouter and the LoadSir state pages. Only in the main process does it then run the two
 * subclass hooks. The first hook runs on the main thread before onCreate returns. The second is
 * posted to a background-priority HandlerThread afterwards, so it runs alongside the first screens
 * and must not touch views.
 */
package com.template.lib.common.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.alibaba.android.arouter.launcher.ARouter
import com.template.lib.common.ui.loadview.EmptyCallback
import com.template.lib.common.ui.loadview.ErrorCallback
import com.template.lib.common.ui.loadview.LoadingCallback
import com.template.lib.common.utils.AndroidSpUtils
import com.template.lib.common.utils.ApplicationUtil
import com.template.lib.common.utils.ToastUtils
import com.template.lib.loadview.core.LoadSir
import com.tencent.mmkv.MMKV

/**
 * Base application: the start-up every process needs, then the main-process hooks, one of them on
 * a low-priority thread so it does not hold up the first screen.
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ApplicationUtil.init(this)
        AndroidSpUtils.init(this)
        ToastUtils.init(this)
        MMKV.initialize(this)
        ARouter.init(this)
        // LoadService checks each page it is asked to show against the list committed here, so a
        // state page left out of this builder makes showCallback throw.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback())
            .addCallback(ErrorCallback())
            .commit()
        if (isMainProcess()) {
            initOnlyMainProcess()
            val thread = HandlerThread("init", Process.THREAD_PRIORITY_BACKGROUND)
            thread.start()
            Handler(thread.looper).post { initOnlyMainProcessInLowPriorityThread() }
        }
    }

    /**
     * 只在主进程中的初始化
     */
    open fun initOnlyMainProcess() {}

    /**
     * 只在主进程，并且在低优先级线程中初始化
     */
    open fun initOnlyMainProcessInLowPriorityThread() {}

    /**
     * 当前环境
     */
    abstract fun getEnvModel(): Int

    private fun isMainProcess(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null or may omit this pid; both cases count as the main
        // process, so the hooks still run.
        val process = am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }
        return process == null || process.processName == packageName
    }
}
