/*
 * Collects network settings through a chained Builder: each setter writes into one NetConfig held
 * by the builder and returns the builder, and create hands back that same instance rather than a
 * copy.
 */
package com.template.lib.net.config

import okhttp3.Interceptor

class NetConfig private constructor() {

    var baseUrl: String = ""
    /**
     * All three timeouts start at 10000 unless a setter overrides them.
     */
    var connectTimeout = 10000L
    var readTimeout = 10000L
    var writeTimeout = 10000L
    var interceptors: ArrayList<Interceptor> = arrayListOf()
    var headers: HashMap<String, Any> = hashMapOf()
    var isDebug: Boolean = false

    open class Builder {
        var netConfig = NetConfig()

        open fun setBaseUrl(baseUrl: String): Builder {
            netConfig.baseUrl = baseUrl
            return this
        }

        open fun setConnectTimeout(connectTimeout: Long): Builder {
            netConfig.connectTimeout = connectTimeout
            return this
        }

        open fun setReadTimeout(readTimeout: Long): Builder {
            netConfig.readTimeout = readTimeout
            return this
        }

        open fun setWriteTimeout(writeTimeout: Long): Builder {
            netConfig.writeTimeout = writeTimeout
            return this
        }

        /**
         * Merges rather than replaces, so repeated calls accumulate and a repeated key keeps the
         * later value.
         */
        open fun setHeaders(headers: Map<String, Any>): Builder {
            netConfig.headers.putAll(headers)
            return this
        }

        open fun setDebug(isDebug: Boolean): Builder {
            netConfig.isDebug = isDebug
            return this
        }

        open fun addInterceptor(interceptor: Interceptor): Builder {
            netConfig.interceptors.add(interceptor)
            return this
        }

        /**
         * Returns the builder's own instance, so setters called after create still change the
         * config already handed out.
         */
        open fun create(): NetConfig {
            return netConfig
        }
    }
}
