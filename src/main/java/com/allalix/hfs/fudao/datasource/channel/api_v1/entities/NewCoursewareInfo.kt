/*
 * Holds one courseware unit's definition, pictures, knowledge cards, two question lists and
 * categories as an immutable Java-serializable value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * All fields have defaults; studyPhase is nullable but defaults to CHUER, not null.
 */
data class NewCoursewareInfo(
        val name:String = "" ,
        val studyPhase: StudyPhase? = StudyPhase.CHUER ,
        val subject: SubjectEnum = SubjectEnum.CHINESE,
        val definition: String ="",
        val definitionPics: List<String>  = emptyList(),
        val knowledgeCards: List<KnowledgePointCard>  = emptyList() ,
        val knowledgePointId: String = "",
        val practiceLessonQuestions:List<QuestionDetail> = emptyList(),
        val withinLessonQuestions:List<QuestionDetail> = emptyList(),
        val categories: List<ExamMethod> = emptyList()
        ):Serializable
