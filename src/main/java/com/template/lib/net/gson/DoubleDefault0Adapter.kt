package com.template.lib.net.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * Reads 0 for an empty string or any value that is not a number, instead of failing the whole
 * parse.
 */
class DoubleDefault0Adapter : JsonDeserializer<Double> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Double {
        return try {
            // A JSON string such as "" or "abc" makes asDouble throw and reads 0.0, while "2.5" as
            // a string still reads 2.5.
            json?.asDouble ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    }
}
