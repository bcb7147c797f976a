/*
 * Serializable record of one item with ids, urls, text, scenes and a duration; every field has an
 * empty or zero default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ThirdRealInfo(
        val name: String = "",
        val id: String = "",
        val url: String = "",
        val knowledgeId: Long = 0,
        val duration : Float = 0f,
        val icon : String = "",
        val scenes: List<String> = emptyList(),
        val content:String ="",
        val image:String = ""
) : Serializable
