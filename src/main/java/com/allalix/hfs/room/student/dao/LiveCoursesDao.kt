/*
 * Accesses live_courses_table, where single courses are addressed by type plus courseId and
 * grouped by tabCode. Rows can be cached per tab, updated in place for sign-up state, and observed
 * as a stream.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.LiveCoursesDb
import io.reactivex.Flowable

@Dao
interface LiveCoursesDao {

    /**
     * The Flowable emits the current rows and emits again whenever Room sees live_courses_table
     * change, including after the inserts, updates and deletes below.
     */
    @Query(value = "SELECT * FROM live_courses_table")
    fun getAllLiveCourses(): Flowable<List<LiveCoursesDb>>

    @Query(value = "SELECT * FROM live_courses_table WHERE type =:type AND courseId =:courseId")
    fun getLiveCoursesByTypeAndCourseId(type: Int, courseId: String): List<LiveCoursesDb>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLiveCourses(courses: List<LiveCoursesDb>)

    /**
     * Clears every tab at once; the tabCode delete below clears a single tab.
     */
    @Query("DELETE FROM live_courses_table")
    fun deleteAllLiveCourses()

    //修改课程报名状态
    @Query("UPDATE live_courses_table SET isSignedUp=:isSignUp , studentNumber =:stuNum WHERE type=:type AND courseId=:courseId")
    fun updateSignUpStatus(type: Int, courseId: String, isSignUp: Int, stuNum: Int)

    //每个tab的直播课程信息动态加载
    @Query("SELECT * FROM live_courses_table WHERE tabCode =:tabCode")
    fun getLiveCoursesByTabCode(tabCode: Int): List<LiveCoursesDb>?

    @Query("DELETE FROM live_courses_table WHERE tabCode = :tabCode")
    fun deleteLiveCoursesByTabCode(tabCode: Int)
}
