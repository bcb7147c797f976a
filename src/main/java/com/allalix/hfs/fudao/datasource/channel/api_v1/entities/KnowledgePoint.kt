/*
 * Groups a knowledge point's pictures, cards, difficulty and four question lists for pre-lesson,
 * within-lesson, practice and post-lesson use.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Each list defaults to empty, so a record built without arguments holds empty lists, not null.
 */
data class KnowledgePoint(
        val id: String = "",
        val name: String = "",
        val definitionPics: List<String> = listOf(),
        val cards: List<KnowledgePointCard> = listOf(),
        val coursewareDifficulty: String = "",
        val preLessonQuestions: List<QuestionDetail> = listOf(),
        val withinLessonQuestions: List<QuestionDetail> = listOf(),
        val practiceLessonQuestions: List<QuestionDetail> = listOf(),
        val postLessonQuestions: List<QuestionDetail> = listOf()
) : Serializable
