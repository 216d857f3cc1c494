/*
 * Turns a plain resource URL into a signed one in one of two layouts, picked by signType. Layout A
 * appends an auth_key parameter. It is built from expiry seconds, a fixed random part, uid 0 and a
 * lowercase MD5 over the path and key. Layout B puts a minute-precision time and a hash into the
 * path. Both layouts then force https when the scheme is not already https.
 */
package com.template.lib.net.cdn

import android.text.TextUtils
import com.template.lib.net.utils.MD5Utils
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Locale

class AliyunCdnAuth: CdnAuth() {
    override fun auth(url:String, authKey: String,headers:Map<String,String>,method:String,signType:String): String {
        // signType is matched case-insensitively; any value other than A or B yields an empty
        // string, not the input URL.
        if("B".equals(signType,true))
            return authB(url, authKey,headers,method)
        else if("A".equals(signType,true))
            return authA(url, authKey,headers,method)
        return ""
    }

    fun authA(url: String, authKey: String,headers: Map<String, String>,method: String): String {
        val uri = URI.create(url)
        val path = uri.path //如path为/app/example
        val timestamp = timestamp.toString()
        //用户自定义随机数
        val rand = ranStr
        //不启用uid，固定为0
        val uid = "0" //暂不支持uid,在初始化的时候将uid赋值为0
        // The hash input joins path, time, rand, uid and key with hyphens, e.g. path /a, time T,
        // rand 0 and uid 0 give "/a-T-0-0-key".
        val md5hash = MD5Utils.getMd5(path + "-" + timestamp + "-" + rand + "-" + uid + "-" + authKey).toLowerCase()
        val signurl = "$timestamp-$rand-$uid-$md5hash"

        // url 增加源认证 key
        return (url + (if (TextUtils.isEmpty(uri.query)) "?auth_key=$signurl" else "&auth_key=$signurl"))
                .let {
                    if (!"https".equals(uri.scheme, ignoreCase = true))
                        it.replaceFirst("http://".toRegex(), "https://")
                    else
                        it
                }
    }

    fun authB(url: String, authKey: String,headers:Map<String,String>,method:String): String {
        val uri = URI.create(url) //待验证URL
        val path = uri.path

        // The signed time is the current moment formatted to twelve digits in the device's default
        // time zone, with no expiry offset.
        val timestamp =  SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(System.currentTimeMillis())
        val authString = "$authKey$timestamp$path"
        val md5hash = MD5Utils.getMd5(authString).toLowerCase()

        // Only scheme, host and path are rebuilt, so any port, user info or fragment of the input
        // is not carried over.
        var url = "${uri.scheme}://${uri.host}/$timestamp/$md5hash${uri.path}"
        if(!TextUtils.isEmpty(uri.query))
            url += "?${uri.query}"

        if (!"https".equals(uri.scheme, ignoreCase = true))
            url = url.replaceFirst("http://".toRegex(), "https://")
        return url
    }

    /**
     * Unix seconds shifted one hour ahead, read fresh on each access.
     */
    val timestamp:Long
        get() = System.currentTimeMillis() / 1000 + 3600

    /**
     * 自定义随机数
     */
    val ranStr:String
        get(){
           return "0"
        }
}
