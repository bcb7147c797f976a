/*
 * Builds one shared Gson on first use with a StudentInfo adapter, the null-to-default primitive
 * adapters, no HTML escaping and a fixed date pattern.
 */
package com.allalix.hfs.fudao.datasource.net.core

import com.google.gson.GsonBuilder
import com.allalix.hfs.fudao.datasource.channel.api.entities.StudentInfo

object DefaultGson {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
     * instance.
     */
    val instance by lazy {
        // 注册StudentInfo类的类型适配器
        val gsonBuilder = GsonBuilder().
                registerTypeAdapter(StudentInfo::class.java, StudentInfoSerializable())
        registerAdapters(gsonBuilder)
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create()
    }
}
