package com.template.lib.net.cdn

import android.text.TextUtils
import com.template.lib.net.utils.MD5Utils
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

class HuaWeiCdnAuth:CdnAuth() {
    override fun auth(url:String, authKey: String,headers:Map<String,String>,method:String,signType:String): String {
        // signType is matched case-insensitively; unrecognised values return an empty string.
        if("B".equals(signType,true))
            return authB(url, authKey,headers,method)

        else if("A".equals(signType,true))
            return authA(url, authKey,headers,method)

        return ""
    }
    fun authA(url: String, authKey: String,headers:Map<String,String>,method:String): String {
        val uri = URI.create(url)
        val path = uri.path //如path为/app/example
        val timestamp = timestamp.toString()
        //用户自定义随机数
        val rand = ranStr
        //不启用uid，固定为0
        val uid = "0" //暂不支持uid,在初始化的时候将uid赋值为0
        // rand is read once into a local so the same UUID appears in both the hash input and the
        // emitted auth_key.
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

        val timestamp =  SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(System.currentTimeMillis())
        val authString = "$authKey$timestamp$path"
        val md5hash = MD5Utils.getMd5(authString).toLowerCase()

        var url = "${uri.scheme}://${uri.host}/$timestamp/$md5hash${uri.path}"
        if(!TextUtils.isEmpty(uri.query))
            url += "?${uri.query}"

        if (!"https".equals(uri.scheme, ignoreCase = true))
            url = url.replaceFirst("http://".toRegex(), "https://")
        return url
    }


    val timestamp:Long
        get() = System.currentTimeMillis() / 1000

    /**
     * 自定义随机数
     */
    val ranStr:String
        get(){
            // A new random UUID on each access; removing the hyphens leaves 32 hex characters.
            val uuid = UUID.randomUUID().toString()
            return uuid.replace("-", "")
        }
}
