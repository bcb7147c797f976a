/*
 * Serializable lesson record whose defaults are an empty id and name, free, and practice allowed.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import java.io.Serializable

data class LessonDetailInfo(
        val lessonId: String = "",
        val isFree: Boolean = true,
        val name: String = "",
        val canDoPractice: Boolean = true
) : Serializable
