/*
 * Adds a typed view model and data binding to the fragment base. initVM, called from onCreate,
 * stores the variable id and resolves the view model from the subclass's first type argument.
 * onCreateView then inflates layoutId through DataBindingUtil, binds the view model and sets the
 * fragment as lifecycle owner, and onDestroyView unbinds. onCreateView depends on both values,
 * which exist only because onCreate ran first.
 */
package com.template.lib.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.template.lib.common.base.vm.BaseViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseMvvmViewBindingFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseMvvmFragment() {

    lateinit var mBinding: DB

    lateinit var viewModel: VM

    var viewModelId: Int = 0

    final override fun initVM() {
        viewModelId = initVariableId()
        createViewModel()
    }

    /**
     * 创建ViewModel
     */
    private fun createViewModel() {
        val type: Type? = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val tp = type.actualTypeArguments[0]
            // A first type argument that is not a Class falls back to BaseViewModel. A
            // non-parameterized superclass leaves viewModel uninitialised, and onCreateView would
            // then throw.
            val tClass = tp as? Class<BaseViewModel> ?: BaseViewModel::class.java
            viewModel = ViewModelProvider(this).get(tClass) as VM
        }
    }

    /**
     * 初始化 mBinding
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        mBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mBinding.setVariable(viewModelId, viewModel)
        // With the fragment as lifecycle owner, LiveData bound in the layout updates the views
        // only while the fragment is active.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding after super releases the binding's listeners on the old views, and the next
        // onCreateView assigns a fresh binding.
        mBinding.unbind()
    }

    /**
     * 获取 viewModel 的 ID
     */
    abstract fun initVariableId(): Int

    /**
     * 刷新布局，重新绑定 viewModel
     */
    fun refreshLayout() {
        // Rebinding pushes the current viewModel into the layout, so it works only between
        // onCreateView and onDestroyView.
        mBinding.setVariable(viewModelId, viewModel)
    }
}
