package com.template.lib.net.utils

/**
 * MD5 of a string as hex, for the CDN URL signatures.
 */
object MD5Utils {

    /**
     * This is the same digest as EncryptUtils.md5Encode: 32 lower-case hex characters.
     */
    @JvmStatic
    fun getMd5(source: String): String = EncryptUtils.md5Encode(source)
}
