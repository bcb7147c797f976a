package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

/**
 * Chinese notes give each state's meaning.
 */
enum class HomeworkState {
    NO_HOMEWORK,//无作业
    PER_REVIEW,//检查中
    DO_HOMEWORK,//做作业
    SHOW_REPORT,//展示报告
}
