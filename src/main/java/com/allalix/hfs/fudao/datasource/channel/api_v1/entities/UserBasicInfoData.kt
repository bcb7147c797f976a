/*
 * Serializable user profile with identity, school and grade details plus a list of system
 * notifications.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Strings default to empty, sex and grade to null, appStudentType to NEW_USER and notify to an
 * empty list.
 */
data class UserBasicInfoData(

        val id: String = "",

        val avatar: String = "",

        val name: String = "",

        val sex: Sex? = null,

        val grade: Grade? = null,

        val locale: String = "",

        val schoolName: String = "",

        val appStudentType: AppStudentType = AppStudentType.NEW_USER,

        val familyName: String = "",

        /**
         * 系统通知
         */
        val notify: List<Notify> = emptyList()

) : Serializable
