/*
 * Room entity for a rectangle given by left, top, right and bottom, tagged with an image number;
 * Room assigns rowId on insert.
 */
package com.allalix.hfs.fudao.datasource.channel.db.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(
        tableName = "judgeelement"
)
/**
 * rowId sits outside the constructor, so data-class equality and copy ignore it.
 */
data class JudgeElement(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
        // 附加评判参数
        var imageNumber: Int
) {
    // 在表中通过 rowId 来判别条目
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0
}
