/*
 * Lets the signed-in user change their mobile number. It shows the current number masked and
 * checks each new number as it is typed. A verification challenge must pass before the view model
 * is asked to send an SMS code, and the new number is then submitted with that code. The text
 * watcher keeps the phone and isLegal fields current, and both buttons read isLegal instead of
 * checking the number again. Results arrive through two LiveData streams observed in
 * observeEvents. These close the loading dialog, toast the server message and finish the screen
 * after a successful update.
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
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.template.base.module.gee.Gee4ViewModel
import com.template.base.module.gee.GeeListener
import com.template.base.module.model.entity.SendSmsRequest
import com.template.base.module.model.entity.UpdateUserMobile
import com.template.base.module.utils.CommonUtils
import com.template.base.module.utils.StringUtils
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.manager.UserManager
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel

/**
 * @desc 修改手机号码
 */
class ModifyPhoneActivity : BaseMvvmActivity() {
    private lateinit var mViewModel: LoginViewModel
    /**
     * Created in initView and released in onDestroy; the safe calls cover the time before initView
     * runs.
     */
    private var gee4Utils: Gee4ViewModel? = null
    /**
     * At most one countdown is kept: initTimer and onFailed cancel and clear the previous timer
     * before replacing or dropping it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Trimmed text of the phone box, assigned only by the text watcher. The challenge callback
     * reads it, and that callback can only run after the code button saw isLegal true, which
     * requires the watcher to have set this field first.
     */
    private lateinit var phone: String
    /**
     * Recomputed on every edit, so it always describes the latest text, and both click handlers
     * rely on it instead of validating again.
     */
    private var isLegal = false

    companion object {
        /**
         * Passes no extras; the current number is read from UserManager in initData.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, ModifyPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.user_activity_modify_phone

    override fun initParam() {

    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        gee4Utils = Gee4ViewModel(this, this, object : GeeListener {
            override fun onLoading() {
                showDialogLoading()
            }

            override fun onSuccess() {
                val sendSmsRequest = SendSmsRequest().apply {
                    areaNo = findViewById<TextView>(R.id.area).text.toString()
                    // The explicit receiver picks the activity field, because inside apply an
                    // unqualified phone would mean the request's own property.
                    this.phone = this@ModifyPhoneActivity.phone
                    type = 0
                    disabledGeeTest = false
                }

                mViewModel.sendCode(sendSmsRequest)
                // The countdown starts as soon as the request is issued, without waiting for the
                // server reply.
                initTimer()
            }

            override fun onFailed(errCode: Int, errMsg: String?) {
                dismissDialogLoading()
                errMsg?.let {
                    showToast(it)
                }
                // A failed challenge stops any countdown and restores the code button so the user
                // can retry at once.
                if (timer != null) {
                    timer?.cancel()
                    timer = null
                }
                findViewById<TextView>(R.id.tv_code).isEnabled = true
                findViewById<TextView>(R.id.tv_code)
                    .text = resources.getString(R.string.get_code)
            }

        })

        // The characters the phone box accepts come from this resource, and the key listener below
        // filters input to them.
        val phoneChars = resources.getString(R.string.only_input_phone_limit)
        // Input past the eleventh character is discarded.
        findViewById<EditText>(R.id.et_phone).filters =
            arrayOf(InputFilter.LengthFilter(11))//限制输入长度

        //限制输入字符
        findViewById<EditText>(R.id.et_phone).keyListener = object : DigitsKeyListener() {
            override fun getInputType(): Int {
                return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }

            override fun getAcceptedChars(): CharArray {
                return phoneChars.toCharArray()
            }
        }
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimming drops leading and trailing whitespace and control characters, since
                // every char up to the space is removed.
                phone = s.toString().trim { it <= ' ' }
                isLegal = CommonUtils.isPhoneNumberValid(phone)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    override fun initListener() {
        //获取验证码
        findViewById<TextView>(R.id.tv_code).setOnClickListener {
            // This local value shadows the field and is used only for the empty check; validity
            // comes from isLegal.
            val phone = findViewById<EditText>(R.id.et_phone).text.toString()
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号")
                return@setOnClickListener
            }
            if (!isLegal) {
                ToastUtils.showToast("请输入正确手机号")
                return@setOnClickListener
            }
            //向服务器请求发送验证码
            gee4Utils?.startVerify()
        }

        findViewById<TextView>(R.id.confirm).setOnClickListener {
            val phone = findViewById<EditText>(R.id.et_phone).text.toString()
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号")
                return@setOnClickListener
            }
            if (!isLegal) {
                ToastUtils.showToast("请输入正确手机号")
                return@setOnClickListener
            }
            val code = findViewById<EditText>(R.id.et_code).text.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast("请输入验证码")
                return@setOnClickListener
            }

            // Codes shorter than six characters are rejected here; longer ones are sent as typed.
            if (code.length < 6) {
                ToastUtils.showToast("请输入正确验证码")
                return@setOnClickListener
            }

            val updateUserMobile = UpdateUserMobile().apply {
                this.code = code
                mobile = phone
            }
            // The dialog stays up until userMobileUpdateLiveData delivers a result.
            showDialogLoading()
            mViewModel.updateUserMobile(updateUserMobile)
        }
    }

    override fun initData() {
        // Nothing is shown if there is no stored user or the user has no mobile.
        UserManager.getUserData()?.let {
            it.mobile?.let { it1 ->
                findViewById<TextView>(R.id.tv_current_phone)
                    .text = StringUtils.MaskPhone(it1)
            }
        }
    }

    private fun initTimer() {
        //避免之前开启计时器
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        // Sixty seconds with one tick per second. The label shows whole seconds left by integer
        // division, so 45300 ms remaining displays "45".
        timer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_code).isEnabled = false
                findViewById<TextView>(R.id.tv_code)
                    .text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_code).isEnabled = true
                findViewById<TextView>(R.id.tv_code)
                    .text = resources.getString(R.string.get_code)
            }
        }
        timer?.start()
    }

    /**
     * 沉浸式状态栏
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()
    }


    override fun observeEvents() {
        super.observeEvents()
        // After success the screen closes. After failure it stays open so the user can correct the
        // number or code.
        mViewModel.userMobileUpdateLiveData.observe(this, Observer {
            dismissDialogLoading()
            if (it.isSuccess) {
                showToast("" + it.msg)
                finish()
            } else {
                showToast("" + it.msg)
            }
        })
        mViewModel.sendCodeLiveData.observe(this, Observer {
            dismissDialogLoading()
            // This call cancels the countdown started in onSuccess and begins a new 60-second one,
            // whether or not the send succeeded.
            initTimer()
            if (it.isSuccess) {
                showToast("" + it.msg)
            } else {
                showToast("" + it.msg)
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the challenge helper created in initView.
        gee4Utils?.destroy()
    }
}
