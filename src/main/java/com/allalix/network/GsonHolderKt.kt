@file:JvmName("GsonHolderKt")

package com.allalix.network

import com.google.gson.GsonBuilder

// Registers adapters that read JSON null as a default value instead of null.
fun GsonBuilder.applyTypeAdapters(): GsonBuilder {
    // Only these exact types are covered; boxed types and other numeric types keep Gson's own null
    // handling.
    return registerTypeAdapter(String::class.java, StringAdapter)
            .registerTypeAdapter(Int::class.javaPrimitiveType, IntAdapter)
            .registerTypeAdapter(Long::class.javaPrimitiveType, LongAdapter)
            .registerTypeAdapter(Float::class.javaPrimitiveType, FloatAdapter)
            .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleAdapter)
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter)
}
