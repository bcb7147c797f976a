/*
 * Holds a name, a type label and a value, all strings defaulting to empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class Field(
        val name: String = "",
        val type: String = "",
        val value: String = ""
) : Serializable
