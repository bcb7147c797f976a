/*
 * Holds a result record whose every field defaults to empty or zero when omitted.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class KeFuResult(

        val businessId: String = "",

        val code: Int = 0,

        val message: String = "",

        val number: String = ""
)
