package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 查看作业实体类
 */
data class HomeworkPdfDetail(
        val name: String = "",
        val intro: String = "",
        val fileUrl: String = "",
        val fileName: String = "",
        val studentAnswer:List<String> = emptyList<String>(),
        val markedStudentAnswer:List<String> = emptyList<String>(),
        val questions: List<HomeworkPdfAnswers> = emptyList(),
        val markOfTeacher: String = ""
) : Serializable
