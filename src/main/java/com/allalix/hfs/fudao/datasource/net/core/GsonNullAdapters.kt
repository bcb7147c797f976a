/*
 * Adds the String and primitive adapters to a given builder and returns that same builder so
 * callers keep chaining.
 */
package com.allalix.hfs.fudao.datasource.net.core

import com.google.gson.GsonBuilder

fun registerAdapters(gsonBuilder: GsonBuilder): GsonBuilder {
     // Apart from String, these classes are Kotlin primitives (Int::class.java is int), so the
     // adapters match non-null fields, not boxed nullable ones such as Int?.
     return gsonBuilder.registerTypeAdapter(
            String::class.java,
            StringAdapter
        )
            .registerTypeAdapter(Int::class.java, IntAdapter)
            .registerTypeAdapter(Long::class.java, LongAdapter)
            .registerTypeAdapter(Float::class.java, FloatAdapter)
            .registerTypeAdapter(Double::class.java, DoubleAdapter)
            .registerTypeAdapter(Boolean::class.java, BooleanAdapter)
}
