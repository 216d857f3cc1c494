/*
 * Adds a typed view model and data binding to the activity base. initVM stores the binding
 * variable id and builds the view model from the first type argument of
 * javaClass.genericSuperclass. The parent onCreate then calls initViewDataBinding, which reads the
 * second type argument to decide how to set the layout. Both lookups expect the concrete subclass
 * to extend this class directly with concrete type arguments.
 */
package com.template.lib.common.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.template.lib.common.base.vm.BaseViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseMvvmDataBindingActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseMvvmActivity() {

    lateinit var mBinding: DB

    lateinit var viewModel: VM

    var viewModelId: Int = 0

    /**
     * Being final keeps the order fixed: the id is read before the view model is created, and both
     * exist before the binding step.
     */
    final override fun initVM() {
        viewModelId = initVariableId()
        createViewModel()
    }

    /**
     * True so BaseMvvmActivity hands the content view to initViewDataBinding, which binds the view
     * model or falls back to a plain layout.
     */
    override fun useDataBinding(): Boolean = true

    override fun initViewDataBinding() {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).
            actualTypeArguments[1] as Class<*>
        // mBinding is initialised only on this branch. When DB is ViewDataBinding itself, the
        // plain layout is set instead.
        if (ViewDataBinding::class.java != bindingClass &&
            ViewDataBinding::class.java.isAssignableFrom(bindingClass)
        ) {
            //页面布局使用了DataBinding
            mBinding = DataBindingUtil.setContentView(this, layoutId())
            mBinding.setVariable(viewModelId, viewModel)
            //支持LiveData绑定xml，数据改变，UI自动会更新
            mBinding.lifecycleOwner = this
        } else {
            setContentView(layoutId())
        }
    }

    /**
     * 创建ViewModel
     */
    private fun createViewModel() {
        val type: Type? = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val tp = type.actualTypeArguments[0]
            // A first type argument that is not a Class falls back to BaseViewModel. A
            // non-parameterized superclass leaves viewModel uninitialised.
            val tClass = tp as? Class<BaseViewModel> ?: BaseViewModel::class.java
            viewModel = ViewModelProvider(this).get(tClass) as VM
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    abstract fun initVariableId(): Int

    fun refreshLayout() {
        // Setting the variable again pushes the current viewModel reference into the layout, for
        // example after viewModel was reassigned.
        mBinding.setVariable(viewModelId, viewModel)
    }

}
