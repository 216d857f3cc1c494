/*
 * Signers implement auth to turn a URL and key into a signed URL.
 */
package com.template.lib.net.cdn

abstract class CdnAuth {

    abstract fun auth(url: String, authKey: String,headers:Map<String,String>,method:String,signType:String):String
}
