/*
 * Bridges OkHttp's CookieJar to a CookieStore; with a null store, cookies from responses are
 * dropped and requests get an empty list.
 */
package com.template.lib.net.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

internal class CookieJarImpl(var cookieStore: CookieStore?) : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore?.saveCookie(url, cookies)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return cookieStore?.loadCookie(url) ?: ArrayList()
    }
}
