/*
 * Observes HttpResponse values and passes each one to a subclass hook chosen by its DataState,
 * then switches a LoadSir page over the given view. When a view is passed, init registers it with
 * a Convertor that maps the same states to loading, success, empty or error callback classes, and
 * subclasses may swap these classes. onChanged runs the hook first and then updates the page,
 * copying the response's error message onto the error page. Without a view only the hooks run.
 */
package com.template.lib.net.repository

import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.template.lib.common.ui.loadview.EmptyCallback
import com.template.lib.common.ui.loadview.ErrorCallback
import com.template.lib.common.ui.loadview.LoadingCallback
import com.template.lib.loadview.callback.Callback
import com.template.lib.loadview.callback.SuccessCallback
import com.template.lib.loadview.callback.UpdateViewCallback
import com.template.lib.loadview.core.Convertor
import com.template.lib.loadview.core.LoadService
import com.template.lib.loadview.core.LoadSir
import com.template.lib.net.error.ApiException
import com.template.lib.net.respond.DataState
import com.template.lib.net.respond.HttpResponse

private const val TAG = "DataObserver"

abstract class DataObserver<T : Any>(view: View?) : Observer<HttpResponse<T>>,
    Callback.OnReloadListener {
    /**
     * Stays null when no view was given, and every use goes through a safe call, so that mode
     * never switches pages.
     */
    private var mLoadService: LoadService<Any>? = null

    init {
        if (view != null) {
            // The Convertor picks the page class from dataState on each show; STATE_UNKNOWN falls
            // through to the success class.
            mLoadService = LoadSir.getDefault().register(view, this, Convertor<HttpResponse<T>> {
                return@Convertor when (it.dataState) {
                    DataState.STATE_CREATE, DataState.STATE_LOADING -> getLoadingCallback()
                    DataState.STATE_SUCCESS -> getSuccessCallback()
                    DataState.STATE_EMPTY -> getEmptyCallback()
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> getErrorCallback()
                    else -> getSuccessCallback()
                }
            })
        }
    }

    /**
     * 当数据变化时调用
     */
    override fun onChanged(t: HttpResponse<T>) {
        Log.d(TAG, "onChanged: ${t.dataState}")
        when (t.dataState) {
            DataState.STATE_CREATE, DataState.STATE_LOADING -> {
                onLoading()
            }
            DataState.STATE_SUCCESS                         -> {
                // Success with null data counts as empty.
                t.data?.let { onDataChange(it) } ?: onDataEmpty()
            }
            DataState.STATE_EMPTY                           -> {
                onDataEmpty()
            }
            DataState.STATE_FAILED, DataState.STATE_ERROR   -> {
                // A failed or error state whose error is null calls no hook, though the error page
                // is still shown.
                t.error?.let { onError(it) }
            }
            else                                            -> {}
        }

        // When this returns false the view is forced to its success page whatever the state.
        if (useLoadSir()) {
            mLoadService?.showWithConvertor(
                t,
                UpdateViewCallback { callback, _ ->
                    if (callback is ErrorCallback) {
                        // Only the error page gets text, and a null errMsg leaves its text
                        // unchanged.
                        t.error?.errMsg?.let { callback.setErrorText(it) }
                    }
                })
        } else {
            mLoadService?.showSuccess()
        }
    }

    open fun getEmptyCallback(): Class<out Callback> = EmptyCallback::class.java

    open fun getErrorCallback(): Class<out Callback> = ErrorCallback::class.java

    open fun getLoadingCallback(): Class<out Callback> = LoadingCallback::class.java

    open fun getSuccessCallback(): Class<out Callback> = SuccessCallback::class.java

    abstract fun onDataChange(data: T)

    abstract fun onDataEmpty()

    open fun onError(e: ApiException) {}

    open fun onLoading() {
    }

    /**
     * Override to return false to keep the view on its success page and show states through the
     * hooks instead.
     */
    open fun useLoadSir(): Boolean = true
}
