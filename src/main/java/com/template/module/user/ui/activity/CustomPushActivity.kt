/*
 * Shows a single push switch whose selected state is stored as a boolean under the "SPPush" key in
 * SPUtils. initData copies the stored value, false when absent, into the icon. Each click writes
 * the inverted state and then flips the icon, so the stored value and the icon stay equal.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.SPUtils
import com.template.module.user.R
import kotlinx.android.synthetic.main.user_push.*

class CustomPushActivity : BaseMvvmActivity() {
    companion object{
        fun startActivity(context: Context,userId:Int){
            context.startActivity(Intent(context, CustomPushActivity::class.java))
        }
    }
    override fun layoutId(): Int =R.layout.user_push
    override fun initVM() {
    }

    override fun initParam() {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.base_color_bar)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .init()
    }

    override fun initListener() {
        ivPush.setOnClickListener {
            // The value to store is computed before the flip on the next line, which is why it
            // negates the current isSelected.
            SPUtils.getInstance().put("SPPush",!ivPush.isSelected)
            ivPush.isSelected=!ivPush.isSelected
        }
    }

    override fun initData() {
        ivPush.isSelected=SPUtils.getInstance().getBoolean("SPPush",false)
    }
}
