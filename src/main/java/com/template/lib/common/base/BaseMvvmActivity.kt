/*
 * Runs an activity's setup in a fixed order in onCreate: parameters, view model, content view,
 * views, listeners, data, event observers and, when enabled, the immersion bar, so each subclass
 * step can rely on the ones before it. useDataBinding decides whether a plain layout or the
 * subclass's binding supplies the content view. A view model's UI events can be routed to loading,
 * content, toast, finish and back handling, and helpers start activities by class or by ARouter
 * path.
 */
package com.template.lib.common.base

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.template.lib.common.base.vm.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseMvvmActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParam()
        // The view model is created before the content view so that a binding subclass can bind it
        // while setting the layout.
        initVM()
        // When useDataBinding returns true, initViewDataBinding must set the content view itself,
        // because the default implementation does nothing.
        if (!useDataBinding()) {
            setContentView(layoutId())
        } else {
            initViewDataBinding()
        }
        initView(savedInstanceState)
        initListener()
        initData()
        observeEvents()
        if (useStatusBar()) initImmersionBar()
    }

    abstract fun initParam()
    abstract fun initVM()
    open fun useDataBinding(): Boolean = false
    open fun initViewDataBinding(){}
    abstract fun layoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initListener()
    abstract fun initData()
    open fun observeEvents() {}

    /**
     * 注册UI事件
     */
    open fun registorDefUIChange(viewModel: BaseViewModel) {
        // Observing the activity lifecycle lets the view model react to it, and each LiveData
        // observer below is tied to this activity, so it stops once the activity is destroyed.
        lifecycle.addObserver(viewModel)
        viewModel.uiEvent.showDialogEvent.observe(this, Observer { showLoading() })
        viewModel.uiEvent.dismissDialogEvent.observe(this, Observer { showContent() })
        viewModel.uiEvent.toastEvent.observe(this, Observer { showToast(it) })
        viewModel.uiEvent.finishEvent.observe(this, Observer { finish() })
        viewModel.uiEvent.onBackPressedEvent.observe(this, Observer { onBackPressed() })
    }

    open fun startActivity(clz: Class<*>?, bundle: Bundle?) {
        val intent = Intent(this, clz)
        // Extras are copied only when a bundle is given, so a null bundle starts the activity with
        // a bare intent.
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Because T is reified, the target class is fixed at the call site, and block can add extras
     * or flags before the launch.
     */
    inline fun <reified T> startActivity(block: (Intent) -> Unit) {
        val intent = Intent(this, T::class.java)
        block(intent)
        startActivity(intent)
    }

    open fun open(path: String, block: (Postcard) -> Unit = {}) {
        val postcard = ARouter.getInstance().build(path)
        block(postcard)
        postcard.navigation()
    }

    open fun openWithFinish(path: String, block: (Postcard) -> Unit = {}) {
        open(path, block)
        // Finishing comes after navigation() has been called, so the route is requested before
        // this activity closes.
        finish()
    }

    private inline fun <reified VM : BaseViewModel> getViewModel(): VM = ViewModelProvider(this).get(getVMClazz(this))

    private fun <T> getVMClazz(obj: Any): T {
        return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as T
    }

    fun <T : BaseViewModel> getViewModelByClazz(clazz: Class<T>): T {
        // The provider is scoped to this activity, so repeated calls with the same class return
        // the same instance.
        return ViewModelProvider(this).get(clazz)
    }
}
