package com.template.app

import com.alibaba.android.arouter.core.LogisticsCenter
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
        // The bridge and the route tables are set before super.onCreate, the module layer's
        // start-up, so both are in place when it runs.
        LibSession.bridge = AppBridge(this)
        loadRoutes()
        super.onCreate()
        // the API host setting holds from the start of the process, also where the splash screen is skipped
        TYDomainProviderConfig.init(this)
    }

    /**
     * Always RELEASE.
     */
    override fun getEnvModel(): Int = DebugUtils.RELEASE

    /**
     * ARouter finds its route, interceptor and provider tables by scanning the APK's dex files; where it finds
     * none (Robolectric has no dex), the tables of each module are registered by name before ARouter.init, as
     * the code that ARouter's register plugin writes does.
     */
    private fun loadRoutes() {
        // register is private in LogisticsCenter, so it is reached by reflection.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
        for (module in arrayOf("arouterapi", "app")) for (table in arrayOf("Root", "Interceptors", "Providers")) {
            // For example com.alibaba.android.arouter.routes.ARouter$$Root$$app.
            val name = "com.alibaba.android.arouter.routes.ARouter\$\$$table\$\$$module"
            // Only tables that exist as class resources are registered; missing ones are skipped.
            if (javaClass.classLoader!!.getResource(name.replace('.', '/') + ".class") != null) register.invoke(null, name)
        }
    }
}
