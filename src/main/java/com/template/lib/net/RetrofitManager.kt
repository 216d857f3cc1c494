/*
 * Builds and caches Retrofit instances on top of one shared OkHttp client builder. init must run
 * first: it stores the NetConfig and adds the header, signing, logging and configured
 * interceptors, plus timeouts, to the builder. createService asks getRetrofit for a Retrofit per
 * base URL. The first time a URL is seen, getRetrofit creates one with its own client and a Gson
 * set up by buildGson.
 */
package com.template.lib.net

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.template.lib.net.config.NetAppContext
import com.template.lib.net.config.NetConfig
import com.template.lib.net.gson.DoubleDefault0Adapter
import com.template.lib.net.gson.IntegerDefault0Adapter
import com.template.lib.net.gson.ListDefaultAdapter
import com.template.lib.net.gson.LongDefault0Adapter
import com.template.lib.net.gson.StringDefault0Adapter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit管理
 */
object RetrofitManager {

    /**
     * Holds one Retrofit per exact base URL string.
     */
    private val mRetrofitMap = HashMap<String, Retrofit>()


    /**
     * Stays unset until init runs; reading it earlier throws.
     */
    private lateinit var netConfig: NetConfig

    private val okHttpBuilder: OkHttpClient.Builder by lazy {
        OkHttpClient.Builder()
    }

    const val LOG_TAG= "CityHttpClient"

    fun init(context: Application, netConfig: NetConfig) {
        NetAppContext.init(context)
        this.netConfig = netConfig
        //添加header拦截器
        okHttpBuilder.addInterceptor(HeaderInterceptor())
        okHttpBuilder.addInterceptor(DataEncryptInterceptor())
        //添加log拦截器
        val loggingInterceptor = HttpLoggingInterceptor()
        // Debug builds log full bodies; otherwise only request and response lines are logged.
        if (netConfig.isDebug) {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        }

        okHttpBuilder.addInterceptor(loggingInterceptor)

        // Extra interceptors from the config run after logging, so their changes to the request do
        // not appear in that log.
        if (netConfig.interceptors.isNotEmpty()){
            for (interceptor in netConfig.interceptors) {
                okHttpBuilder.addInterceptor(interceptor)
            }
        }
        // NetConfig timeouts are taken as milliseconds.
        okHttpBuilder.readTimeout(netConfig.readTimeout, TimeUnit.MILLISECONDS)
        okHttpBuilder.writeTimeout(netConfig.writeTimeout, TimeUnit.MILLISECONDS)
        okHttpBuilder.connectTimeout(netConfig.connectTimeout, TimeUnit.MILLISECONDS)
    }

    /**
     * 获取Retrofit
     *
     * @return Retrofit
     */
    private fun getRetrofit(baseUrl: String): Retrofit {
        if (mRetrofitMap.containsKey(baseUrl)) {
            return mRetrofitMap[baseUrl]!!
        } else {
            // Each new base URL gets a client built from the builder's state at this moment.
            val client = okHttpBuilder.build()
            mRetrofitMap[baseUrl] = Retrofit.Builder().baseUrl(baseUrl)
                .validateEagerly(true)
                .addConverterFactory(GsonConverterFactory.create(buildGson())).client(client).build()
        }

        return mRetrofitMap[baseUrl]!!
    }


    private fun buildGson(): Gson {
        // Dates use this pattern; adapters are registered for primitive int, double and long, for
        // String, and for MutableList together with its subtypes.
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(Integer::class.javaPrimitiveType, IntegerDefault0Adapter())
            .registerTypeAdapter(Int::class.javaPrimitiveType, IntegerDefault0Adapter())
            .registerTypeAdapter(String::class.java, StringDefault0Adapter())
            .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleDefault0Adapter())
            .registerTypeAdapter(java.lang.Double::class.javaPrimitiveType, DoubleDefault0Adapter())
            .registerTypeAdapter(java.lang.Long::class.javaPrimitiveType, LongDefault0Adapter())
            .registerTypeAdapter(Long::class.javaPrimitiveType, LongDefault0Adapter())
            .registerTypeAdapter(MutableList::class.java, ListDefaultAdapter())
            .registerTypeHierarchyAdapter(MutableList::class.java, ListDefaultAdapter())
            .create()
    }


    /**
     * create you ApiService
     * Create an implementation of the API endpoints defined by the [T] interface.
     */
    inline fun <reified T> createService(): T = createService(T::class.java)

    /**
     * 创建 服务
     *
     * @param baseUrl 默认使用配置中的baseUrl，可自定义
     */

    fun <S> createService(serviceClass: Class<S>, baseUrl: String = netConfig.baseUrl): S {
        // The default base URL is read from the config, so init must already have run; Retrofit
        // then builds a proxy for serviceClass's endpoints.
        return getRetrofit(baseUrl).create(serviceClass)
    }
}
