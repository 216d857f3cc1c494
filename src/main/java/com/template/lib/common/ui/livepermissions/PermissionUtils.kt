package com.template.lib.common.ui.livepermissions

import com.template.lib.common.utils.AndroidSpUtils

/**
 * Whether the location permission explainer may still be shown; kept across starts.
 */
object PermissionUtils {
    private const val KEY_SHOW_PERMISSION_1 = "show_permission_1"

    @JvmStatic
    fun showPerimission1(): Boolean = AndroidSpUtils.getBoolean(KEY_SHOW_PERMISSION_1, true)

    @JvmStatic
    fun setShowPerimission1(show: Boolean) {
        AndroidSpUtils.put(KEY_SHOW_PERMISSION_1, show)
    }
}
