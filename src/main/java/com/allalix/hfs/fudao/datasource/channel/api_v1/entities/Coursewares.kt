/*
 * Converts a new-format courseware to the old shape by moving all its lesson content into one
 * knowledge point.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

/**
 * 将新的课件转成老的课件
 */
fun NewCoursewareInfo.toOld(coursewareId: String): CoursewareInfo {
    val point = KnowledgePoint(
            id = knowledgePointId,
            definitionPics = definitionPics,
            cards = knowledgeCards,
            practiceLessonQuestions = practiceLessonQuestions,
            withinLessonQuestions = withinLessonQuestions
    )

    // The id comes from the caller, and the point list always holds exactly one element.
    return CoursewareInfo(coursewareId, name, listOf(point), categories)
}
