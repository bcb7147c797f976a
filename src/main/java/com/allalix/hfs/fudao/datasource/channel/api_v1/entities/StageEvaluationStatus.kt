/*
 * Lists the evaluation states, each serialized by Gson as the same lowercase string kept in value,
 * with helpers that derive the student-facing label and whether an item can be clicked.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class StageEvaluationStatus(val value: String) {
    @SerializedName("pending_push")
    PENDING_PUSH("pending_push"),//待推送
    @SerializedName("uncommitted")
    UNCOMMITTED("uncommitted"),//待提交
    @SerializedName("unchecked")
    UNCHECKED("unchecked"),//待批改
    @SerializedName("finished")
    FINISHED("finished"),//已完成
    @SerializedName("push_expired")
    PUSH_EXPIRED("push_expired"),//推送过期
    @SerializedName("commit_expired")
    COMMIT_EXPIRED("commit_expired"),//提交过期
    @SerializedName("check_expired")
    CHECK_EXPIRED("check_expired");//批改过期

    /**
     * FINISHED, COMMIT_EXPIRED and CHECK_EXPIRED share one label; PENDING_PUSH and PUSH_EXPIRED
     * fall through to an empty string.
     */
    fun toStudentStatus() = when (this) {
        UNCOMMITTED -> "做测评"
        UNCHECKED -> "待批改"
        FINISHED -> "查看报告"
        COMMIT_EXPIRED -> "查看报告"
        CHECK_EXPIRED -> "查看报告"
        else -> ""
    }

    /**
     * Only PENDING_PUSH and PUSH_EXPIRED are not clickable, the same states that get an empty
     * label.
     */
    fun isItemClickable(): Boolean {
        return when (this) {
            PENDING_PUSH -> false
            PUSH_EXPIRED -> false
            else -> true
        }
    }
}
