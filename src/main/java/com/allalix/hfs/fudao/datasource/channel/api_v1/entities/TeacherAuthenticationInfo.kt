/*
 * Holds three picture strings for teacher certification, each empty by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeacherAuthenticationInfo(
        val IDCardPic: String = "",
        val certificatePic: String = "",
        val degreeCardPic: String = ""
) : Serializable
