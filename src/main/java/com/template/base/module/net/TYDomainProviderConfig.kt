package com.template.base.module.net

import com.template.lib.common.base.BaseApplication
import com.template.lib.common.utils.AndroidSpUtils
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The API host of this run: read from the setting [KEY_API_DOMAIN] (AndroidSpUtils), e.g.
 * "http://127.0.0.1:8080/". Unset, requests keep the host of their base URL.
 */
object TYDomainProviderConfig {
    const val KEY_API_DOMAIN = "api_domain"

    @JvmStatic
    var domain: HttpUrl? = null
        /**
         * Only init() sets it, and the interceptor reads it on every request.
         */
        private set

    @JvmStatic
    fun init(application: BaseApplication?) {
        // Call before the first request; a setting toHttpUrlOrNull can't parse leaves domain null
        // and requests keep their base URL.
        domain = AndroidSpUtils.getString(KEY_API_DOMAIN, "")?.toHttpUrlOrNull()
    }
}
