/*
 * Stamps every request with client identity headers (client type, device and Android ids, channel,
 * version and install agent) plus the current token as Authorization, then forwards it.
 */
package com.template.lib.net

import com.template.lib.common.utils.AppUtils
import com.template.lib.common.utils.OpenInstallUtils
import com.template.lib.net.manager.UserManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 请求头拦截器
 */
class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        // header() replaces any value of the same name already on the request, unlike add.
        requestBuilder.header("client-type", "android")
        val deviceId32 = AppUtils.getDeviceId32()
        requestBuilder.header("deviceId", deviceId32)
        var androidId = AppUtils.getAndroidId()
        // Nullable lookups fall back to an empty value rather than leaving the header out.
        requestBuilder.header("androidId", androidId ?: "")
        var appChannel = AppUtils.getAppChannel()
        requestBuilder.header("channel", appChannel ?: "")
        var versionName = AppUtils.getVersionName()
        requestBuilder.header("version", versionName ?: "")
        var channelId = OpenInstallUtils.getI().getChannelId()
        requestBuilder.header("agent", channelId ?: "")
        requestBuilder.header("Authorization", UserManager.token + "")
        // Reapplies the original method and body so the rebuilt request sends the same payload.
        requestBuilder.method(original.method, original.body)
        return chain.proceed(requestBuilder.build())
    }
}
