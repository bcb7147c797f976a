/*
 * Describes one point with defaulted fields, so it can be built with no arguments, plus six
 * mutable lists that can be filled after construction.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PointSnapshot(
        val id: Long = 0,
        val level: PointLevel = PointLevel.NONE,
        val name: String = "",
        val progress: StudyPlanProgress = StudyPlanProgress.UNCOMPLETE,
        val courseBrightSpot: String = "",
        val examComment: String = "",
        val learningPath: String = "",
        val pointDesc: String = "",
        val examFrequency: String = "",
        val examScoreDesc: String = "",
        val relLessonIds: List<String> = listOf(),
        val actualPeriod: Int = 0,
        val kbPoint: Long = 0,
        val thirdInfo: List<ThirdInfo> = listOf()
) : Serializable {
    /**
     * Declared in the body, these lists are left out of equals, hashCode, toString and copy, and a
     * copy starts with them empty.
     */
    val viewPres = ArrayList<VideoPreAfter>()
    val viewAfters = ArrayList<VideoPreAfter>()
    val cardPres = ArrayList<CardPreAfter>()
    val cardAfters = ArrayList<CardPreAfter>()
    val recordVideos = ArrayList<RecordVideo>()
    val colorNotes = ArrayList<ColorNote>()
}
