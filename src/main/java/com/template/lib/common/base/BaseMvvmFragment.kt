/*
 * Fragment counterpart of the activity base. onCreate sets up the view model, and the init
 * override runs view, listener, data and event-observer setup in that order. View-model UI events
 * are routed to loading, content and toast display, while finish and back requests go to the host
 * activity.
 */
package com.template.lib.common.base

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.template.lib.common.base.vm.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseMvvmFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because initVM runs in onCreate, the view model exists before any view is created.
        initVM()
    }

    abstract fun initVM()
    abstract fun initView()
    abstract fun initListener()
    abstract fun initData()
    open fun observeEvents() {}

    /**
     * Being final keeps this order fixed for all subclasses.
     */
    final override fun init() {
        initView()
        initListener()
        initData()
        observeEvents()
    }

    /**
     * 注册UI事件
     */
    open fun registorDefUIChange(viewModel: BaseViewModel) {
        // The observers are owned by the fragment itself, not by its view lifecycle, so they stay
        // registered until the fragment is destroyed.
        lifecycle.addObserver(viewModel)
        viewModel.uiEvent.showDialogEvent.observe(this, Observer { showLoading() })
        viewModel.uiEvent.dismissDialogEvent.observe(this, Observer { showContent() })
        viewModel.uiEvent.toastEvent.observe(this, Observer { showToast(it) })
        // The finish and back events act on the host activity, not only on this fragment.
        viewModel.uiEvent.finishEvent.observe(this, Observer { requireActivity().finish() })
        viewModel.uiEvent.onBackPressedEvent.observe(this, Observer { requireActivity().onBackPressed() })
    }

    private inline fun <reified VM : BaseViewModel> getViewModel(): VM = ViewModelProvider(this).get(getVMClazz(this))

    private fun <T> getVMClazz(obj: Any): T {
        return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as T
    }

    fun <T : BaseViewModel> getViewModelByClazz(clazz: Class<T>): T {
        // The provider is scoped to this fragment, so the instance is not shared with the
        // activity's own view models.
        return ViewModelProvider(this).get(clazz)
    }
}
