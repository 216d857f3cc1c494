/*
 * Reports whether the Android navigation bar exists and is showing, and how tall it is in pixels.
 * getNavigationBarHeight reads the navigation_bar_height dimen only when
 * checkDeviceHasNavigationBar and the second entry of isSystemUiVisible are both true. The
 * resource names, system property and field names come from the mutable string properties at the
 * end, and every reflection failure is printed and leaves the earlier value in place.
 */
package com.template.lib.common.utils

import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * <pre><p>View工具类</p></pre>
 *
 */
class ViewUtils{

    fun getNavigationBarHeight(window: Window? = null) : Int{
        var barHeight = 0
        // Height stays 0 unless both checks pass; a null window makes the visibility check return
        // true, so only the device check decides.
        if (checkDeviceHasNavigationBar() && isSystemUiVisible(window)[1]){
            val resources = getContext().resources
            val resourceId: Int = resources.getIdentifier("navigation_bar_height", Android_Status_Bar_Type, Android_Status_Bar_Package)
            barHeight = resources.getDimensionPixelSize(resourceId)
        }
        return barHeight
    }

    fun getContext() : Context = AppUtils.getContext()

    /**
     * 检查是否存在虚拟按键栏
     */
    fun checkDeviceHasNavigationBar(): Boolean {
        val resources = getContext().resources
        val id = resources.getIdentifier(Android_Navigation_Bar, Android_Navigation_Bar_Type, Android_Navigation_Bar_Package)
        // A resource id of 0 means the framework flag was not found, so the default is false.
        var hasNavigationBar = if (id > 0) resources.getBoolean(id) else false
        try {
            val systemPropertiesClass = Class.forName(Android_Os_System_Properties)
            val method = systemPropertiesClass.getMethod(Android_Get, String::class.java)
            val navBarOverride = method.invoke(systemPropertiesClass, Android_Hw_Mainkeys) as String
            // Property "1" turns the bar off and "0" turns it on; any other value keeps the
            // framework resource result.
            hasNavigationBar = when (navBarOverride) {
                "1" -> false
                "0" -> true
                else -> hasNavigationBar
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hasNavigationBar
    }

    /**
     * is window system ui visible
     */
    fun isSystemUiVisible(window: Window?) : BooleanArray{
        // Index 0 is the status bar (window not fullscreen) and index 1 is the navigation bar;
        // both start true and come back unchanged for a null window.
        val visible = booleanArrayOf(true, true)
        if (window == null) return visible
        val attributes = window.attributes
        if (attributes != null) {
            visible[0] = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != WindowManager.LayoutParams.FLAG_FULLSCREEN
            val decorView = window.decorView
            val vis = decorView.windowSystemUiVisibility or attributes.systemUiVisibility
            // Needs HIDE_NAVIGATION clear in the combined visibility and the window drawing system
            // bar backgrounds.
            visible[1] = vis and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0 && attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0
        }
        val decorView = window.decorView
        val c = decorView.javaClass
        var bottomInset = 0
        var rightInset = 0
        var leftInset = 0
        // Each inset comes from a private decor view field; if the field can't be read, that inset
        // stays 0.
        try {
            val f = c.getDeclaredField(Android_LastBottomInset)
            f.isAccessible = true
            bottomInset = f.getInt(decorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val f = c.getDeclaredField(Android_LastRightInset)
            f.isAccessible = true
            rightInset = f.getInt(decorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val f = c.getDeclaredField(Android_LastLeftInset)
            f.isAccessible = true
            leftInset = f.getInt(decorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A zero bottom inset falls back to the right inset, then the left: bottom 0, right 126
        // gives 126.
        if (bottomInset == 0 && rightInset > 0) {
            bottomInset = rightInset
        } else if (bottomInset == 0 && leftInset > 0) {
            bottomInset = leftInset
        }
        // If all three insets are 0, index 1 becomes false even when the flags said visible.
        visible[1] = visible[1] && bottomInset > 0
        return visible
    }

    /**
     * Names used by the lookups above; since they are var, changing one changes every later
     * lookup.
     */
    var Android_Status_Bar_Height = "status_bar_height"
    var Android_Status_Bar_Type = "dimen"
    var Android_Status_Bar_Package = "android"
    var Android_Navigation_Bar = "config_showNavigationBar"
    var Android_Navigation_Bar_Type = "bool"
    var Android_Navigation_Bar_Package = "android"
    var Android_Os_System_Properties = "android.os.SystemProperties"
    var Android_Get = "get"
    var Android_Hw_Mainkeys = "qemu.hw.mainkeys"

    /**
     * Field names read from the decor view in isSystemUiVisible.
     */
    var Android_LastBottomInset = "mLastBottomInset"
    var Android_LastRightInset = "mLastRightInset"
    var Android_LastLeftInset = "mLastLeftInset"
}
