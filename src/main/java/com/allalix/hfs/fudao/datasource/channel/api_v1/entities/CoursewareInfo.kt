package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 课件信息
 */
data class CoursewareInfo(
        val id: String = ""
        , val name: String = ""
        , val knowledgePoints: List<KnowledgePoint> = emptyList()
        // 练习题的分类
        , val categories: List<ExamMethod> = emptyList()
) : Serializable
