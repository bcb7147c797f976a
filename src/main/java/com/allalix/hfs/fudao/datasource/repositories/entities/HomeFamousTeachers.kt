/*
 * Serializable data holder whose single field is a list of HomeFamousTeacherInfo, empty by
 * default.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import java.io.Serializable

data class HomeFamousTeachers(
        val teacherGroup: List<HomeFamousTeacherInfo> = listOf()
) : Serializable
