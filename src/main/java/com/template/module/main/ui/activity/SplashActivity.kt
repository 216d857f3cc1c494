/*
 * Gates each launch: a user who has not yet accepted goes through an agreement dialog and an age
 * check, and permissions for location and phone state may be requested. Third-party SDKs are then
 * set up and MainActivity opens. The stored flag init_agreement_state selects the first-run path
 * or the returning path, and both share one permission decision. Each branch of that decision ends
 * in init, directly or after the permission dialog or request. Cancelling the age dialog finishes
 * the screen without init.
 */
package com.template.module.main.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.template.base.module.manager.InitDataManager
import com.template.base.module.net.TYDomainProviderConfig
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.widget.dialog.PermissionDialog
import com.template.base.module.widget.dialog.PriorityProtocolDialog
import com.template.lib.common.base.BaseApplication
import com.template.lib.common.ui.dialog.AlertComDIalog
import com.template.lib.common.ui.livepermissions.LivePermissions
import com.template.lib.common.ui.livepermissions.PermissionResult
import com.template.lib.common.ui.livepermissions.PermissionUtils
import com.template.lib.common.utils.AndroidSpUtils
import com.template.lib.common.utils.AppUtils
import com.template.module.main.R
import io.rong.imkit.utils.PermissionCheckUtil

class SplashActivity : AppCompatActivity() {
    /**
     * Holds the delayed appReady callback, which onDestroy clears.
     */
    private val mHandler = Handler()
    private var appReady = false
    private var dialog: PriorityProtocolDialog? = null

    //需要动态申请的权限
    var permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity_splash)
        ImmersionBar.with(this).titleBar(findViewById<View>(R.id.top_view)).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()


        // The only write in this class is in the age dialog's confirm handler, so cancelling there
        // leaves it false for the next launch.
        val state: Boolean = AndroidSpUtils.getBoolean("init_agreement_state", false)
        if (state) {
            // Skip asking when the permissions are already held or the channel is special;
            // otherwise ask only while showPerimission1 is true, which both permission-dialog
            // outcomes set to false.
            if (PermissionCheckUtil.checkPermissions(this, permissions)) {
                init()
            } else {
                if (AppUtils.isSpecialChannel()) {
                    init()
                    return
                }
                if (PermissionUtils.showPerimission1()) {
                    showPermissionDialog()
                } else {
                    init()
                }
            }
        } else {
            //首次安装APP，用户点击隐私权限
            dialog = PriorityProtocolDialog(this) { showAgeTipsDialog() }
            dialog!!.show()
        }
        //3秒后将appReady置为true
        mHandler.postDelayed({ appReady = true }, 3000)
    }


    /**
     * Marks third-party init as allowed, then sets up each SDK in turn. Each cast of application
     * to BaseApplication throws if the app class is not one.
     */
    private fun initThirdSDK() {
        //上下文SDK初始化
        TYDomainProviderConfig.init(application as BaseApplication?)

        //初始化第三方SDK
        InitDataManager.setInitThirdsdkKey(true)
        InitDataManager.initUmeng()//友盟
        InitDataManager.initIM(application as BaseApplication) //聊天
        InitDataManager.initNet(application as BaseApplication)
        InitDataManager.initOpenInstall(application as BaseApplication) //OpenInstall
        InitDataManager.initFirebaseCrashlytics(application as BaseApplication) //Firebase
        BlackListFilterUtil.init()
    }

    /**
     * SDK setup happens before MainActivity starts; finish closes the splash.
     */
    fun init() {
        initThirdSDK()
        MainActivity.start(this)
        finish()
    }

    /**
     * 申请APP必要权限
     */
    private fun showPermissionDialog() {
        val dialog = PermissionDialog(this)
        dialog.setSureOrCancelListener(object : PermissionDialog.SureOrCancelListener {
            override fun cancel() {
                dialog.dismiss()
                // Recording the refusal makes later launches skip this dialog and go straight to
                // init.
                PermissionUtils.setShowPerimission1(false)
                init()
            }

            override fun sure() {
                dialog.dismiss()
                applyPermissions()
            }
        })
        dialog.show()
    }

    /**
     * 年龄确认弹窗
     */
    private fun showAgeTipsDialog() {
        val dialog = AlertComDIalog(this)
        dialog.setTitle("温馨提示")
        dialog.setContent("请确认您已满18周岁")
        dialog.setConfirmTitle("确认")
        dialog.setCancelTitle("取消")
        dialog.setOnConfirmlClickListener {
            dialog.dismiss()
            // Stored before the permission step, so later launches take the returning path even if
            // permissions remain missing.
            AndroidSpUtils.put("init_agreement_state", true)
            if (PermissionCheckUtil.checkPermissions(this, permissions)) {
                init()
            } else {
                if (AppUtils.isSpecialChannel()) {
                    init()
                    return@setOnConfirmlClickListener
                }
                if (PermissionUtils.showPerimission1()) {
                    showPermissionDialog()
                } else {
                    init()
                }
            }
        }
        dialog.setOnCancelClickListener { v: View? ->
            dialog.dismiss()
            // Declining the age check closes the splash with no SDK setup and the flag left unset.
            finish()
        }
        dialog.show()
    }

    fun applyPermissions() {
        val livePermissions = LivePermissions(this)
        // init runs once a result arrives, whatever was granted; the result itself is not
        // inspected.
        livePermissions.request(*permissions).observe(this, Observer { result: PermissionResult? ->
            //权限请求结果返回后
            PermissionUtils.setShowPerimission1(false)
            init()
        })
    }

    /**
     * Any activity start from here also finishes the splash, keeping it off the back stack.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        finish()
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending 3-second callback so it cannot fire after destruction.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 是否需要完全重启app
     * @return
     */
    private fun relaunchApp(): Boolean {
        return intent.getBooleanExtra("relaunchApp", false)
    }
}
