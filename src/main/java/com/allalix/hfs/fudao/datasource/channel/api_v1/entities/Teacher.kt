/*
 * Serializable teacher id and name, both empty by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class Teacher(
        val id: String = "",

        val name: String = ""

) : Serializable
