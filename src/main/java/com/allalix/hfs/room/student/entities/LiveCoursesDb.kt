/*
 * Room entity for one row of live_courses_table; every column is nullable and defaults to null, so
 * a row can be built empty and filled field by field, and Serializable lets whole instances be
 * passed along.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "live_courses_table")
data class LiveCoursesDb(
        var courseId: String? = null,
        var name: String? = null,
        var startTime: Long? = null,
        var endTime: Long? = null,
        var lastModifyTime: Long? = null,
        var offShelfCountDown: Long? = null,
        var sessionCount: Int? = null,
        var grade: String? = null,
        var subject: String? = null,
        var teacherInfo: String? = null,
        var price: Float? = null,
        var promotionPrice: Float? = null,
        var liveCourseMemberPrice: Float? = null,
        var memberDiscount: Float? = null,
        var studentNumber: Int? = null,
        var studentNumberLimit: Int? = null,
        var isSignedUp: Boolean? = null,
        var type: Int? = null,
        var tabCode: Int? = null,
        var commonDiscount: Float? = null
) : Serializable {
    /**
     * Declared in the body rather than the constructor, so the data class equals, hashCode, copy
     * and toString ignore it; Room generates it on insert while it is null.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
