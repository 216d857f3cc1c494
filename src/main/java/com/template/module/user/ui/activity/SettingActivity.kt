/*
 * Shows the user settings screen: each row opens another screen or a system setting, the logout
 * text ends the session, and the version row runs an app upgrade check. The check has two stages.
 * The first click with no cached reply shows a loader and asks LoginViewModel to upgrade, then the
 * upgradeLiveData observer stores the reply and decides whether to show the update dialog. Later
 * clicks reuse that stored reply without asking again. A user-detail request is sent on every
 * resume, and only its failures appear, as toasts.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.raldetix.box.appupdate.UpdateManager
import com.raldetix.box.appupdate.entity.AppUpdate
import com.template.base.module.model.bean.UpgradeResp
import com.template.base.module.utils.NotificationUtils
import com.template.base.module.utils.VersionUtil
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.OpenInstallUtils
import com.template.lib.net.LibSession
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel

class SettingActivity : BaseMvvmActivity() {

    /**
     * Cached upgrade reply. It stays null until a successful response with non-null data arrives,
     * so a failed or empty reply lets the next click retry the request; it is never cleared, so
     * later clicks in this activity reuse it.
     */
    private var upgradeResp: UpgradeResp? = null
    /**
     * lateinit, so initVM must assign it before any listener, onResume or observer touches it,
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: LoginViewModel

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun layoutId(): Int {
        return R.layout.user_activity_setting
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initParam() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val tvOpenInstall = findViewById<TextView>(R.id.tv_openinstall)
        tvOpenInstall.text = "openInstall:" + OpenInstallUtils.getI().channelId
        //只在环境类型为3时显示
        if (LibSession.bridge.getEnvModel2() != 3) {
            findViewById<LinearLayout>(R.id.ll_openinstall).visibility = View.GONE
        }
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.ll_modify_phone).setOnClickListener {
            //手机号码
            ModifyPhoneActivity.startActivity(this)
        }
        findViewById<LinearLayout>(R.id.ll_modify_password).setOnClickListener {
            //修改密码
            ModifyPasswordActivity.startActivity(this)
        }
        findViewById<LinearLayout>(R.id.ll_new_message).setOnClickListener {
            //推送通知
            NotificationUtils.StartSystemSetting(this)
        }

        findViewById<LinearLayout>(R.id.ll_black_list).setOnClickListener {
            BlackListActivity.startActivity(this)
        }

        findViewById<LinearLayout>(R.id.ll_check_version).setOnClickListener {

            // No cached reply yet: start the request and stop here; the upgradeLiveData observer
            // handles the outcome and dismisses the loader.
            if (upgradeResp == null) {
                showDialogLoading()
                mViewModel.upgrade(AppUtils.getAppVersionName())
                return@setOnClickListener
            }

            // A reply without latest means no release is offered, which is reported as already up
            // to date.
            if (upgradeResp?.latest == null) {
                ToastUtils.showShort("已是最新版本")
                return@setOnClickListener
            }

            upgradeResp?.latest?.let { latest ->
                val status = latest.status
                // An obsolete release is ignored without any message, while a null status goes on
                // to the version comparison.
                if (status != null && status == "obsolete") {
                    return@setOnClickListener
                }
                val version = VersionUtil.getVersionName(this)
                val newVersion = latest.version
                // Only a result of exactly 1 from compareVersion opens the updater; any other
                // value, such as for equal versions, falls through to the up-to-date toast.
                if (VersionUtil.compareVersion(newVersion, version) == 1) {
                    //有新版本
                    findViewById<CardView>(R.id.card_upload).visibility = View.VISIBLE
                    // Any status other than available, including null, gives flag 2; the update
                    // card made visible above is never hidden again in this class.
                    val forceFlag = if (status == "available") "1" else "2"
                    val appUpdate = AppUpdate.Builder(latest.path)
                        .updateResourceId(R.layout.tio_dialog_update2)
                        .forceUpdate(forceFlag)//更新类型：available为1，其余为2
                        .updateTitle("发现新版本：V" + latest.version)
                        .updateInfo(latest.msg)
                        .updateManualUrl(latest.path)
                        .build()

                    UpdateManager(this, appUpdate).startUpdate()
                } else {
                    ToastUtils.showShort("已是最新版本")
                }
            }

        }
        findViewById<LinearLayout>(R.id.ll_about_as).setOnClickListener {
            AboutUsActivity.startActivity(this)
        }
        findViewById<LinearLayout>(R.id.ll_delete_account).setOnClickListener {
            DeletePhoneActivity.startActivity(this)
        }
        findViewById<TextView>(R.id.tv_logout).setOnClickListener {
            //退出
            LibSession.bridge.logout(this)
        }
        findViewById<LinearLayout>(R.id.ll_openinstall).setOnClickListener {
            mViewModel.addAgent2()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .navigationBarColor(R.color.base_color_bar)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not just once, so the user-detail request repeats
        // each time the activity resumes.
        mViewModel.userDetail()
    }

    override fun observeEvents() {
        super.observeEvents()
        mViewModel.upgradeLiveData.observe(this, Observer { response ->
            dismissDialogLoading()
            // The loader is already dismissed before this branch, so it closes on success, failure
            // and error alike; a success with null data leaves upgradeResp null and shows nothing.
            when {
                response.isSuccess -> {
                    val data = response.data
                    data?.let {
                        this.upgradeResp = it
                        if (upgradeResp?.latest == null) {
                            ToastUtils.showShort("已是最新版本")
                            return@Observer
                        }
                        // Mirrors the click handler's decision for the freshly fetched reply, so
                        // both copies must be changed together to keep the same behaviour.
                        upgradeResp?.latest?.let { latest ->
                            val status = latest.status
                            if (status == "obsolete") {
                                return@Observer
                            }
                            val version = VersionUtil.getVersionName(this)
                            val newVersion = latest.version
                            if (VersionUtil.compareVersion(newVersion, version) == 1) {
                                //有新版本
                                findViewById<CardView>(R.id.card_upload).visibility = View.VISIBLE
                                val forceFlag = if (status == "available") "1" else "2"
                                val appUpdate = AppUpdate.Builder(latest.path)
                                    .updateResourceId(R.layout.tio_dialog_update2)
                                    .forceUpdate(forceFlag)//更新类型：available为1，其余为2
                                    .updateTitle("发现新版本：V" + latest.version)
                                    .updateInfo(latest.msg)
                                    .updateManualUrl(latest.path)
                                    .build()
                                UpdateManager(this, appUpdate).startUpdate()
                            } else {
                                ToastUtils.showShort("已是最新版本")
                            }
                        }
                    }
                }
                // Failed and error replies leave upgradeResp null; concatenating with an empty
                // string turns a null msg into the text null.
                DataState.STATE_FAILED == response.dataState -> showToast("" + response.msg)
                DataState.STATE_ERROR == response.dataState -> showToast("" + response.msg)
            }
        })

        mViewModel.userDetailLiveData.observe(this, Observer { response ->
            when {
                // Success needs no action here; only failed and error states are reported.
                response.isSuccess -> {

                }
                DataState.STATE_FAILED == response.dataState -> showToast("" + response.msg)
                DataState.STATE_ERROR == response.dataState -> showToast("" + response.msg)
            }
        })
    }
}
