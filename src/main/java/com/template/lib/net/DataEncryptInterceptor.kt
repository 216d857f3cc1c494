/*
 * Signs outgoing requests by adding sign, t and r headers before passing them down the OkHttp
 * chain. intercept lets two upload paths through untouched. For every other request, apiSign picks
 * the text to sign: the URL via ParamsSignature for GET, or the body via postSign otherwise.
 * signature then hashes that text together with a key and a timestamp and adds a random nonce, and
 * the request is rebuilt with the extended header set.
 */
package com.template.lib.net

import android.text.TextUtils
import com.template.lib.net.utils.EncryptUtils
import com.template.lib.net.utils.ParamsSignature
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.net.URLEncoder
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.UUID

/**
 * 参数加签拦截器
 */
class DataEncryptInterceptor : Interceptor {

    val METHOD_GET = "GET"
    val METHOD_POST = "POST"

    fun postSign(body: RequestBody?): Map<String, String> {
        var content = ""
        if (body != null) {
            if (body is FormBody) {
                val bodyMap = HashMap<String, String>()
                if (body.size > 0) {
                    for (i in 0 until body.size) {
                        // Encoded names and values are used as sent; a repeated field name
                        // overwrites the earlier one in the map, so only its last value is signed.
                        bodyMap[body.encodedName(i)] = body.encodedValue(i)
                    }
                }
                // Pairs are sorted by key with no extra encoding or lowercasing, e.g. fields b=2,
                // a=1 give "a=1&b=2".
                content = formatUrlMap(bodyMap, false, false)
            } else {
                try {
                    val buffer = Buffer()
                    // A non-form body is serialised as-is and read as UTF-8; if writing fails the
                    // content stays empty and only the key and time are hashed.
                    body.writeTo(buffer)
                    content = buffer.readUtf8()
                    buffer.close()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }

            }
        }
        return signature(content)
    }


    fun apiSign(request: Request, headBuilder: Headers.Builder) {
        val sign: Map<String, String>
        // Only an exact "GET" signs the URL; every other method, HEAD and DELETE included, signs
        // its body, which is empty when there is none.
        sign = if (METHOD_GET == request.method) {
            //GET时 按请求URL签名

            ParamsSignature.getSign(request.url.toString())
        } else {
            //POST时 签名参数包含：POST请求提交的参数 + 固定字符串
            postSign(request.body)
        }
        // add appends rather than replaces, so a same-named header already on the request stays
        // alongside the new one.
        if (sign.isNotEmpty()) {
            for (entry in sign.entries) {
                headBuilder.add(entry.key, entry.value)
            }
        }
    }

    fun getCurrentServerTime(): Long {
        return Date().time
    }

    private fun signature(source: String?): Map<String, String> {
        var source = source
        if (source == null) {
            source = ""
        }
        // The timestamp is the device clock plus one second, in milliseconds; the same string is
        // both hashed and sent as the t header.
        val time = (getCurrentServerTime() + 1000).toString()
        var code = "key=YOUR_SIGN_KEY&t=$time"
        // Example: source "a=1" becomes "a=1&key=...&t=<time>", while an empty source becomes just
        // the key-and-time part.
        if (!TextUtils.isEmpty(source)) {
            source = "$source&$code"
        } else {
            source = code
        }
        val md5 = EncryptUtils.md5Encode(source)
        // The sign value is the SHA-1 of the MD5 result, not of the source itself.
        code = EncryptUtils.sha1Encode(md5)
        val UUId = UUID.randomUUID().toString()
        val nonceBuilder = StringBuilder()
        // Dropping the four dashes from a 36-character UUID string leaves a 32-character nonce for
        // the r header.
        for (i in 0 until UUId.length) {
            val temp = UUId[i]
            if ('-' != temp) {
                nonceBuilder.append(temp)
            }
        }

        val r = nonceBuilder.toString()

        val map = HashMap<String, String>()
        map["sign"] = code
        map["t"] = time
        map["r"] = r

        return map
    }

    /**
     * 字符串参数排序后拼成Key=value&key=value.....
     */
    fun formatUrlMap(paraMap: Map<String, String>, urlEncode: Boolean, keyToLower: Boolean): String {
        var buff = ""
        try {
            val infoIds = ArrayList<Map.Entry<String, String>>(paraMap.entries)
            // Keys sort by String.compareTo, which is case-sensitive, so uppercase keys come
            // before lowercase ones.
            Collections.sort(infoIds, Comparator<Map.Entry<String, String>> { o1, o2 -> o1.key.compareTo(o2.key) })

            val buf = StringBuilder()

            for (item in infoIds) {
                if (item.key != null && item.key != "") {
                    val key = item.key
                    var value = item.value
                    if (urlEncode) {
                        value = URLEncoder.encode(value, "utf-8")
                    }
                    if (keyToLower) {
                        buf.append(key.toLowerCase() + "=" + value)
                    } else {
                        buf.append("$key=$value")
                    }
                    buf.append("&")
                }

            }
            buff = buf.toString()
            if (!buff.isEmpty()) {
                // Drops the '&' appended after the last pair.
                buff = buff.substring(0, buff.length - 1)
            }
        } catch (e: Exception) {
            // Any failure yields an empty string rather than a partial one.
            return ""
        }

        return buff
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val orginalRequest = chain.request()
        val url = orginalRequest.url.toUrl().toString()
        // Requests to these upload paths go out unsigned, with their headers untouched.
        if (url.contains("ons-sms/sms/uc/upload") || url.contains("ons-sms/img/upload")) {
            return chain.proceed(orginalRequest)
        }

        val headBuilder = orginalRequest.headers.newBuilder()
        apiSign(orginalRequest, headBuilder)
        val headers = headBuilder.build()
        // newBuilder keeps the original method, URL and body; only the header set is replaced by
        // the one carrying the signature.
        val requestBuilder = orginalRequest.newBuilder()
            .headers(headers)
        return chain.proceed(requestBuilder.build())
    }
}
