/*
 * Abstract application base shared by modules. It registers itself with AppContextManager before
 * the parent onCreate runs. It then hooks the parent's main-process steps to set the environment
 * synchronously, and to configure refresh-layout defaults, the event bus and the utility library
 * on the low-priority thread.
 */
package com.template.base.module

import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.template.base.module.utils.DebugUtils
import com.template.base.module.widget.LoadMoreFooterView
import com.template.base.module.widget.RefreshHeaderView
import com.template.lib.common.base.BaseApplication
import com.template.lib.common.utils.manager.AppContextManager

/**
 * Description 模块库的application
 *定义抽象类，主要用于模块之间Application的统一
 */
abstract class ModuleApplication : BaseApplication() {

    override fun onCreate() {
        // Set before super.onCreate so that whatever the parent starts during startup can already
        // read the application context from AppContextManager.
        AppContextManager.setAppContext(this)
        super.onCreate()
    }

    /**
     * 只在主进程中的初始化
     */
    override fun initOnlyMainProcess() {
        super.initOnlyMainProcess()
        // 设置当前环境
        initEnv()
    }

    /**
     * 只在主进程，并且在低优先级线程中初始化
     */
    override fun initOnlyMainProcessInLowPriorityThread() {
        super.initOnlyMainProcessInLowPriorityThread()
        // Registers creators for the default header and footer, so refresh layouts without their
        // own use RefreshHeaderView and LoadMoreFooterView.
        initRefreshLayout()
        initEventBus()
        initBlankj()
    }

    /*******************************内部辅助方法*************************************/

    /**
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            RefreshHeaderView(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            LoadMoreFooterView(context)
        }
    }

    /**
     * 初始化LiveEventBus消息总线
     */
    private fun initEventBus() {
        LiveEventBus.config()
            .autoClear(true)
            .lifecycleObserverAlwaysActive(true)
    }

    /**
     * 初始化Blankj工具类
     */
    private fun initBlankj() {
        Utils.init(this)
    }

    private fun initEnv() {
        DebugUtils.setCurrentEnvModel(getEnvModel())
    }
}
