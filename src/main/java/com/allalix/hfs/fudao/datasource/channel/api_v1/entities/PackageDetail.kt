/*
 * Describes one class package through fee and count numbers plus descriptive lists. Each field has
 * a default of zero, empty or null, so none has to be passed, and only packageLevel is nullable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 频道课包详细信息
 */
data class PackageDetail(
        val allFee: Int = 0,
        val classCount: Int = 0,
        val finalFee: Int = 0,
        val name: String = "",
        val packageLevel: ClassPackageLevel? = null,
        val suggestDurationMonth: Int = 0,
        val suggestStudyFrequency: Int = 0,
        val fdTarget: String = "",
        val suitSubjects: List<SubjectEnum> = emptyList(),
        val presents: List<Present> = emptyList(),
        val classServices: List<ClassService> = emptyList(),
        val units: List<PackageUnit> = emptyList(),
        val userFeedbacks: List<UserFeedback> = emptyList(),
        val pictures: List<Picture> = emptyList()
) : Serializable {
        /**
         * Maps suitSubjects to their text in the same order, so an empty list gives an empty
         * result.
         */
        fun getSubjects() = suitSubjects.map { it.text }
}
