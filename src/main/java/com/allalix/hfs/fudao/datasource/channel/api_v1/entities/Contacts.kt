/*
 * Serializable value of identity and display-name strings, each empty by default, plus an online
 * status.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class Contacts(
        val id:String = "",
        val avatar:String = "",
        val username:String = "",
        val name:String = "",
        val teacherFamilyName:String = "",
        val onlineStatus:TeacherOnlineStatus = TeacherOnlineStatus.OFFLINE
):Serializable
