package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 *
 * StudentInfo
 * @param  id  id
 * @param  avatar  学生头像
 * @param  grade  grade
 * @param  name  学生名
 * @param  schoolName  school_name
 */
data class StudentInfo(
        val id: String = "",
        val name: String = "",
        val avatar: String = "",
        val grade: String = "",
        val schoolName: String = "") : Serializable
