package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 课程资源的配置
 */
data class LessonResourceInfo(
        val subject: String = "",
        val previewVideo: Boolean = true,
        val previewCard: Boolean = true,
        val reviewVideo: Boolean = true,
        val reviewCard: Boolean = true,
        val reviewNote: Boolean = true
) : Serializable
