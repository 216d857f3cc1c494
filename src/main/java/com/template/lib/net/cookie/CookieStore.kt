/*
 * Declares cookie storage keyed by HttpUrl: saving a list or a single cookie, lookups per URL or
 * for all, and removals that report a Boolean.
 */
package com.template.lib.net.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl

interface CookieStore {

    fun saveCookie(url: HttpUrl, cookie: List<Cookie>)

    fun loadCookie(url: HttpUrl): MutableList<Cookie>

    fun getCookie(url: HttpUrl): MutableList<Cookie>

    fun getAllCookie(): MutableList<Cookie>

    fun removeCookie(url: HttpUrl, cookie: Cookie): Boolean

    fun removeCookie(url: HttpUrl): Boolean

    fun removeAllCookie(): Boolean

    fun saveCookie(url: HttpUrl, cookie: Cookie)
}
