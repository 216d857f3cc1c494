/*
 * Pairs each failure category with a numeric code and a user-facing message; NETWORD_ERROR and
 * HTTP_ERROR share the same text.
 */
package com.template.lib.net.error

enum class ERROR_CODE(private val code: Int, private val err: String) {
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "解析错误"),
    NETWORD_ERROR(1002, "网络开了小差,连接失败~"),
    HTTP_ERROR(1003, "网络开了小差,连接失败~"),
    SSL_ERROR(1004, "证书出错"),
    TIMEOUT_ERROR(1006, "连接超时");


    fun getKey(): Int = code

    fun getValue(): String = err
}
