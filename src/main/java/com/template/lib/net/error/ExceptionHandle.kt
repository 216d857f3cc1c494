/*
 * Turns any Throwable from a request into an ApiException by testing its type in a fixed order, so
 * callers handle one exception type that carries a code and a message. The original Throwable
 * stays attached as the cause.
 */
package com.template.lib.net.error

import android.net.ParseException

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import org.json.JSONException

import retrofit2.HttpException

object ExceptionHandle {
    fun handleException(e: Throwable): ApiException {
        val exception: ApiException
        // Retrofit's HttpException covers non-2xx responses; every one of them becomes HTTP_ERROR,
        // and the HTTP status code is not kept in the code field.
        if (e is HttpException) {
            exception = ApiException(ERROR_CODE.HTTP_ERROR, e)
        } else if (e is JsonParseException
            || e is JSONException
            || e is ParseException
            || e is MalformedJsonException
        ) {
            exception = ApiException(ERROR_CODE.PARSE_ERROR, e)
        } else if (e is ConnectException) {
            // A refused connection here and an unresolvable host below both map to NETWORD_ERROR,
            // so the code alone can't tell them apart.
            exception = ApiException(ERROR_CODE.NETWORD_ERROR, e)
        } else if (e is SSLException) {
            exception = ApiException(ERROR_CODE.SSL_ERROR, e)
        } else if (e is SocketTimeoutException) {
            exception = ApiException(ERROR_CODE.TIMEOUT_ERROR, e)
        } else if (e is UnknownHostException) {
            exception = ApiException(ERROR_CODE.NETWORD_ERROR, e)
        } else if (e is ApiException) {
            // An ApiException built elsewhere passes through unchanged and keeps its own code and
            // message.
            exception = e
        } else {
            // Other failures get the UNKNOWN code and keep their own message when it is non-empty.
            // Otherwise the UNKNOWN text is used.
            if (e.message != null && e.message!!.isNotEmpty()) {
                exception = ApiException(
                    ERROR_CODE.UNKNOWN.getKey(),
                    e.message!!,
                    e
                )
            } else {
                exception = ApiException(ERROR_CODE.UNKNOWN, e)
            }
        }
        return exception
    }
}
