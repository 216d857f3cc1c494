/*
 * Lets the signed-in user delete their account by proving they own the stored mobile number with
 * an SMS code. initView loads the number from UserManager and builds the Gee4ViewModel verifier.
 * Tapping tv_code runs that verification; if it passes, the SMS is sent through LoginViewModel and
 * a 60-second countdown runs on the same button. tv_confirm checks the typed code, then shows a
 * dialog whose delete action calls userLogOff. observeEvents handles both LiveData results: it
 * hides the loading dialog and, after a successful log-off, clears IM conversations and logs out
 * through LibSession's bridge.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.template.base.module.gee.Gee4ViewModel
import com.template.base.module.gee.GeeListener
import com.template.base.module.im.IMUtils
import com.template.base.module.model.entity.SendSmsRequest
import com.template.base.module.model.entity.UserLogOffRequest
import com.template.base.module.utils.StringUtils
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.ui.dialog.AlertComDIalog
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.HttpResponse
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel

class DeletePhoneActivity : BaseMvvmActivity() {
    private lateinit var mViewModel: LoginViewModel
    /**
     * Null until initView calls initGee; the code button uses a safe call, so a tap before then
     * does nothing.
     */
    private var gee4Utils: Gee4ViewModel? = null
    /**
     * At most one countdown exists: initTimer and onFailed both cancel and clear any earlier timer
     * before going on.
     */
    private var timer: CountDownTimer? = null
    /**
     * Unmasked mobile from the user data; it stays empty when there is no user or mobile, and then
     * the code button only shows the ubind_phone toast.
     */
    private var phone =""
    /**
     * Built again on every confirm tap that passes the checks.
     */
    private lateinit var dialog: AlertComDIalog
    override fun layoutId() = R.layout.user_activity_delete_account

    override fun initParam() {
    }

    override fun initVM() { mViewModel = getViewModelByClazz(LoginViewModel::class.java) }

    private fun initGee() {
        gee4Utils = Gee4ViewModel(this, this, object : GeeListener {
            override fun onLoading() { showDialogLoading() }

            // The countdown starts as soon as the send request is made, not when its result
            // arrives.
            override fun onSuccess() {
                val sendSmsRequest = SendSmsRequest()
                sendSmsRequest.setAreaNo("86")
                sendSmsRequest.setPhone(phone)
                sendSmsRequest.setType(0)
                sendSmsRequest.disabledGeeTest = false
                mViewModel.sendCode(sendSmsRequest)
                initTimer()
            }

            // Puts the code button back to its enabled get_code state so the user can try again.
            override fun onFailed(errCode: Int, errMsg: String?) {
                dismissDialogLoading()
                errMsg?.run {
                    showToast(this)
                }
                timer?.let {
                    it.cancel()
                    timer = null
                }
                findViewById<TextView>(R.id.tv_code).isEnabled = true
                findViewById<TextView>(R.id.tv_code).text = resources.getString(R.string.get_code)
            }
        })
    }

    private fun initTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
        // 60000 ms in total with a tick every 1000 ms; the label is whole seconds left, so 42500
        // ms remaining shows 42 because integer division drops the fraction.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Setting this on every tick keeps the button disabled for the whole countdown.
                findViewById<TextView>(R.id.tv_code).isEnabled = false
                findViewById<TextView>(R.id.tv_code).text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_code).isEnabled = true
                findViewById<TextView>(R.id.tv_code).text = resources.getString(R.string.get_code)
            }
        }.also { it.start() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The masked number goes on screen, while the raw value is kept in phone for the SMS
        // request.
        UserManager.getUserData()?.let {
            val mobile = it.getMobile()
            if (mobile != null) {
                phone = mobile
                findViewById<TextView>(R.id.tv_phone).text = StringUtils.MaskPhone(mobile)
            }
        }
        initGee()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_code).setOnClickListener {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(
                    resources.getString( R.string.ubind_phone)
                )
                return@setOnClickListener
            }
            gee4Utils?.startVerify()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // This local hides the phone property and holds the masked text from tv_phone; it is
            // only checked for being empty.
            val phone = findViewById<TextView>(R.id.tv_phone).text.toString()
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(
                    resources.getString( R.string.ubind_phone)
                )
                return@setOnClickListener
            }
            val code = findViewById<EditText>(R.id.et_code2).text.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(
                    resources.getString( R.string.please_input_code)
                )
                return@setOnClickListener
            }
            // Codes shorter than six characters are rejected; longer ones are passed on as typed.
            if (code.length < 6) {
                ToastUtils.showToast(
                    resources.getString( R.string.please_input_correct_code)
                )
                return@setOnClickListener
            }
            dialog = AlertComDIalog(this)
            dialog.setTitle(resources.getString(R.string.make_sure_delete_account))
            dialog.setContent(resources.getString(R.string.delete_account_warn_content))
            // The labels cross the listeners: the confirm button shows community_cancel and only
            // dismisses, while the cancel button shows sure_to_delete_account and starts the
            // deletion.
            dialog.setConfirmTitle(resources.getString(R.string.community_cancel))
            dialog.setCancelTitle(resources.getString(R.string.sure_to_delete_account) )
            dialog.setConfirmTvColor(Color.parseColor("#757aff"))
            dialog.setCancelTvColor(Color.parseColor("#ffffff"))
            dialog.setCancelTvBg(R.drawable.dialog_confirm_bg)
            dialog.setConfirmTvBg(R.drawable.dialog_cancel_bg)
            // Only the typed code is placed on the request; no phone number is set.
            dialog.setOnCancelClickListener { view: View? ->
                dialog.dismiss()
                val userLogOffRequest = UserLogOffRequest()
                userLogOffRequest.setCode(code)
                // The loading dialog stays up until the userLogOffLiveData observer dismisses it.
                showDialogLoading()
                mViewModel.userLogOff(userLogOffRequest)
            }
            dialog.setOnConfirmlClickListener { view: View? -> dialog.dismiss() }
            dialog.show()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.base_color_bar)
            .navigationBarColor(R.color.base_color_bar).fitsSystemWindows(true)
            .autoDarkModeEnable(true).init()
    }

    override fun observeEvents() {
        super.observeEvents()
        // Success shows the server message, then clears conversations and triggers logout; failure
        // only shows the message. The "" + concatenation turns a null msg into the text "null".
        mViewModel.userLogOffLiveData.observe(this, Observer { result: HttpResponse<String> ->
            dismissDialogLoading()
            if (result.isSuccess) {
                showToast("" + result.msg)
                IMUtils.getInstance().clearConversations()
                LibSession.getBridge().logout(this)
            } else {
                showToast("" + result.msg)
            }
        })
        // This also closes the loading dialog that the verifier's onLoading opened.
        mViewModel.sendCodeLiveData.observe(this) { result: HttpResponse<Boolean> ->
            dismissDialogLoading()
            showToast("" + result.msg)
        }
    }

    override fun initData() {

    }

    companion object {
        /**
         * Starts the screen with no extras, because it reads everything it needs from UserManager.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, DeletePhoneActivity::class.java)
            context.startActivity(intent)
        }
    }
}
