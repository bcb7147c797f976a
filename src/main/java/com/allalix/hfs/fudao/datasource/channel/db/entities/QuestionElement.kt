/*
 * Room entity pairing a rectangle with the JSON text of a CourseDetail; a rowId left at 0 is
 * generated by Room on insert, so rows with equal fields stay distinct.
 */
package com.allalix.hfs.fudao.datasource.channel.db.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * 题目评判信息数据表
 */
@Entity(
        tableName = "questionelement"
)
data class QuestionElement(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
        // CourseDetail 的 toJson 字符串
        var courseDetailJson: String
) {
    // 在表中通过 rowId 来判别条目
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0
}
