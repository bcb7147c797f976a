/*
 * Knowledge point record; every field defaults to zero or empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class KbKnowledgePoint(
        val id: Long = 0,
        val name: String = "",
        val score: Float = 0F,
        val chance: Float = 0F,
        val level: Int = 0
) : Serializable
