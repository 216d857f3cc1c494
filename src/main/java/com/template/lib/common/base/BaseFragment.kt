/*
 * Base fragment with lazy setup: init runs once the fragment is resumed and visible, or when it is
 * first shown if it was resumed while hidden, or at once in onViewCreated when enableLazy returns
 * false. The isLoaded flag stops repeat runs and is cleared in onDestroyView, so a recreated view
 * runs init again. Each init also registers a screen-status controller and a connectivity
 * receiver, whose callbacks go to empty hooks that subclasses can override; onDestroyView removes
 * both. The root view is inflated once and kept for later view creations. Load-state methods and a
 * loading dialog match the activity base class.
 */
package com.template.lib.common.base

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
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

abstract class BaseFragment : Fragment(), NetWorkStateReceiver.NetworkLisener,ScreenStatusListener {

    /**
     * 是否加载过数据了
     */
    private var isLoaded: Boolean = false

    /**
     * 加载动画
     */
    protected var mLoadService: LoadService<Any>? = null
    /**
     * Set by showContent and never cleared; showFailure uses it to choose between the error page
     * and a toast.
     */
    private var isShowedContent =false

    /**
     * Cached layout; onCreateView returns it again on later calls, and findView and findViewById
     * search inside it.
     */
    protected var rootView: View? = null
    protected var TAG = javaClass.simpleName

    private var netWorkStateReceiver: NetWorkStateReceiver? = null
    private var mScreenStatusController: ScreenStatusController? = null

    /**
     * Created in onCreate, before any onResume, and used to post the delayed lazy init.
     */
    lateinit var mHandler: LifecycleHandler


    fun setLoadView(view: View) {
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(view
            ) { onRetryBtnClick() }
        }
    }

    open fun onRetryBtnClick() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHandler = LifecycleHandler(this)
        // initParam runs before onCreateView, so the layout does not exist yet at this point.
        initParam()
        initSavedInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Lazy path: this runs only when enableLazy is true, init has not run yet, and the
        // fragment is visible.
        if (enableLazy() && !isLoaded && !isHidden) {
            Log.d(TAG, "lazyInit:!!!!!!!")
            // If the lifecycle is still STARTED, init is posted to run 150 ms later; otherwise it
            // runs at once.
            if (this.lifecycle.currentState === Lifecycle.State.STARTED) {
                mHandler.postDelayed({
                    init()
                    isLoaded = true
                    addNetworkLisener()
                }, 150)
            } else {
                init()
                isLoaded = true
                addNetworkLisener()
            }
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment resumed while hidden gets its lazy init when it is first shown.
        if (!hidden && isResumed && enableLazy() && !isLoaded) {
            init()
            isLoaded = true
            addNetworkLisener()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout is inflated only the first time; attachToRoot is false because the fragment
        // system attaches the returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(layoutId(), container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Eager path: init runs on every view creation, and isLoaded is not used.
        if (!enableLazy()) {
            init()
            addNetworkLisener()
        }
    }

    abstract fun layoutId(): Int

    abstract fun initParam()

    protected fun initSavedInstanceState(savedInstanceState: Bundle?) {

    }


    /**
     * Any exception from the controller is printed and swallowed, so setup continues.
     */
    protected fun addScreenStatusReceiver() {
        try {
            mScreenStatusController = ScreenStatusController(context)
            mScreenStatusController?.setScreenStatusListener(this)
            mScreenStatusController?.startListen()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun removeScreenStatusReceiver() {
        if (mScreenStatusController != null && mScreenStatusController != null)
            mScreenStatusController?.stopListen()
    }



    /**
     * Runs after every init. The receiver object is reused, but registerReceiver is called each
     * time, and this needs an attached context.
     */
    private fun addNetworkLisener() {
        try {
            addScreenStatusReceiver()
            if (netWorkStateReceiver == null) {
                netWorkStateReceiver = NetWorkStateReceiver()
            }
            netWorkStateReceiver?.addNetworkLisener(this)
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            context!!.registerReceiver(netWorkStateReceiver, filter)

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     *  网络状态变化回调
     */
    override fun onNetworkChanger(hasNetwork: Boolean) {

    }

    /**
     * Receivers are removed before super.onDestroyView. isLoaded is then reset, so the next resume
     * with a new view runs init again.
     */
    override fun onDestroyView() {
        try {
            if (netWorkStateReceiver != null) {
                netWorkStateReceiver?.removeNetworkLisener(this)
                context!!.unregisterReceiver(netWorkStateReceiver)
            }
            removeScreenStatusReceiver()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
        isLoaded = false
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Override to return false to run init directly in onViewCreated instead of on resume.
     */
    open fun enableLazy() = true

    /**
     * lazyLoad
     */
    abstract fun init()



    fun showToast(msg: String) {
        ToastUtils.showToast(msg)
    }

    fun showToastLong(msg: String) {
        ToastUtils.showLong(msg)
    }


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

    open fun showFailure(message:String?) {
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
            isShowedContent = true
            mLoadService?.showSuccess()
        }
    }

    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Unlike the activity base class, one dialog instance is created once and reused; activity!!
     * requires the fragment to be attached.
     */
    fun showDialogLoading() {
        if (this.mLoadingDialog == null) {
            this.mLoadingDialog = LoadingDialog(activity!!, false)
        }
        mLoadingDialog?.showDialog(activity!!, false)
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




    /**
     * Unchecked cast to E; returns null before the layout is inflated or when the id is not in it.
     */
    protected fun <E : View> findView(viewId: Int): E? {
        return if (rootView == null) {
            null
        } else rootView?.findViewById(viewId) as E?
    }

    protected fun <E : View> findViewById(viewId: Int): E? {
        return if (rootView == null) {
            null
        } else rootView?.findViewById(viewId) as E?
    }
}
