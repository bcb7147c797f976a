/*
 * Describes a lesson with its people, subject and knowledge points, and lazily gathers the picture
 * URLs those points carry.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class CurrentLesson(
        val type: LessonType = LessonType.FREE,
        val lessonId: String = "",
        val name: String = "",
        val subject: Int = 0,
        val subjectText: String = "",
        val studentId: String = "",
        val studentName: String = "",
        val teacherId: String = "",
        val teacherName: String = "",
        val knowledgePoints: List<KnowledgePoint> = emptyList()
) : Serializable {


    /**
     * Computed once on first read, point by point: definition pictures first, then each in-lesson
     * question's picture; 2 pictures plus 3 questions give 5 entries.
     */
    val urls by lazy {
        val urls = mutableListOf<String>()
        knowledgePoints.forEach { point ->
            if (point.definitionPics.isNotEmpty())
                urls.addAll(point.definitionPics)
            point.withinLessonQuestions.forEach {
                urls.add(it.questionPic)
            }
        }
        urls
    }
    /**
     * Reading this builds urls if needed; duplicate URLs are kept and counted.
     */
    val size by lazy {
        urls.size
    }
}
