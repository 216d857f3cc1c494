package com.template.base.module.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request to the domain of [TYDomainProviderConfig] (scheme, host and port), when one is
 * set; path and query stay.
 */
class DomainProviderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Without a configured domain the request goes out unchanged.
        val domain = TYDomainProviderConfig.domain ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(domain.scheme).host(domain.host).port(domain.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
