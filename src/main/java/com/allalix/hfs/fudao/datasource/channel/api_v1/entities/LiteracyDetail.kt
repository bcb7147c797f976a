/*
 * Holds a subject goal's name, description and dimensions, plus mutable scores and radar, title
 * and description lists that callers fill after construction.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LiteracyDetail(
        val subjectGoalsName: String = "",
        val subjectGoalsDesc: String = "",
        val dimension: List<LiteracyDimension> = emptyList()) : Serializable {
    /**
     * These are body properties, so equals, hashCode and copy ignore these scores.
     */
    var curScore: Float = 0.0f
    var initScore: Float = 0.0f
    var goalScore: Float = 0.0f
    var progress: Int = 0//从上一级进步到下一级的小刻度进度

    val radarData = arrayListOf(ArrayList<Float>(), ArrayList<Float>(), ArrayList<Float>(), ArrayList<Float>())
    val dimensionTitle: ArrayList<String> = ArrayList()
    val dimensionDescription: ArrayList<DimensionDirection> = ArrayList()
}
