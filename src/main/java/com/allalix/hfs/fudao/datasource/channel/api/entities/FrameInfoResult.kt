/*
 * Holds a response's code and message plus total, data, id and session values.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.allalix.hfs.fudao.mvp.BaseResult

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing on parse
 * stay at 0 or an empty string.
 */
data class FrameInfoResult(
        override var code: Int = 0,
        override var msg: String = "",
        val total: Int = 0,
        val data: String = "",
        val id: String = "",
        val session: String = ""
) : BaseResult, Serializable
