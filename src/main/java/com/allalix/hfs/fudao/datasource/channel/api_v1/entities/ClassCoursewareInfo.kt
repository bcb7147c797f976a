/*
 * Serializable courseware record whose constructor fields all default to empty or zero values.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ClassCoursewareInfo(
    val id: String = "",
    val name: String = "",
    val cards: List<KnowledgePointCard> = emptyList(),
    val coursewareDifficulty: String = "",
    val solutions: List<Solution> = emptyList(),
    val total: Int = 0,
    val categories: List<ExamMethod> = emptyList()
) : Serializable {
    /**
     * Declared in the body, so the data-class equals, hashCode and copy ignore it.
     */
    var currIndex: Int = 0
}
