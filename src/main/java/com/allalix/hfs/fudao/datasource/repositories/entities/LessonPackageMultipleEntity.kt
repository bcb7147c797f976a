/*
 * Pairs a LessonPackageType tag with a payload typed only as Any.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import java.io.Serializable

data class LessonPackageMultipleEntity(
        val type: LessonPackageType,
        val typeEntity: Any
) : Serializable
