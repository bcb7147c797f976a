package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 课程资源的相关配置
 */
data class LessonResourceConfig(
        val primarySchool: List<LessonResourceInfo> = listOf(),
        val middleSchool: List<LessonResourceInfo> = listOf(),
        val highSchool: List<LessonResourceInfo> = listOf()
) : Serializable
