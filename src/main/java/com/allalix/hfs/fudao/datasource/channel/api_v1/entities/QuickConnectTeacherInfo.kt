/*
 * Serializable teacher identity, with an empty-string default for each missing field.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class QuickConnectTeacherInfo(
        val id: String = "",
        val username: String = "",
        val name: String = ""
) : Serializable
