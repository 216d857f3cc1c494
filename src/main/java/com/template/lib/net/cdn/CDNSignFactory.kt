/*
 * Chooses a signer by the cdn string, compared case-insensitively, and passes the token as the
 * signing key. Unknown values yield an empty string.
 */
package com.template.lib.net.cdn

object CDNSignFactory {
    fun autoSignature(url: String, headers:Map<String,String>,method:String,cdn:String,token:String,signType:String):String{
        if("aliyun".equals(cdn,true)){
            return AliyunCdnAuth().auth(url,token,headers,method,signType)
        }else if("tencent".equals(cdn,true)){
            return TencentCdnAuth().auth(url,token,headers,method,signType)
        }else if("hw".equals(cdn,true)){
            return HuaWeiCdnAuth().auth(url,token,headers,method,signType)
        }
        return ""
    }
}
