/*
 * Room entity for the course table: each constructor field is a column, and the key is declared
 * separately in the body.
 */
package com.allalix.hfs.fudao.datasource.channel.db.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "course")
data class CourseWare(
        val courseType: Int,
        val rotateAngle: Float,
        val currentIndex: Int,
        val title: String,
        val originId: String,
        val courseJsonStr: String
)
{
        /**
         * If this is left at 0, Room assigns the next id on insert.
         */
        @PrimaryKey(autoGenerate = true)
        var courseWareId: Int = 0
}
