/*
 * Serializable student identity whose grade defaults to Grade.XIAO_XUE and whose text fields
 * default to empty strings.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StudentInfos(
        val grade: Grade = Grade.XIAO_XUE,
        val name: String = "",
        val username: String = "",
        val id: String = ""
) : Serializable
