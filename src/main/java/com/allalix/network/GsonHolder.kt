/*
 * Holds one shared Gson that is built lazily, plus JSON helpers around it. The first read of
 * instance sets up the builder with the date format, then the adapters from applyTypeAdapters that
 * turn JSON null into a default value, then each adapter collected by registerAdapter. Call
 * registerAdapter before instance is first used, because later entries are never applied.
 */
package com.allalix.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.lang.reflect.Type

object GsonHolder {
    fun registerAdapter(type: Type, adapter: Any) {
        adapters[type] = adapter
    }

    val instance: Gson by lazy {
        // serializeNulls writes null fields as JSON null instead of dropping them, and
        // disableHtmlEscaping keeps characters such as < and & as they are.
        val builder = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().serializeNulls()
        builder.applyTypeAdapters()
        registerAdapters(builder)
        builder.create()
    }

    /**
     * Gson's parse and syntax errors print a stack trace and give null. The cast to T is
     * unchecked.
     */
    fun <T> fromJson(json: String, type: Type): T? {
        return try {
            instance.fromJson<T>(json, type)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    fun toJson(any: Any): String {
        return instance.toJson(any)
    }

    fun toJson(any: Any, type: Type = any::class.java): String {
        return instance.toJson(any, type)
    }

    private fun registerAdapters(builder: GsonBuilder) {
        if (adapters.isNotEmpty()) {
            for (key in adapters.keys) {
                builder.registerTypeAdapter(key, adapters[key])
            }
        }
    }

    // Extra adapters, applied when the Gson instance is first created.
    private val adapters: MutableMap<Type, Any> = mutableMapOf()
}
