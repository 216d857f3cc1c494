package com.template.lib.net.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * Reads a number or boolean as its text, and an object or array where a string is expected as an
 * empty string, instead of failing the whole parse.
 */
class StringDefault0Adapter : JsonDeserializer<String> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String {
        // Example: 12 reads "12" and true reads "true", while an object {} or an array [] reads
        // "".
        return if (json?.isJsonPrimitive == true) json.asString else ""
    }
}
