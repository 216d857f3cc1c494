/*
 * Turns a string into the lower-case hex text of its MD5 or SHA-1 digest, encoding the string as
 * UTF-8 first. Each byte becomes two hex digits, so MD5 gives 32 characters and SHA-1 gives 40.
 */
package com.template.lib.net.utils

import java.security.MessageDigest

/**
 * Lower-case hex digests used to sign requests.
 */
object EncryptUtils {

    @JvmStatic
    fun md5Encode(source: String): String = digest("MD5", source)

    @JvmStatic
    fun sha1Encode(source: String): String = digest("SHA-1", source)

    private fun digest(algorithm: String, source: String): String =
        MessageDigest.getInstance(algorithm).digest(source.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
