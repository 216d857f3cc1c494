/*
 * Builds request-signing fields from a URL: getSign parses the query string into a map,
 * formatUrlMap joins the entries sorted by key into a "k=v&..." string, and signature appends a
 * key and timestamp pair and hashes it. The object holds no state, so each call reads the clock
 * and draws a fresh UUID.
 */
package com.template.lib.net.utils

import android.text.TextUtils
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.UUID

/**
 * 参数签名
 */
object ParamsSignature {

    fun getSign(url: String): Map<String, String> {
        val requestMap = getParameter(url) ?: HashMap<String, String>()
        return signature(formatUrlMap(requestMap, false, false))
    }

    fun getCurrentServerTime() = Date().time

    private fun signature(source: String?): Map<String, String> {
        var source = source
        source = source ?: ""
        // The same stamp goes into the hashed string and is returned as "t", so the receiver can
        // rebuild the string it checks against.
        val stamp = getCurrentServerTime() + 1000
        val tempSign = "key=YOUR_SIGN_KEY&t=$stamp"
        // With no parameters only the key and timestamp pair is hashed, with no leading "&".
        source = if (!TextUtils.isEmpty(source)) {
            "$source&$tempSign"
        } else {
            tempSign
        }
        // The string is hashed with MD5 first, and that digest is then hashed with SHA-1.
        val sign = EncryptUtils.sha1Encode(EncryptUtils.md5Encode(source))
        // Dashes are removed, leaving 32 hex characters; this value is not part of the hash.
        val random = UUID.randomUUID().toString().replace("-", "")

        val map: MutableMap<String, String> = HashMap()
        map["sign"] = sign
        map["t"] = stamp.toString()
        map["r"] = random
        return map
    }

    fun getParameter(url: String): Map<String, String>? {
        val requestMap: MutableMap<String, String> = HashMap()
        try {
            val ds = URLDecoder.decode(url, "utf-8")
            if (ds.indexOf('?') != -1) {
                val uriString = ds.substring(ds.indexOf('?') + 1)
                val dsStrings = uriString.split("&").toTypedArray()
                for (s in dsStrings) {
                    // The key is the text before the first "=" and the value is the rest. A
                    // repeated key overwrites the earlier one. A pair with no "=" makes substring
                    // throw, so the map keeps only the pairs parsed before it.
                    requestMap[s.substring(0, s.indexOf("="))] = s.substring(s.indexOf("=") + 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return requestMap
    }


    /**
     * 把map参数按key排序后拼接成url参数串
     *
     * @param paraMap    要排序的map对象
     * @param urlEncode  是否需要URLENCODE
     * @param keyToLower 是否需要将Key转换为全小写//true:key转化成小写，false:不转化
     * @return 拼接后的参数串，出错时返回空串
     */
    fun formatUrlMap(paraMap: Map<String, String>, urlEncode: Boolean, keyToLower: Boolean): String? {
        return try {
            val infoIds =
                ArrayList(paraMap.entries)
            // String.compareTo orders keys by character code, so "B" sorts before "a".
            Collections.sort(infoIds) { o1, o2 -> o1.key.compareTo(o2.key) }
            var pair = ""
            val sb = StringBuilder()
            for ((key, value) in infoIds) {
                if (!TextUtils.isEmpty(key)) {
                    var v = value
                    if (urlEncode) {
                        v = URLEncoder.encode(v, "utf-8")
                    }
                    if (keyToLower) {
                        pair = "${key.lowercase()}=$v"
                        sb.append(pair)
                    } else {
                        pair = "$key=$v"
                        sb.append(pair)
                    }
                    sb.append("&")
                }
            }
            var s = sb.toString()
            if (s.length != 0) {
                // Drops the trailing "&", so {b=2, a=1} becomes "a=1&b=2".
                s = s.substring(0, s.length - 1)
            }
            s
        } catch (e: Exception) {
            ""
        }
    }
}
