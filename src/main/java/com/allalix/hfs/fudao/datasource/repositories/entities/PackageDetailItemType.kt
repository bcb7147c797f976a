/*
 * Names each row kind in a plan detail list, and pairs each kind with a distinct int code from 0
 * to 8.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

/**
 * 学习计划-》计划列表-》计划详情
 */
enum class PackageDetailItemType(val type:Int) {
    COACHING_GOAL(0),
    CURRICULUM_PLANNING(1),
    //课程分析
    ANALYSIS(2),
    //课后反馈
    LESSON_FEEDBACK(3),
    LESSON_FEEDBACK_EMPTY(4),
    //课程详情
    LESSON_DETAIL_TITLE(5),
    LESSON_DETAIL(6),
    LESSON_DETAIL_EMPTY(7),
    LOAD_MORE(8),
}
