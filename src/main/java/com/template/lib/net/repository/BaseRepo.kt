/*
 * Runs a suspend request that returns an HttpResponse and records the outcome as a DataState on
 * that response, then reports it through a DataLiveData, callbacks, or both. executeReqWithFlow
 * runs the block in a flow on the IO dispatcher. It posts loading before the request, then
 * success, empty or error. executeResp runs the block directly and branches on the response code.
 * Code 200 means success, a few listed codes post a logout event on the shared bus, other codes
 * mean failure, and any exception except cancellation means error.
 */
package com.template.lib.net.repository

import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.lib.net.error.ExceptionHandle
import com.template.lib.net.event.LogOutEvent
import com.template.lib.net.respond.DataState
import com.template.lib.net.respond.HttpResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

open class BaseRepo {


    companion object {
        private const val TAG = "BaseRepo"
        /**
         * Shared across all BaseRepo instances; each LogOutEvent carries the value before the
         * increment, starting from 0.
         */
        private var count:Int = 0
    }

    /**
     * 基础数据请求（Flow）
     * @param block 请求体
     * @param stateLiveData 请求结果收集
     */
    suspend fun <T : Any> executeReqWithFlow(block: suspend () -> HttpResponse<T>, stateLiveData: DataLiveData<T>) {
        // onStart and catch change whichever instance this variable holds at that moment, so the
        // loading state is set on this initial empty response.
        var response = HttpResponse<T>()
        flow {
            response = block.invoke()
            response.dataState = DataState.STATE_SUCCESS
            // The same response is posted again in collect, so observers receive it twice on
            // success.
            stateLiveData.postValue(response)
            emit(response)
        }
            .flowOn(Dispatchers.IO)
            .onStart {
                response.dataState = DataState.STATE_LOADING
                stateLiveData.postValue(response)
            }
            .onEmpty {
                response.dataState = DataState.STATE_EMPTY
                stateLiveData.postValue(response)
            }
            .catch {
                // If block threw, the variable still holds the instance from before the call, so
                // this logs that instance's code.
                Log.d(TAG, "executeReqWithFlow:code  ${response.code}")
                it.printStackTrace()
                response.dataState = DataState.STATE_ERROR
                response.error = ExceptionHandle.handleException(it)
                stateLiveData.postValue(response)
            }
            .collect {
                Log.d(TAG, "executeReqWithFlow: collect")
                stateLiveData.postValue(response)
            }

    }

    /**
     * 基础数据请求
     * @param block 请求体
     * @param stateLiveData 请求结果收集
     * @param success 成功回调
     * @param failure 失败回调
     */
    suspend fun <T : Any> executeResp(
        block: suspend () -> HttpResponse<T>,
        stateLiveData: DataLiveData<T>? = null,
        success: ((HttpResponse<T>) -> Unit)? = {},
        failure: ((HttpResponse<T>) -> Unit)? = {},
    ): HttpResponse<T> {
        var response = HttpResponse<T>()
        return try {
            response = block.invoke()
            // Only code 200 counts as success; null data, empty lists and non-empty lists all end
            // as STATE_SUCCESS below.
            if (response.code == 200) {
                if (response.data != null) {
                    if (response.data is List<*>) {
                        if ((response.data as List<*>).size == 0) {
                            response.dataState = DataState.STATE_SUCCESS
                        } else {
                            response.dataState = DataState.STATE_SUCCESS
                        }
                    } else {
                        response.dataState = DataState.STATE_SUCCESS
                    }
                } else {
                    response.dataState = DataState.STATE_SUCCESS
                }
                // The success callback runs before the LiveData post; either is skipped when null.
                success?.invoke(response)
                stateLiveData?.postValue(response)
            } else {
                // These codes trigger a logout event instead of a failed state
                 if (response.code == 112003 ||
                    response.code == 9002 || response.code == 9530 || response.code == 9527) {
                     // For these codes dataState keeps what block returned and nothing is posted
                     // to stateLiveData; failure still runs afterwards.
                     LiveEventBus.get(LogOutEvent::class.java).post(LogOutEvent(count++))
                } else {
                    response.dataState = DataState.STATE_FAILED
                    stateLiveData?.postValue(response)
                }
                failure?.invoke(response)
            }
            response
        } catch (e: Exception) {
            if (e is CancellationException) {
                // Cancellation returns the current response without posting it or calling failure.
                return response
            }
            Log.e("executeResp", "$e")
            response.dataState = DataState.STATE_ERROR
            response.error = ExceptionHandle.handleException(e)
            // msg takes the errMsg from a second call to handleException with the same exception.
            response.msg = ExceptionHandle.handleException(e).errMsg
            stateLiveData?.postValue(response)
            failure?.invoke(response)
            response
        }
    }

}
