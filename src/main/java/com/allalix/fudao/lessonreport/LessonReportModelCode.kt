package com.allalix.fudao.lessonreport

/**
 *  课堂报告模块code值
 */
enum class LessonReportModelCode(val value:Int) {
    /**
     * 教师评价
     */
    TEACHER_JUDGEMENT(1),
    /**
     * 基本信息
     */
    LESSON_REPORT_BASEIC_INFO(2),
    /**
     * 知识点进度
     */
    KNOWLEDGE_PROGRESS(3),
    /**
     * 学分信息
     */
    CREDIT_INFO(4),
    /**
     * 课堂活跃
     */
    INTERACTION_STATISTICS(5),
    /**
     * 课堂概览
     */
    LESSON_REPORT(6),
    /**
     * 诊断与建议
     */
    DIAGNOSIS_AND_SUGGESTION(7),
    /**
     * 跟踪信息
     */
    FOLLOW_INFO(8),
    /**
     * 回放信息
     */
    REPLAYINFO(9)
}
