/*
 * Drives the first step of a password reset: the user types a phone number, passes the
 * verification started through gee4Utils, receives an SMS code and submits it for a check whose
 * ticket opens ResetPasswordActivity. Each text change in et_phone trims the input into phone and
 * sets isLegal, and both buttons refuse to go on until isLegal is true. A successful verification
 * calls sendCode and starts a 60 second countdown that locks tv_get_code, and a failed one cancels
 * it. Results come back through three LiveData observers registered in observeEvents, which
 * dismiss the loading dialog and then either show the message or move on.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import com.gyf.immersionbar.ImmersionBar
import com.template.base.module.gee.Gee4ViewModel
import com.template.base.module.gee.GeeListener
import com.template.base.module.model.entity.ResetPasswordCheck
import com.template.base.module.model.entity.SendSmsRequest
import com.template.base.module.utils.CommonUtils
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel
import kotlinx.android.synthetic.main.user_activity_forget_password.*

class ForgetPasswordActivity : BaseMvvmActivity() {
    // Only assigned in onTextChanged; every path that reads it is gated by isLegal, which can only
    // become true after such an assignment, so the lateinit value is set by then.
    private lateinit var phone: String
    private lateinit var mViewModel: LoginViewModel
    // Holds the running countdown so initTimer and onFailed can cancel it before replacing or
    // clearing it.
    private var timer: CountDownTimer? = null
    private var gee4Utils: Gee4ViewModel? = null
    // Starts false, so both buttons show an error until a valid number has been typed.
    private var isLegal = false
    // Cached link from mViewModel; once it is non-empty the title bar button opens it directly
    // without another request.
    var onlineService: String? = null
    override fun layoutId(): Int {
        return R.layout.user_activity_forget_password
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initParam() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        initGee()
        // 手机号输入框允许的字符
        val phoneChars = resources.getString(R.string.only_input_phone_limit)
        // Caps the field at 11 characters, while the key listener below limits which characters
        // can be typed to those in phoneChars.
        et_phone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        et_phone.keyListener = object : DigitsKeyListener() {
            override fun getAcceptedChars(): CharArray {
                return phoneChars.toCharArray()
            }

            override fun getInputType(): Int {
                return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }

        }
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Trims from both ends every character at or below the space character. For " 13800 "
            // first stops at index 1, last walks back from 6 to 5, and phone becomes "13800"; for
            // empty or all-blank text first passes last and phone becomes empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                var first = 0
                var last = text.length - 1
                var flag = false
                while (first <= last) {
                    val ch = if (flag) text[last] else text[first]
                    if (!flag) {
                        // 过滤前后的空格，制表符和回车表达式
                        if (ch <= ' ') first++ else flag = true
                    } else {
                        if (ch <= ' ') last-- else break
                    }
                }
                // 过滤前后的空格，制表符和回车表达式
                phone = text.subSequence(first, last + 1).toString()
                // 代表是合理化电话号码
                isLegal = CommonUtils.isPhoneNumberValid(phone)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    // Cancels any earlier countdown first so two timers never write to tv_get_code at once, then
    // runs for 60 seconds, ticking each second.
    private fun initTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        timer = object :
            CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_get_code.isEnabled = false
                // Shows whole seconds left by integer division, so 42700 ms gives 42.
                tv_get_code.text =
                    (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                tv_get_code.isEnabled = true
                tv_get_code.text = "获取验证码"
            }
        }
        timer?.start()
    }

    override fun initListener() {
        title_bar.ivRight.setOnClickListener {
            // With no cached link, shows loading and asks mViewModel, whose callback stores the
            // result and opens it; otherwise the cached link is reused.
            if (TextUtils.isEmpty(onlineService)) {
                showDialogLoading()
                mViewModel.onlineService {
                    onlineService = it
                    AgentBrowserActivity.start(this, onlineService)
                }
            } else {
                AgentBrowserActivity.start(this, onlineService)
            }
        }
        tv_get_code.setOnClickListener {
            val sendSmsRequest = SendSmsRequest()
            sendSmsRequest.areaNo = tv_area.text.toString()
            if (TextUtils.isEmpty(et_phone.text.toString())) {
                tv_tips.text = "请输入手机号"
                return@setOnClickListener
            }
            // isLegal reflects the trimmed text, so a number with surrounding spaces still passes
            // here.
            if (!isLegal) {
                tv_tips.text = "请输入正确手机号"
                return@setOnClickListener
            }
            // The SMS request itself is sent only from the verification success callback in
            // initGee, not from this click.
            tv_tips.text = ""
            // 启动极验验证
            gee4Utils?.startVerify()
        }
        //下一步
        tv_next.setOnClickListener {
            val phone = et_phone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                tv_tips.text = "请输入手机号"
                return@setOnClickListener
            }
            if (!isLegal) {
                tv_tips.text = "请输入正确手机号"
                return@setOnClickListener
            }
            val code = etCode.text.toString()
            if (TextUtils.isEmpty(code)) {
                tv_tips.text = "请输入验证码"
                return@setOnClickListener
            }
            // Codes shorter than 6 characters are rejected here; longer ones pass through to the
            // server check.
            if (code.length < 6) {
                tv_tips.text = "请输入正确验证码"
                return@setOnClickListener
            }
            tv_tips.text = ""
            val resetPasswordCheck = ResetPasswordCheck()
            resetPasswordCheck.code = code
            resetPasswordCheck.userName = phone
            // The loading dialog is dismissed by the resetPasswordCheckLiveData observer once the
            // result arrives.
            showDialogLoading()
            mViewModel.resetPasswordCheck(resetPasswordCheck)
        }
    }

    companion object {
        /**
         * Opens the screen with no extras, since everything it needs is typed by the user.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, ForgetPasswordActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Must run before any click on tv_get_code, which is why initView calls it first; the
    // listener's callbacks drive the SMS request and the countdown.
    private fun initGee() {
        gee4Utils =
            Gee4ViewModel(this, this, object : GeeListener {
                override fun onLoading() {
                    showDialogLoading()
                }

                override fun onSuccess() {
                    val sendSmsRequest = SendSmsRequest()
                    sendSmsRequest.areaNo = "86"
                    sendSmsRequest.phone = phone
                    sendSmsRequest.disabledGeeTest = false
                    mViewModel.sendCode(sendSmsRequest)
                    // The countdown starts as soon as the request is issued, without waiting for
                    // sendCodeLiveData.
                    initTimer()
                }

                override fun onFailed(errCode: Int, errMsg: String?) {
                    dismissDialogLoading()
                    errMsg?.let { showToast(it) }
                    // Stops any countdown and restores tv_get_code so the user can retry at once.
                    if (timer != null) {
                        timer?.cancel()
                        timer = null
                    }
                    tv_get_code.isEnabled = true
                    tv_get_code.text = "获取验证码"
                }
            })
    }

    override fun initData() {
    }

    override fun initImmersionBar() {
        // Pads top_view for the status bar, uses dark status bar icons and enables the library's
        // automatic dark mode handling.
        ImmersionBar.with(this).titleBar(top_view).statusBarDarkFont(true)
            .navigationBarColor(R.color.base_color_bar)
            .autoDarkModeEnable(true).init()
    }

    override fun observeEvents() {
        super.observeEvents()
        mViewModel.onLineServiceLiveData.observe(this, { data ->
            dismissDialogLoading()
            when {
                data.isSuccess -> {//成功
                    onlineService = data.data
                }
                else -> {
                    // States other than failed and error fall through without any message.
                    when (data.dataState) {
                        DataState.STATE_FAILED -> {
                            showToast(data.msg + "")
                        }
                        DataState.STATE_ERROR -> {
                            showToast(data.msg + "")
                        }
                    }
                }
            }
        })
        mViewModel.sendCodeLiveData.observe(this, { data ->
            dismissDialogLoading()
            when {
                // Success only shows the server message; the countdown started in onSuccess keeps
                // running either way.
                data.isSuccess -> {//成功
                    showToast(data.msg + "")
                }
                else -> {
                    tv_tips.text = data.msg + ""
                }
            }
        })
        mViewModel.resetPasswordCheckLiveData.observe(this, { data ->
            dismissDialogLoading()
            when {
                data.isSuccess -> {//成功
                    // Moves on only when both data and its ticket are non-null, otherwise the
                    // dialog closes and the screen stays. The ticket and the trimmed phone go to
                    // ResetPasswordActivity, and this screen finishes so going back does not
                    // return to it.
                    data.data?.let {
                        it.ticket?.let { it1 ->
                            ResetPasswordActivity.startActivity(
                                this, it1, phone
                            )
                            finish()
                        }
                    }
                }
                else -> {
                    tv_tips.text = data.msg + ""
                }
            }
        })
    }
}
