/*
 * Signs URLs in one of two layouts chosen by signType. Layout A appends a sign query value made of
 * expiry seconds, a fresh 32-character random part, uid 0 and a lowercase MD5 of the hyphen-joined
 * fields. Unlike layout B, it keeps the original scheme. Layout B places expiry seconds and an MD5
 * of key, seconds and path between host and path, then forces https. In both layouts the expiry is
 * now plus one hour.
 */
package com.template.lib.net.cdn

import android.text.TextUtils
import com.template.lib.net.utils.MD5Utils
import java.net.URI
import java.util.UUID

class TencentCdnAuth: CdnAuth() {
    override fun auth(url:String, authKey: String,headers:Map<String,String>,method:String,signType:String): String {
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
        // Example: path /test/a.mp4, time T and random R give the hash input
        // "/test/a.mp4-T-R-0-key" and the sign value "T-R-0-hash".
        val md5hash = MD5Utils.getMd5(path + "-" + timestamp + "-" + rand + "-" + uid + "-" + authKey).toLowerCase()
        val signurl = "$timestamp-$rand-$uid-$md5hash"

        // url 增加源认证 key
        return url + (if (TextUtils.isEmpty(uri.query)) "?sign=$signurl" else "&sign=$signurl")    }

    fun authB(url: String, authKey: String,headers:Map<String,String>,method:String): String {
        // 根据不同的鉴权方式生成鉴权后的URL
        val uri = URI.create(url) //待验证URL
        // 获取到相对路径，例如：    /test/sample-10s.mp4  /sample/sample-15s.mp4
        val path = uri.path
        // 获取UNIX时间戳(秒)
        val timestamp = timestamp.toString()
        // Unlike the formatted minute time in the other B layouts, this signs plain Unix seconds
        // plus one hour, concatenated with no separators.
        val md5 = MD5Utils.getMd5(authKey+timestamp+path).toLowerCase()
        // Only scheme, host and path survive; port, user info and fragment are dropped, and the
        // query is re-added afterwards.
        var url=  uri.scheme + "://" + uri.host + "/" + timestamp + "/" + md5 + uri.path
        if(!TextUtils.isEmpty(uri.query))
            url+="?"+uri.query
        if (!"https".equals(uri.scheme, ignoreCase = true))
            url = url.replaceFirst("http://".toRegex(), "https://")
        return url
    }


    val timestamp:Long
    get() = System.currentTimeMillis() / 1000 + 3600

    /**
     * 自定义随机数
     */
    val ranStr:String
        get(){
            val uuid = UUID.randomUUID().toString()
            return uuid.replace("-", "")
        }
}
