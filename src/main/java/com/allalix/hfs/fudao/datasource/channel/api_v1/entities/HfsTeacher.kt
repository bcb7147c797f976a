/*
 * Holds a teacher's profile as a serializable data class; every field has a default (empty
 * strings, OFFLINE), so it can be built with no arguments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class HfsTeacher(val id: String = "",
                      val avatar: String = "",
                      val realName: String = "",
                      val familyName: String = "",
                      val username: String = "",
                      val onlineStatus: TeacherOnlineStatus = TeacherOnlineStatus.OFFLINE) : Serializable {

    /**
     * 带称呼的老师名字，优先使用familyName,其次是realName
     */
    val displayName: String get() {
        // A whitespace-only familyName counts as blank and falls back to realName, which may
        // itself be empty.
        if (!familyName.isBlank()) {
            return familyName + "老师"
        }
        return realName
    }
}
