/*
 * Declares the Room queries for the course, rateinfo, judgeelement and questionelement tables, and
 * Room generates the code behind them. Course and rate rows are written with replace-on-conflict
 * inserts, read in bulk and wiped with whole-table deletes. Judge and question elements are
 * matched on all four rectangle edges, and a find returns null when no row has that exact
 * rectangle.
 */
package com.allalix.hfs.fudao.datasource.channel.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import android.support.annotation.WorkerThread

import com.allalix.hfs.fudao.datasource.channel.db.entities.CourseWare
import com.allalix.hfs.fudao.datasource.channel.db.entities.JudgeElement
import com.allalix.hfs.fudao.datasource.channel.db.entities.QuestionElement
import com.allalix.hfs.fudao.datasource.channel.db.entities.RateInfo

@Dao
interface FudaoDao {

    /**
     * There is no ORDER BY, so SQLite decides the row order, and an empty list comes back when no
     * course has that type.
     */
    @Query("SELECT * FROM course where courseType=2")
    fun getCourseWaresOfTypeTwo(): List<CourseWare>

    @Query("SELECT * FROM course where courseType=1")
    fun getCourseWaresOfTypeOne(): List<CourseWare>

    /**
     * Every row whose originId and title both match is changed, and the returned count of affected
     * rows is 0 when nothing matches.
     */
    @WorkerThread
    @Query("update course set currentIndex=:index where originId=:originId and title=:title")
    fun updateCurrentIndex(originId: String, title: String, index: Int): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCourseWare(courseWare: CourseWare)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRateInfo(rateInfo: RateInfo)

    @Query("select * from rateinfo")
    fun getAllRateInfos(): List<RateInfo>

    /**
     * This removes every course row of both types in one statement.
     */
    @Query("delete from course")
    fun deleteAllCourses()

    @Query("delete from rateinfo")
    fun deleteAllRateInfos()

    /**
     * 正常添加
     */
    @Insert
    fun insertJudgeElement(elementInfo:JudgeElement)

    /**
     * 查询是否已存在于数据库
     */
    @Query("select * from judgeelement where `left`=:left and top=:top and right=:right and bottom=:bottom")
    fun findJudgeElement(left:Int, top:Int, right:Int, bottom:Int): JudgeElement?

    /**
     * 根据id更新
     */
    @Update
    fun updateJudgeElement(judgeElement: JudgeElement)

    /**
     * 全部清掉
     */
    @Query("delete from judgeelement")
    fun deleteAllJudgeElements()

    /**
     * 查询所有数据
     */
    @Query("select * from judgeelement")
    fun getAllJudgeElements():List<JudgeElement>

    /**
     * 正常添加
     */
    @Insert
    fun insertQuestionElement(elementInfo: QuestionElement)

    /**
     * 根据id更新
     */
    @Update
    fun updateQuestionElement(questionElement: QuestionElement)

    /**
     * 全部清掉
     */
    @Query("delete from questionelement")
    fun deleteAllQuestionElements()

    /**
     * 查询所有数据
     */
    @Query("select * from questionelement")
    fun getAllQuestionElements():List<QuestionElement>

    /**
     * 查询是否已存在于数据库
     */
    @Query("select * from questionelement where `left`=:left and top=:top and right=:right and bottom=:bottom")
    fun findQuestionElement(left:Int, top:Int, right:Int, bottom:Int): QuestionElement?
}
