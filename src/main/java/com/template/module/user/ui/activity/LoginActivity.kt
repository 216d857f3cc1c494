/*
 * Drives the login screen, where the user enters a phone number and then either an SMS code or a
 * password, with a pair of tabs switching between the two modes. A text watcher trims the number,
 * stores it in phone and keeps isLegal current, and the get-code and login handlers both stop
 * while isLegal is false. Getting a code first passes a verification helper, whose success
 * callback sends the SMS request and starts a 60-second countdown on the button. Login goes
 * through LoginViewModel, observeEvents handles its LiveData results, and the screen finishes on a
 * LoginSuccessEvent observed in initData.
 */
package com.template.module.user.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.constons.ARouteConstants
import com.template.base.module.event.LoginSuccessEvent
import com.template.base.module.gee.Gee4ViewModel
import com.template.base.module.gee.GeeListener
import com.template.base.module.model.entity.LoginRequest
import com.template.base.module.model.entity.SendSmsRequest
import com.template.base.module.utils.CommonUtils
import com.template.base.module.utils.FindUtil
import com.template.base.module.widget.dialog.PriorityProtocolLoginDialog
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.OpenInstallUtils
import com.template.lib.common.utils.SPUtils
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.lib.net.respond.LoginResp
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel

import kotlinx.android.synthetic.main.user_activity_login.*

@Route(path = ARouteConstants.USER.USER_LOGIN)
class LoginActivity : BaseMvvmActivity() {
    lateinit var mViewModel : LoginViewModel
    // Set only by the phone text watcher. It is read in the verification success callback, which
    // is reachable only after the get-code handler has seen non-empty text, so a change event has
    // already initialised it.
    private lateinit var phone : String
    private var showPsw = false
    private var isLegal = false
    // Selects which branch of the login click handler runs: true sends the SMS code, false sends
    // the password.
    private var isPhoneLogin = true
    private var timer: CountDownTimer? = null
    private var gee4Utils: Gee4ViewModel? = null
    // Holds a successful response only while the gender screen is open (isRes == 1), so that the
    // success event handler can save it with saveUserInfo(response, true) and then clear it.
    private var loginResp: LoginResp? = null
    // Caches the customer-service address after the first fetch, so later taps on the title bar's
    // right icon open it without another request.
    var onlineService: String? = null

    override fun initParam() {

    }
    override fun layoutId() = R.layout.user_activity_login

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    // Any running countdown is cancelled before a new one is created, so repeated sends never
    // leave two timers writing to the same button.
    private fun initTimer() {
        timer?.cancel()
        timer = null
        timer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_get_code.isEnabled = false
                // Integer division truncates, so 42,700 ms left shows as "42"; the button stays
                // disabled until onFinish restores the label.
                tv_get_code.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                tv_get_code.isEnabled = true
                tv_get_code.text = resources.getString(R.string.get_code)
            }
        }
        timer?.start()
    }

    private fun initGee(){
        gee4Utils = Gee4ViewModel(this,this,object : GeeListener {
            override fun onLoading() {
                showDialogLoading()
            }

            // The loading dialog shown in onLoading is not dismissed here; the sendCodeLiveData
            // observer dismisses it when the response arrives.
            override fun onSuccess() {
                val request = SendSmsRequest()
                // The SMS request always uses area code 86, whereas the login request takes its
                // area from tv_area.
                request.setAreaNo("86")
                request.setPhone(phone)
                request.setDisabledGeeTest(false)
                mViewModel.sendCode(request)
                initTimer()

            }

            // On failure the countdown is dropped and the button is re-enabled immediately, so the
            // user can retry verification at once.
            override fun onFailed(errCode: Int, errMsg: String?) {
                dismissDialogLoading()
                errMsg?.let { showToast(it) }
                if (timer != null){
                    timer?.cancel()
                    timer = null
                }
                tv_get_code.isEnabled = true
                tv_get_code.text = resources.getString(R.string.get_code)
            }
        })
    }

    // Only the tab highlight and the mode flag are set here; the password and code rows and the
    // forgot-password link keep whatever visibility the layout gives them.
    private fun initLoginType(){
        tv_phone_login.isSelected = true
        view_phone_login.visibility = View.VISIBLE
        tv_password_login.isSelected = false
        view_password_login.visibility = View.INVISIBLE
        isPhoneLogin = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        initGee()
        initLoginType()
        val phoneChars = resources.getString(R.string.only_input_phone_limit)
        // Caps input at 11 characters, and the key listener below accepts only the characters
        // listed in the only_input_phone_limit string.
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
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 去掉首尾的空白字符
                var strTemp = s.toString()
                // i scans forward to the first character above a space, then j scans back from the
                // end; for "  13 " this gives i=2 and j=3, so the substring is "13".
                var i = 0
                var j = strTemp.length - 1
                var flagChar = false
                while (i <= j) {
                    val c: Char = if (!flagChar) strTemp[i] else strTemp[j]
                    if (!flagChar) {
                        if (c > ' ') {
                            flagChar = true
                        } else {
                            i++
                        }
                    } else {
                        if (c <= ' ') {
                            j--
                        } else {
                            break
                        }
                    }
                }
                // When the text is all whitespace, i runs past j (for "  ", i=2 and j=1), and
                // substring(2, 2) yields an empty string, which then fails the validity check.
                strTemp = strTemp.substring(i, j + 1)
                phone = strTemp
                // isLegal is recomputed on every edit from the trimmed number, while the login
                // request later sends the untrimmed field text.
                isLegal = CommonUtils.isPhoneNumberValid(phone)
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        // The checkbox text is passed to findSearchTwice together with the link colour, the two
        // bracketed titles and one ClickableSpan for each title; the result then replaces the
        // checkbox text. Each span opens its document in AgentBrowserActivity.
        val agreementTxt = FindUtil.findSearchTwice(resources.getColor(R.color.color_757aff),ck_agreement.text.toString(),"《用户协议》","《隐私政策》",object : ClickableSpan(){
            override fun onClick(widget: View) {
                AgentBrowserActivity.start(this@LoginActivity,"https://static.example/html/app/user-agreement.html", "《用户协议》")
            }
            // Uses the paint's link colour and removes the default underline, so the two titles
            // are coloured but not underlined.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        },object : ClickableSpan(){
            override fun onClick(widget: View) {
                AgentBrowserActivity.start(this@LoginActivity,"https://static.example/html/app/privacy-policy.html", "《隐私政策》")
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        })

        // Without LinkMovementMethod, taps on the ClickableSpans in the checkbox text would not be
        // dispatched to their onClick.
        ck_agreement.movementMethod = LinkMovementMethod.getInstance()
        ck_agreement.text = agreementTxt
    }

    override fun initListener() {
        // Phone-code mode shows the code row, hides the password row and the forgot-password link,
        // and sets isPhoneLogin so that login sends the code.
        rl_phone_login.setOnClickListener {
            ll_password.visibility = View.GONE
            ll_code.visibility = View.VISIBLE
            tv_phone_login.isSelected = true
            view_phone_login.visibility = View.VISIBLE
            tv_password_login.isSelected = false
            view_password_login.visibility = View.INVISIBLE
            tv_forget_psw.visibility = View.GONE
            isPhoneLogin = true
        }

        rl_password_login.setOnClickListener {
            ll_password.visibility = View.VISIBLE
            ll_code.visibility = View.GONE
            tv_phone_login.isSelected = false
            view_phone_login.visibility = View.INVISIBLE
            tv_password_login.isSelected = true
            view_password_login.visibility = View.VISIBLE
            tv_forget_psw.visibility = View.VISIBLE
            isPhoneLogin = false
        }
        // Toggles between plain and masked password text, and swaps the eye icon so it reflects
        // the state the next tap will switch to.
        img_show_psw.setOnClickListener {
            showPsw = !showPsw
            if (showPsw) {
                img_show_psw.setImageDrawable(resources.getDrawable(R.mipmap.icon_hide_psw))
                etPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                img_show_psw.setImageDrawable(resources.getDrawable(R.mipmap.icon_watch_psw))
                etPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }
        tv_forget_psw.setOnClickListener {
            ForgetPasswordActivity.startActivity(this@LoginActivity)
        }
        user_login.setOnClickListener {
            // The stored user info and the "SPFont" preference are cleared on every tap, before
            // any field is validated, so they are gone even when validation then stops the login.
            UserManager.saveUserInfo(null)
            SPUtils.getInstance().remove("SPFont")
            val area = tv_area.text.toString()
            val userName = et_phone.text.toString()
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showToast("请输入手机号")
                return@setOnClickListener
            }
            if (!isLegal){
                ToastUtils.showToast("请输入正确手机号")
                return@setOnClickListener
            }
            if (isPhoneLogin){
                val code = etCode.text.toString()
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码")
                    return@setOnClickListener
                }
                // Codes shorter than 6 characters are rejected; no upper length limit is checked.
                if (code.length < 6){
                    ToastUtils.showToast("请输入正确验证码")
                    return@setOnClickListener
                }
                // Bundles the request so it can run either straight away or from the agreement
                // dialog's callback. Only code login sends the invite code.
                fun doLoginRequest() {
                    val request = LoginRequest()
                    request.areaNo = area
                    request.code = code
                    request.userName = userName
                    request.inviteCode = etInviteCode.text.toString()
                    request.channelCode = OpenInstallUtils.getI().getChannelId()
                    showDialogLoading()
                    mViewModel.loginV2(request)
                }
                // If the agreement box is unchecked, the dialog's confirm callback ticks the box
                // and then sends the request, so a single tap still completes the login.
                if (!ck_agreement.isChecked) {
                    PriorityProtocolLoginDialog(this) { dialog ->
                        ck_agreement.isChecked = true
                        doLoginRequest()
                    }
                        .show()
                    return@setOnClickListener
                } else {
                    doLoginRequest()
                }
            }else{
                // Password login only rejects an empty password; it checks no length and sends no
                // invite code.
                val psw = etPassword.text.toString()
                if (TextUtils.isEmpty(psw)) {
                    ToastUtils.showToast("请输入密码")
                    return@setOnClickListener
                }

                fun doLoginRequest() {
                    val request = LoginRequest()
                    request.areaNo = area
                    request.password = psw
                    request.userName = userName
                    request.channelCode = OpenInstallUtils.getI().getChannelId()
                    showDialogLoading()
                    mViewModel.loginV2(request)
                }

                // Same agreement gate as code login: the dialog ticks the checkbox and then sends
                // the password request.
                if (!ck_agreement.isChecked) {
                    PriorityProtocolLoginDialog(this) { dialog ->
                        ck_agreement.isChecked = true
                        doLoginRequest()
                    }
                        .show()
                    return@setOnClickListener
                } else {
                    doLoginRequest()
                }
            }
        }

        // Applies the same empty and validity checks as login, then hands off to the verification
        // helper; the SMS itself is sent only from its onSuccess.
        tv_get_code.setOnClickListener {
            if (TextUtils.isEmpty(et_phone.text.toString())) {
                ToastUtils.showToast("请输入手机号")
                return@setOnClickListener
            }
            if (!isLegal){
                ToastUtils.showToast("请输入正确手机号")
                return@setOnClickListener
            }
            gee4Utils?.startVerify()
        }
        //在线客服
        title_bar.getIvRight().setOnClickListener {
            // On the first tap the address is fetched and the browser opens from the callback;
            // onLineServiceLiveData also stores the address and dismisses the loading dialog.
            if (TextUtils.isEmpty(onlineService)){
                showDialogLoading()
                mViewModel.onlineService {
                    onlineService = it
                    AgentBrowserActivity.start(this@LoginActivity,onlineService)
                }
            }else{
                AgentBrowserActivity.start(this@LoginActivity,onlineService)
            }
        }
    }

    override fun initData() {
        // The observer lives as long as this activity; it starts the main screen and finishes this
        // activity whenever a LoginSuccessEvent is posted, including one posted after the gender step.
        LiveEventBus.get(LoginSuccessEvent::class.java).observe(this) {
            // loginResp is non-null only when the gender step was taken, so an immediate success
            // saves nothing here.
            loginResp?.let {response ->
                UserManager.saveUserInfo(response,true)
                loginResp = null
            }
            LibSession.getBridge().startMainActivity(this@LoginActivity)
            finish()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(top_view)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.base_color_bar)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun observeEvents() {
        super.observeEvents()
        // On failure, a toast is shown only for STATE_FAILED and STATE_ERROR; any other state just
        // dismisses the loading dialog.
        mViewModel.onLineServiceLiveData.observe(this){ response ->
            dismissDialogLoading()
            if (response.isSuccess()){
                this@LoginActivity.onlineService = response.data
            }else{
                when (response.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> showToast(response.msg.toString() + "")
                    else -> {}
                }
            }
        }
        // Every result dismisses the loading dialog that doLoginRequest showed, whether the login
        // succeeded or failed.
        mViewModel.loginLiveData.observe(this){ response ->
            dismissDialogLoading()
            if (response.isSuccess()){
                response.data?.run {
                    // When isRes is 1 the response is kept and the gender screen is opened instead
                    // of finishing; otherwise the success event is posted at once, which the
                    // observer in initData handles.
                    // a profile left unfinished is not the login of another number
                    loginResp = null
                    if (this.isRes == 1){
                        loginResp = response.data
                        ARouter.getInstance().build(ARouteConstants.USER.USER_GENDER).navigation()
                    }else{
                        LiveEventBus.get(LoginSuccessEvent::class.java).post(LoginSuccessEvent())
                    }
                }

            }else{
                when (response.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> showToast(response.msg.toString() + "")
                    else -> {}
                }
            }
        }
        // The server message is shown as a toast whether or not the send succeeded, so the
        // countdown keeps running even after a failed send.
        mViewModel.sendCodeLiveData.observe(this){ response ->
            dismissDialogLoading()
            if (response.isSuccess()){
                showToast(response.msg.toString())
            }else{
                showToast(response.msg.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the verification helper.
        gee4Utils?.destroy()
    }


}
