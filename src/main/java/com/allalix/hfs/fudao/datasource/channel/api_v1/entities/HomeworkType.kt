/*
 * Homework states, each with an integer code; homeworkTypeText gives each state's display label.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class HomeworkType(val value: Int) {
    // 待做作业
    TO_DO_HOMEWORK(1),
    // 未批改
    NOT_CORRECT(2),
    // 查看报告
    VIEW_REPORT(3),
    // 已截止
    HAVE_EXPIRED(4);

    fun homeworkTypeText(): String {
        return when (this) {
            TO_DO_HOMEWORK -> "做作业"
            NOT_CORRECT -> "未批改"
            VIEW_REPORT -> "查看报告"
            // Expired homework reuses the to-do label.
            HAVE_EXPIRED -> "做作业"
        }
    }
}
