package com.template.app

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.template.base.module.ModuleApplication
import com.template.base.module.net.TYDomainProviderConfig
import com.template.base.module.utils.DebugUtils
import com.template.lib.net.LibSession

/**
 * The app's Application: the module layer's start-up, the environment it talks to, and the bridge
 * through which the lower layers reach the app's screens.
 */
open class App : ModuleApplication() {

    override fun onCreate() {
        LibSession.bridge = AppBridge(this)
        loadRoutes()
        super.onCreate()
        // the API host setting holds from the start of the process, also where the splash screen is skipped
        TYDomainProviderConfig.init(this)
    }

    override fun getEnvModel(): Int = DebugUtils.RELEASE

    /**
     * ARouter finds its route tables by scanning the APK's dex files; where it finds none (Robolectric
     * has no dex), the tables of each module are loaded by name before ARouter.init.
     */
    private fun loadRoutes() {
        for (module in arrayOf("arouterapi", "app")) {
            val root = try {
                Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
            } catch (e: ClassNotFoundException) {
                continue
            }
            val groups = HashMap<String, Class<out IRouteGroup>>()
            (root.newInstance() as IRouteRoot).loadInto(groups)
            for ((name, group) in groups) LogisticsCenter.addRouteGroupDynamic(name, group.newInstance())
        }
    }
}
