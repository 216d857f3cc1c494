/*
 * Runs network requests for view models on the view-model coroutine scope. launchOnlyResult shows
 * a loading dialog, runs the request on the IO dispatcher and checks the response with
 * executeResponse. Any exception is converted by ExceptionHandle and reported through a toast and
 * the error callback. A finally step dismisses the dialog and runs complete after either outcome.
 */
package com.template.base.module.vm

import androidx.lifecycle.viewModelScope
import com.template.lib.common.base.vm.BaseViewModel
import com.template.lib.net.error.ApiException
import com.template.lib.net.error.ExceptionHandle
import com.template.lib.net.respond.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class NetViewModel : BaseViewModel() {

  fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
    return viewModelScope.launch { block() }
  }

  /**
   * 只关心接口回传的数据结果
   * @param block 请求体方法
   * @param success 成功回调
   * @param error 失败回调 可不给
   * @param isShowDialog 是否显示加载框
   * @param isShowErrorMsg 是否显示错误信息
   */
  fun <T> launchOnlyResult(
    block: suspend CoroutineScope.() -> HttpResponse<T>,
    success: (T) -> Unit,
    error: (ApiException) -> Unit = {},
    complete: () -> Unit = {},
    isShowDialog: Boolean = true,
    isShowErrorMsg: Boolean = true
  ) {
    // The dialog is requested before the coroutine is launched, and only the completion step
    // dismisses it.
    if (isShowDialog) uiEvent.showDialogEvent.call()
    launchUI {
      handleException(
        { withContext(Dispatchers.IO) { block() } },
        {
          executeResponse(it) { success(it) }
        },
        {
          if (isShowErrorMsg) uiEvent.toastEvent.postValue("${it.code}:${it.errMsg}")
          error(it)
        },
        {
          uiEvent.dismissDialogEvent.call()
          complete()
        }
      )
    }
  }

  /**
   * 请求结果过滤，判断请求服务器请求结果是否成功，不成功则会抛出异常
   */
  suspend fun <T> executeResponse(
    response: HttpResponse<T>,
    success: suspend CoroutineScope.(T) -> Unit
  ) {
    coroutineScope {
      // Code 0 counts as success, but success runs only when data is non-null; code 0 with null
      // data calls nothing.
      if (response.code == 0) {
        response.data?.let { success(it) }
      } else {
        // Any other code throws ApiException, which handleException catches and routes to the
        // error path.
        throw ApiException(response.code, response.msg!!)
      }
    }
  }

  private suspend fun <T> handleException(
    block: suspend CoroutineScope.() -> HttpResponse<T>,
    success: suspend CoroutineScope.(HttpResponse<T>) -> Unit,
    error: suspend CoroutineScope.(ApiException) -> Unit,
    complete: suspend CoroutineScope.() -> Unit
  ) {
    coroutineScope {
      try {
        // Exceptions thrown by the request or by the success step, including executeResponse's
        // ApiException, are both caught here.
        success(block())
      } catch (e: Exception) {
        error(ExceptionHandle.handleException(e))
      } finally {
        complete()
      }
    }
  }

}
