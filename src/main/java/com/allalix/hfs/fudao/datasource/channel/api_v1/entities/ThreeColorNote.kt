/*
 * Serializable name, id and url triple, each defaulting to an empty string.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ThreeColorNote(
        val name: String = "",
        val id: String = "",
        val url: String = ""
) : Serializable
