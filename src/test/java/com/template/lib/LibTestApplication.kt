package com.template.lib

import com.blankj.utilcode.util.Utils
import com.template.lib.common.base.BaseApplication

/**
 * The lib layer's application for its tests, until the app's own Application is in the manifest.
 */
class LibTestApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }

    override fun getEnvModel(): Int = 0
}
