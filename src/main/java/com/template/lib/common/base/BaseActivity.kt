/*
 * Base activity that registers a connectivity broadcast receiver in onCreate, with itself as
 * listener, and unregisters it in onDestroy. Network changes reach the overridable
 * onNetworkChanger. Subclasses add setup through onCreateBefore and onCreateAfter, which run on
 * either side of super.onCreate. A LoadService, bound to one view by setLoadView, switches that
 * view between loading, empty, error and success states. Once content has been shown, later
 * failures appear as a toast and the content stays in place. A loading dialog and toast helpers
 * cover blocking progress and short messages.
 */
package com.template.lib.common.base

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.template.lib.common.R
import com.template.lib.common.network.toolkit.NetWorkStateReceiver
import com.template.lib.common.network.toolkit.ScreenStatusController
import com.template.lib.common.network.toolkit.ScreenStatusListener
import com.template.lib.common.ui.dialog.LoadingDialog
import com.template.lib.common.ui.loadview.EmptyCallback
import com.template.lib.common.ui.loadview.ErrorCallback
import com.template.lib.common.ui.loadview.LoadingCallback
import com.template.lib.common.utils.ToastUtils
import com.template.lib.loadview.core.LoadService
import com.template.lib.loadview.core.LoadSir

abstract class BaseActivity : AppCompatActivity(), NetWorkStateReceiver.NetworkLisener , ScreenStatusListener {
    /**
     * 加载动画
     */
    protected var mLoadService: LoadService<Any>? = null
    /**
     * Set by showContent and never cleared; showFailure reads it to choose between the error page
     * and a toast.
     */
    private var isShowedContent=false

    private var netWorkStateReceiver: NetWorkStateReceiver? = null
    private var mScreenStatusController: ScreenStatusController? = null



    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Sets a translucent navigation bar and a primary-colored status bar with light text, without
     * fitting the content to the system windows.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.translucent)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .init()
    }

    open fun useStatusBar() = true


    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreateBefore runs before the framework's onCreate and onCreateAfter runs after it, so
        // subclasses can act on either side of it.
        onCreateBefore()
        super.onCreate(savedInstanceState)
        onCreateAfter()
        // The receiver object is created once and listens for CONNECTIVITY_ACTION, passing changes
        // to this activity through onNetworkChanger.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = NetWorkStateReceiver()
        }
        netWorkStateReceiver?.addNetworkLisener(this)
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netWorkStateReceiver, filter)

    }

    /**
     *  网络状态变化回调
     */
    override fun onNetworkChanger(hasNetwork: Boolean) {

    }


    /**
     * 在onCreate()执行前调用，这里可以做一些初始化逻辑处理
     */
    open fun onCreateBefore() {

    }

    /**
     * 在onCreate()执行后调用，这里可以做一些初始化逻辑处理
     */
    open fun onCreateAfter() {

    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy, matching the registerReceiver call
        // in onCreate.
        mScreenStatusController?.stopListen()
        if (netWorkStateReceiver != null) {
            netWorkStateReceiver?.removeNetworkLisener(this)
            unregisterReceiver(netWorkStateReceiver)
        }
        super.onDestroy()

    }


    fun showToast(msg: String) {
        ToastUtils.showToast(msg)
    }

    fun showToastLong(msg: String) {
        ToastUtils.showLong(msg)
    }

    fun setLoadView(view: View) {
        // Only the first view passed in is registered, and later calls are ignored; retry clicks
        // on the callback pages go to onRetryBtnClick.
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(view
            ) { onRetryBtnClick() }
        }
    }

    open fun onRetryBtnClick() {}


    /**
     * Like the other state methods, this does nothing until setLoadView has been called.
     */
    open fun showLoading() {
        if (mLoadService != null) {
            mLoadService?.showCallback(LoadingCallback::class.java)
        }
    }

    open fun showEmpty() {
        if (mLoadService != null) {
            mLoadService?.showCallback(EmptyCallback::class.java)
        }
    }

    /**
     * For example, if the first load fails, the error page shows; if a refresh fails after
     * showContent has run, the content stays and the message appears as a toast.
     */
    open fun showFailure(message: String?) {
        if (mLoadService != null) {
            if (!isShowedContent) {
                mLoadService?.showCallback(ErrorCallback::class.java)
            } else {
                ToastUtils.showToast(message)
            }

        }
    }

    open fun showContent() {
        if (mLoadService != null) {
            isShowedContent=true
            mLoadService?.showSuccess()
        }
    }

    fun showDialogLoading() {
        // A new dialog is created on each call and any previous one is closed first.
        // dismissDialogLoading therefore closes the only one showing.
        mLoadingDialog?.dismissDialog()
        mLoadingDialog = LoadingDialog(this, false)
        mLoadingDialog?.showDialog(this, false)
    }

    fun dismissDialogLoading() {
        mLoadingDialog?.dismissDialog()
    }

    override fun onScreenOn() {

    }

    override fun onScreenOff() {

    }

    override fun userPresent() {

    }


}
