/*
 * Collects the drawable resource ids for the guide screen by looking them up by name at runtime.
 */
package com.template.module.main.vm

import com.template.lib.common.base.vm.BaseViewModel
import com.template.lib.common.utils.ApplicationUtil

/**
 * 启动引导页ViewModel
 */
class GuideVM : BaseViewModel() {
    /**
     * initData appends to this list and never clears it, so each extra call adds another three
     * ids.
     */
    var mDrawableList: MutableList<Int> = ArrayList()

    fun initData() {
        for (i in 0..2) {
            // Looks up guide0, guide1 and guide2 in turn. If a name is missing, getIdentifier
            // returns 0, and that 0 is still added.
            val identifier = ApplicationUtil.getApp().resources.getIdentifier(
                "guide" + i,
                "drawable", ApplicationUtil.getApp().packageName
            )
            mDrawableList.add(identifier)
        }
    }
}
