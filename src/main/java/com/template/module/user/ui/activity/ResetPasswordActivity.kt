/*
 * Runs the password reset screen, which is opened with a "ticket" and a "userName" extra. Confirm
 * checks the two password fields, builds a ResetPasswordReset from the typed password and both
 * extras, shows a loading dialog and sends the request through LiveData-backed LoginViewModel
 * calls. observeEvents hides the dialog and either finishes the screen or writes the error to
 * tv_tips. The title bar's right icon opens the customer service address in AgentBrowserActivity.
 * That address is cached in onlineService after the first successful fetch.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.template.base.module.model.entity.ResetPasswordReset
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel

class ResetPasswordActivity : BaseMvvmActivity() {
    private lateinit var mViewModel: LoginViewModel

    /**
     * Null until an address arrives, either from the onlineService callback or from the
     * onLineServiceLiveData observer.
     */
    var onlineService: String? = null

    companion object {
        /**
         * Both values are read back from the intent only when the user submits.
         */
        fun startActivity(context: Context, ticket: String, userName: String) {
            val intent = Intent(context, ResetPasswordActivity::class.java)
            intent.putExtra("ticket", ticket)
            intent.putExtra("userName", userName)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.user_activity_reset_password
    }

    override fun initParam() {

    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }

    override fun initListener() {
        // Open the customer service page, fetching its address first if not yet known
        findViewById<WtTitleBar>(R.id.title_bar).ivRight.setOnClickListener {
            // TextUtils.isEmpty treats null and "" alike, so the address is fetched again until a
            // non-empty value has been stored.
            if (TextUtils.isEmpty(onlineService)) {
                // In this class, dismissDialogLoading is called only from the observers in
                // observeEvents.
                showDialogLoading()
                mViewModel.onlineService {
                    onlineService = it
                    AgentBrowserActivity.start(this, onlineService)
                }
            } else {
                AgentBrowserActivity.start(this, onlineService)
            }
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The checks run in order: empty password, empty confirmation, then mismatch. The
            // first one that fails writes its message to tv_tips and stops. For example, "abc" and
            // "abd" pass both empty checks and fail only on the mismatch.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_password).text.toString())) {
                findViewById<TextView>(R.id.tv_tips).text = "请输入密码"
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_password_again).text.toString())) {
                findViewById<TextView>(R.id.tv_tips).text = "请输入确认密码"
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_password).text.toString() != findViewById<EditText>(R.id.et_password_again).text.toString()) {
                findViewById<TextView>(R.id.tv_tips).text = "两次输入的密码不一致"
                return@setOnClickListener
            }
            val reset = ResetPasswordReset()
            reset.password = findViewById<EditText>(R.id.et_password).text.toString()
            // getStringExtra returns null when the extra is missing.
            reset.userName = intent.getStringExtra("userName")
            reset.ticket = intent.getStringExtra("ticket")
            // The resetPasswordResetLiveData observer hides this dialog.
            showDialogLoading()
            mViewModel.resetPasswordReset(reset)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.top_view))
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.base_color_bar)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun observeEvents() {
        super.observeEvents()
        mViewModel.onLineServiceLiveData.observe(this) {
            dismissDialogLoading()
            if (it.isSuccess) {
                onlineService = it.data as String
            } else {
                // STATE_FAILED and STATE_ERROR both show msg as a toast; any other state shows
                // nothing beyond hiding the dialog.
                when (it.dataState) {
                    DataState.STATE_FAILED -> {
                        showToast("" + it.msg)
                    }
                    DataState.STATE_ERROR -> {
                        showToast("" + it.msg)
                    }
                }
            }
        }
        mViewModel.resetPasswordResetLiveData.observe(this) {
            dismissDialogLoading()
            // On success the screen closes; on failure it stays open and shows the message in
            // tv_tips so the user can retry.
            if (it.isSuccess) {
                showToast("重置密码成功")
                finish()
            } else {
                findViewById<TextView>(R.id.tv_tips).text = "" + it.msg
            }
        }
    }
}
