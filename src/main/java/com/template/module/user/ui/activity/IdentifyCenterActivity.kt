/*
 * Shows the real-person verification entry screen, and tapping the identify button first opens a
 * consent dialog asking for camera access. Only after the user agrees does it request storage and
 * camera permissions, and a full grant launches IdentifyActivity. The screen also closes itself
 * whenever an UpdateUserInfoEvent is posted, for example by LoveAnnounceActivity after a
 * successful save. The dialog is built in initListener before the click handler that shows it is
 * attached in the same method, so the lateinit field is set before any tap can read it.
 */
package com.template.module.user.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod

import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.UpdateUserInfoEvent
import com.template.base.module.utils.FindUtil
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.ui.dialog.AlertComDIalog
import com.template.lib.common.ui.livepermissions.LivePermissions
import com.template.lib.common.ui.livepermissions.PermissionResult
import com.template.lib.common.utils.AppUtils
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel
import kotlinx.android.synthetic.main.user_identify_center.*

class IdentifyCenterActivity :BaseMvvmActivity(){

    private lateinit var mViewModel : LoginViewModel

    // Assigned only in initListener, so reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var dialog : AlertComDIalog

    override fun layoutId(): Int {
        return R.layout.user_identify_center
    }

    override fun initVM() {
        mViewModel = this.getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
         val title_bar : WtTitleBar = findViewById(R.id.title_bar)
        title_bar.setTitleColor(Color.WHITE)
        // The highlighted text is built from the layout's current tip text, so it has to run
        // before that text is replaced. The movement method on the next line is what lets
        // clickable spans in the result receive taps.
        val spannableStringLink = FindUtil.findSearch(Color.parseColor("#757aff"),tv_tips.text.toString(),"真人认证的标识")
        tv_tips.movementMethod = LinkMovementMethod.getInstance() // 设置可点击
        tv_tips.text = spannableStringLink

    }

    override fun initListener() {

        dialog = AlertComDIalog(this)
        dialog.setTitle("需要获取相机权限，是否同意")
        dialog.setContent(null)
        dialog.setCancelTitle("拒绝")
        dialog.setConfirmTitle("同意")
        dialog.setCancelTvColor(Color.parseColor("#757aff"))
        dialog.setConfirmTvColor(Color.parseColor("#ffffff"))
        dialog.setConfirmTvBg(R.drawable.dialog_confirm_bg)
        dialog.setCancelTvBg(R.drawable.dialog_cancel_bg)
        // Refusing only closes the dialog and requests nothing, so a later tap on the identify
        // button shows it again.
        dialog.setOnCancelClickListener {
            dialog.dismiss()
        }
        // The dialog is dismissed before requesting, so it does not stay over the system
        // permission prompts. All three permissions are asked for together, and only the Grant
        // result moves on to IdentifyActivity. The result is observed with this activity as its
        // lifecycle owner.
        dialog.setOnConfirmlClickListener {
            dialog.dismiss()
            LivePermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ).observe(this) { result ->
                when (result) {
                    is PermissionResult.Grant -> {
                        // 权限申请通过
                        IdentifyActivity.startActivity(this)
                    }
                    is PermissionResult.Rationale -> {
                        for (permission in result.permissions) {
                            println("Rationale:$permission")
                        }
                    }
                    is PermissionResult.Deny -> {
                        for (permission in result.permissions) {
                            println("deny:$permission")
                        }
                    }
                }
            }
        }

        // The observer is bound to this activity's lifecycle and is removed when it is destroyed.
        LiveEventBus.get(UpdateUserInfoEvent::class.java).observe(this) {
            // The event's payload is ignored, and any post ends this screen.
            finish()
        }

        AppUtils.getAndroidId()
        // Each tap reuses the single dialog built above instead of creating a new one.
        tv_identify.setOnClickListener {
            dialog.show()
        }
    }

    override fun initImmersionBar() {
        // top_view is passed as the title bar so ImmersionBar can offset it below the status bar.
        ImmersionBar.with(this)
            .titleBar(top_view)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.base_color_bar)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initData() {

    }

    override fun initParam() {

    }


    companion object {
        /**
         * No extras are added, and the screen reads none.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, IdentifyCenterActivity::class.java)
            context.startActivity(intent)
        }
    }
}
