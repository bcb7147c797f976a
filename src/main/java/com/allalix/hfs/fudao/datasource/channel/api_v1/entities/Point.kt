/*
 * Models a knowledge point as a tree, with nested points in child; the four body properties are
 * mutable and can be set after construction.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Only constructor parameters enter equals, hashCode, toString and copy, so points differing only
 * in progress or totals compare equal.
 */
data class Point(val id: Long = 0,
                 val name: String = "",
                 val isReview: Boolean = false,
                 val level: PointLevel = PointLevel.NONE,
                 /**
                  * 该知识点对应的课时数
                  */
                 val period: Int = 0, val child: List<Point> = emptyList()) : Serializable {

    /**
     * 记录该知识点涉及到的课时总数
     */
    var totalPeriod: Int = 0

    /**
     * 记录该知识点完成课时总数
     */
    var totalCompletePeriod: Int = 0

    /**
     * 记录该知识点涉及到的课时完成情况
     */
    var progress: String = ""

    /**
     * 记录该知识点在考试信息中的情况
     */
    var examComment: String = ""
}
