/*
 * Serializable value of three strings, id, url and name, each empty by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ColorNote(
        val id: String = "",
        val url: String = "",
        val name:String=""
):Serializable
