/*
 * Logs each call's URL, method, headers, status, request body, response body and round-trip time
 * through Logger. The response body is read in full for the log, so the response passed upstream
 * is rebuilt around that string.
 */
package com.template.lib.net

import com.orhanobut.logger.Logger
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.nio.charset.Charset

class RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestToSend = request.newBuilder().build()
        // The timing spans everything below this interceptor in the chain, including the network
        // round trip.
        val startTime = System.currentTimeMillis()
        val response = chain.proceed(requestToSend)
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        val mediaType = response.body!!.contentType()
        // string() consumes the one-shot body, which is why a fresh body is built from content at
        // the end.
        val content = response.body!!.string()
        // 日志中隐藏认证令牌
        val loggedHeaders = request.headers.newBuilder().apply {
            if (get("Authorization") != null) set("Authorization", "***")
        }.build()
        Logger.wtf(
                """
                ----------Request Start----------------
                url:${request.url}
                method : ${request.method}
                headers : $loggedHeaders
                HttpStatus : ${response.code}
                request-body: ${getParams(request.body)}
                response : $content
                ----------Request End:" + $duration + "毫秒----------
        """.trimIndent()
        )

        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build()
    }

    private fun getParams(body: RequestBody?): String {
        var params = ""
        if (body != null) {
            val buffer = Buffer()
            try {
                body.writeTo(buffer)
                // Defaults to UTF-8 when the body declares no content type or no charset.
                var charset = Charset.forName("UTF-8")
                val contentType = body.contentType()
                if (contentType != null) {
                    charset = contentType.charset(Charsets.UTF_8)
                }
                params = buffer.readString(charset)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return params
    }
}
