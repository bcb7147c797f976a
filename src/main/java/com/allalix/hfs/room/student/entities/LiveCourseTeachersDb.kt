/*
 * Room entity storing a teacher's name and avatar against a course id, one row per pairing.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "live_course_teachers_table",
        indices = [])
data class LiveCourseTeachersDb(
        var courseId: String? = null,
        var teacherId: String? = null,
        var liveTeacherName: String? = null,
        var avatar: String? = null
) : Serializable {
    /**
     * Declared in the body, so id is left out of equals, hashCode and copy. The value 0 lets Room
     * generate it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
