/*
 * Stores the teachers of each live course in live_course_teachers_table. Rows are read and deleted
 * by courseId, so one course's teacher list can be swapped out without affecting the others.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.LiveCourseTeachersDb

@Dao
interface LiveCourseTeachersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTeachers(teachers: List<LiveCourseTeachersDb>)

    /**
     * A courseId with no teachers yields an empty list.
     */
    @Query("SELECT * FROM live_course_teachers_table WHERE courseId =:courseId")
    fun getTeachersByCourseId(courseId: String): List<LiveCourseTeachersDb>?

    @Query("DELETE FROM live_course_teachers_table WHERE courseId = :courseId")
    fun deleteTeachersByCourseId(courseId: String)
}
