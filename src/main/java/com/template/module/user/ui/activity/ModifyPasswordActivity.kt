/*
 * Changes the signed-in user's password using an SMS code. Tapping tv_code starts a Gee4ViewModel
 * captcha. When the captcha passes, an SMS request for the cached mobile number is sent and a
 * 60-second countdown blocks the button; when it fails, the button is reset. Confirm checks the
 * code and the new password, then calls editPassword, whose result arrives in
 * userPasswordUpdateLiveData and on success logs the user out a second later. The timer and
 * gee4Utils fields are shared by the captcha callbacks, the countdown and onDestroy.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.template.base.module.gee.Gee4ViewModel
import com.template.base.module.gee.GeeListener
import com.template.base.module.model.entity.EditPassword
import com.template.base.module.model.entity.SendSmsRequest
import com.template.base.module.utils.StringUtils
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel

import io.reactivex.rxjava3.core.Flowable

import java.util.concurrent.TimeUnit

class ModifyPasswordActivity : BaseMvvmActivity() {

    private lateinit var mViewModel: LoginViewModel

    override fun initParam() {

    }

    override fun layoutId(): Int {
        return R.layout.user_activity_modify_password
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Captcha verification; on success the SMS code is sent to the current phone
        gee4Utils = Gee4ViewModel(this, this, object : GeeListener {
            override fun onLoading() {
                // onSuccess does not close this dialog; the sendCodeLiveData observer closes it
                // once the SMS request answers.
                showDialogLoading()
            }

            override fun onSuccess() {
                // The number comes from UserManager, not from input; if no user data is cached,
                // phone is null and the request is still sent.
                val phone = UserManager.getUserData()?.mobile
                val mSmsRequest = SendSmsRequest()
                mSmsRequest.areaNo = "86"
                mSmsRequest.phone = phone
                mSmsRequest.type = 0
                mSmsRequest.disabledGeeTest = false
                mViewModel.sendCode(mSmsRequest)
                // The countdown starts as soon as the request is sent, before its result is known.
                initTimer()
            }

            override fun onFailed(errCode: Int, errMsg: String?) {
                dismissDialogLoading()
                if (errMsg != null) {
                    showToast(errMsg)
                }
                // Cancels any running countdown so a later tick does not overwrite the button
                // reset below.
                if(timer!=null){
                    timer?.cancel()
                    timer=null
                }
                findViewById<TextView>(R.id.tv_code).isEnabled = true
                findViewById<TextView>(R.id.tv_code).text = "获取验证码"


            }
        })


    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_code).setOnClickListener {
            gee4Utils?.startVerify()
        }

        findViewById<TextView>(R.id.confirm).setOnClickListener {
            val mCode = findViewById<EditText>(R.id.et_code).text.toString()
            if (TextUtils.isEmpty(mCode)) {
                ToastUtils.showToast("请输入验证码")
            } else if (mCode.length < 6) {
                ToastUtils.showToast("请输入正确验证码")
            } else {
                val mPassword = findViewById<EditText>(R.id.et_new_password).text.toString()
                if (TextUtils.isEmpty(mPassword)) {
                    ToastUtils.showToast("请输入新密码")
                } else {
                    val mReq = EditPassword()
                    mReq.code = mCode
                    mReq.newPassword = mPassword
                    showDialogLoading()
                    mViewModel.editPassword(mReq)
                }
            }

        }
    }

    private var timer: CountDownTimer? = null


    // 60-second countdown before another code can be requested
    private fun initTimer() {
        // A running countdown is cancelled first, so two timers never write to the same button.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_code).isEnabled = false
                // Shows whole seconds left, rounded down, so 59,400 ms remaining shows "59".
                findViewById<TextView>(R.id.tv_code).text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_code).isEnabled = true
                findViewById<TextView>(R.id.tv_code).text = "获取验证码"
            }
        }
        timer?.start()
    }

    override fun initData() {
        UserManager.getUserData()?.mobile?.let {
            // Shows the number masked by StringUtils.MaskPhone inside the
            // modify_password_send_phone string; nothing is shown when no mobile is cached.
            findViewById<TextView>(R.id.tv_current_phone).text = getString(R.string.modify_password_send_phone, StringUtils.MaskPhone(it))
        }
    }


    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun observeEvents() {
        super.observeEvents()

        mViewModel.userPasswordUpdateLiveData.observe(this) {
            dismissDialogLoading()
            when {
                it.isSuccess -> {
                    showToast("修改密码成功，请使用新密码重新登录")

                    // Logout runs one second after the success toast is shown.
                    Flowable.timer(1, TimeUnit.SECONDS).subscribe {
                        LibSession.bridge.logout(this)
                    }
                }
                else -> {
                    showToast("" + it.msg)
                }

            }
        }
        mViewModel.sendCodeLiveData.observe(this){
            dismissDialogLoading()
            // Success and failure both show msg, and an already started countdown keeps running
            // either way.
            when {
                it.isSuccess -> showToast("" + it.msg)
                else -> showToast("" + it.msg)
            }
        }


    }


    private var gee4Utils: Gee4ViewModel? = null
    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha helper together with the screen.
        gee4Utils?.destroy()
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ModifyPasswordActivity::class.java))
        }
    }
}
