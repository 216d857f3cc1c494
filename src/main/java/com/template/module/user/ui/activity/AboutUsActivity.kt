/*
 * Shows an about page with three rows for the privacy policy, the user agreement and the behavior
 * standards. Each row opens AgentBrowserActivity with a fixed web page and a title in Chinese
 * book-title brackets. The base activity's hooks supply the layout, a LoginViewModel instance, the
 * row clicks and the bar styling. The static startActivity helper launches the page with no
 * extras.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel

class AboutUsActivity : BaseMvvmActivity() {

    private lateinit var mViewModel: LoginViewModel

    override fun layoutId(): Int {
        return R.layout.user_activity_about_us
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each listener passes this activity as the context, along with the page address and the
        // title that AgentBrowserActivity.start receives.
        findViewById<LinearLayout>(R.id.ll_privac).setOnClickListener {
            AgentBrowserActivity.start(this,"https://static.example/html/app/privacy-policy.html","《隐私协议》")
        }
        findViewById<LinearLayout>(R.id.ll_user_protocol).setOnClickListener {
            AgentBrowserActivity.start(this,"https://static.example/html/app/user-agreement.html","《用户协议》")
        }
        findViewById<LinearLayout>(R.id.ll_norms).setOnClickListener {
            AgentBrowserActivity.start(this,"https://static.example/html/app/user-agreement-standard.html","《行为规范》")
        }

    }

    override fun initImmersionBar() {
        // Sets a white status bar and the base bar color on the navigation bar; fitsSystemWindows
        // keeps content clear of the bars, and autoDarkModeEnable switches the bar icons to dark
        // so they stay readable on the white background.
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .navigationBarColor(R.color.base_color_bar).fitsSystemWindows(true).autoDarkModeEnable(true).init()
    }


    override fun initListener() {

    }

    override fun initData() {

    }

    override fun initParam() {

    }
    companion object {
        /**
         * No extras are needed, so a caller only has to supply a Context.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
