/*
 * Room table row holding one homework answer in progress, so filled-in content can be saved and
 * restored later; toHomeworkAnswer in HomeworkAnswerInfoKt turns a row back into a HomeworkAnswer.
 */
package com.allalix.hfs.fudao.datasource.channel.db.entities

import android.arch.persistence.room.Entity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterClassTask
import java.io.Serializable

/**
 * 作业数据记录表，保存当前已经填写的内容，用于记录或恢复数据
 *
 * **/
@Entity(
        tableName = "homeworkinfo",
        primaryKeys = ["homeworkId", "position", "homeworkQuestionId", "homeworkType"]
)
/**
 * All four key columns together identify a row, so one homework may have many rows.
 */
data class HomeworkAnswerInfo(
        var homeworkId: String = "",
        var homeworkType: Int = AfterClassTask.HOMEWORK.value,
        var position: Int = 0,
        var homeworkQuestionId: String = "",
        var homeworkDetail: String = "",
        var tempAnswer: String = ""
): Serializable
