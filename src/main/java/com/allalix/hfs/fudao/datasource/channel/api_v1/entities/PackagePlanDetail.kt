/*
 * Holds one package plan's details as a Serializable value: every constructor field has a default,
 * so an instance can be built with no arguments, carrying its periods, services, feedbacks, books
 * and point snapshots with it.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable
import java.util.HashMap

data class PackagePlanDetail(
    val name: String = "",
    val type: ClassPackageTypeV3 = ClassPackageTypeV3.SCP,
    val periods: List<PackagePlanPeriods> = emptyList(),
    val totalPrice: Int = 0,
    val discountMoney: Int = 0,
    val frequency: Int = 0,
    val duration: Int = 0,
    val services: List<PackagePlanService> = emptyList(),
    val feedbacks: List<PackagePlanDetailFeedback> = emptyList(),
    val picture: PackagePlanDetailPicture = PackagePlanDetailPicture(),
    val grade: String = "",
    val subject: String = "",
    val mode: String = "",
    /**
     * 教材
     */
    val teachingMaterial: String = "",
    /**
     * 学期
     */
    val semester: String = "",
    val studyGoalsName: String = "",
    val studyGoalsDesc: String = "",
    val subjectGoalsName: String = "",
    val subjectGoalsDesc: String = "",
    val dimension: List<LiteracyDimension> = emptyList(),
    val books: List<Book> = emptyList(),
    val pointSnapshots: List<PointSnapshot> = emptyList()
) : Serializable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and componentN, and
     * copy() resets it to 0.
     */
    var serviceMills: Long = 0
    /**
     * Also outside the constructor, so copy() gives the new instance its own empty map rather than
     * sharing entries; nothing here fills it.
     */
    val pointMap = HashMap<String, PointSnapshot>()
}
