/*
 * Serializable teacher profile payload in which every field has a default, so a caller can build
 * it by passing only the named values it needs.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeacherBasicInfoParams(
        val avatar: String = "",
        val familyName: String = "",
        val givenName: String = "",
        val sex: Int = 1,
        val birthday: Long = 1,
        val locale: String = "", // 地区地址
        val QQ: String = "",
        val authenticationCode: String = ""
): Serializable
