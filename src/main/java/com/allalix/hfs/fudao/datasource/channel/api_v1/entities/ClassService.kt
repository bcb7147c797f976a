/*
 * Serializable service record of id, intro and name, each defaulting to an empty string.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ClassService(
    val id: String = "",
    val intro: String = "",
    val name: String = ""
) : Serializable
