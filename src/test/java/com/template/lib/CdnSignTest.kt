/*
 * Checks CDNSignFactory.autoSignature for three CDN names and both signature types, recomputing
 * each MD5 from the parts parsed out of the signed URL. The case of the cdn and type names does
 * not matter (HW, hw, a). Tencent type A uses the sign parameter over http. An unknown cdn or type
 * gives an empty string.
 */
package com.template.lib

import com.template.lib.net.cdn.CDNSignFactory
import com.template.lib.net.utils.MD5Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class CdnSignTest {
    private val url = "http://cdn.example/app/v.mp4?x=1"

    private fun sign(cdn: String, type: String) = CDNSignFactory.autoSignature(url, emptyMap(), "GET", cdn, "k3y", type)

    /** Type A: "<ts>-<rand>-0-md5(path-ts-rand-0-key)" in the given query parameter. */
    private fun checkA(signed: String, param: String, scheme: String) {
        assertTrue(signed, signed.startsWith("$scheme://cdn.example/app/v.mp4?x=1&$param="))
        // Destructuring takes exactly four dash-separated parts. The third, the uid, is checked
        // only through the hash.
        val (ts, rand, uid, hash) = signed.substringAfter("&$param=").split("-")
        assertEquals(MD5Utils.getMd5("/app/v.mp4-$ts-$rand-$uid-k3y").lowercase(), hash)
    }

    /** Type B: "https://host/<ts>/md5(key + ts + path)/path?query". */
    private fun checkB(signed: String) {
        val uri = URI.create(signed)
        assertEquals("https", uri.scheme)
        // limit = 4 keeps app/v.mp4 as one part. The first, empty part before the leading slash is
        // skipped.
        val (_, ts, hash) = uri.path.split("/", limit = 4)
        assertEquals("/$ts/$hash/app/v.mp4", uri.path)
        assertEquals(MD5Utils.getMd5("k3y$ts/app/v.mp4").lowercase(), hash)
        assertEquals("x=1", uri.query)
    }

    @Test
    fun signsForEachCdnAndType() {
        checkA(sign("aliyun", "A"), "auth_key", "https")
        checkA(sign("HW", "a"), "auth_key", "https")
        checkA(sign("tencent", "A"), "sign", "http")
        checkB(sign("aliyun", "B"))
        checkB(sign("tencent", "B"))
        checkB(sign("hw", "B"))
        assertEquals("", sign("other", "A"))
        assertEquals("", sign("aliyun", "C"))
    }
}
