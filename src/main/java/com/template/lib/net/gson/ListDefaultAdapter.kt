/*
 * Makes list fields tolerate non-array JSON: arrays parse normally, and null or any other element
 * yields an empty list.
 */
package com.template.lib.net.gson

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.util.Collections

class ListDefaultAdapter : JsonDeserializer<List<*>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<*> {
        if (json?.isJsonArray == true) {
            // A new default Gson parses the array, so adapters registered on the calling Gson
            // don't apply to its elements.
            return Gson().fromJson(json, typeOfT) as List<*>
        } else {
            return Collections.emptyList<Any>()
        }
    }
}
