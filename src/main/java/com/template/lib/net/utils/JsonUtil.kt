package com.template.lib.net.utils

import com.google.gson.Gson

/**
 * Gson round trips for values kept as JSON text.
 */
object JsonUtil {
    /**
     * This is one plain Gson with none of the Default0 adapters registered, so an empty string in
     * a number field fails the parse here.
     */
    private val gson = Gson()

    @JvmStatic
    fun toJsonStr(any: Any?): String = gson.toJson(any)

    /**
     * A null json string gives null.
     */
    @JvmStatic
    fun <T> jsonToObject(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
