/*
 * Keeps per-subject semester summaries, each holding a semester name, a review count and a wrong
 * count, in StudentDataBase's wrongSemesterDao. saveSemesters inserts a subject's semesters and
 * returns their total wrong count, and getSemesters maps stored rows back to WrongSemester models.
 * updateReviewNum is called by WrongDetailImpl.updateMaster while that method still holds its own
 * locks. Public methods are @Synchronized on this object, and the two writers also hold the dao's
 * monitor.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.WrongSemesterDb
import com.allalix.yxrequest.wrongItems.entity.WrongSemester

object WrongSemesterImpl {

    /**
     * 清空所有数据
     */
    @Synchronized
    fun clearAll() {
        StudentDataBase.getInstance().wrongSemesterDao.deleteAll()
    }

    @Synchronized
    fun reset() {

    }

    /**
     * 保存学期
     */
    @Synchronized
    fun saveSemesters(subject: String, semesters: List<WrongSemester>?): Int {
        // Only inserts and deletes nothing first. The return value sums wrongNum, so semesters
        // with 3 and 5 give 8. A null list gives 0 with no insert, and an empty list inserts
        // nothing and gives 0.
        synchronized(StudentDataBase.getInstance().wrongSemesterDao) {
            var sum = 0
            if (semesters != null) {
                val wrongSemesterRooms = ArrayList<WrongSemesterDb>()
                for (semester in semesters) {
                    val wrongSemesterDb = WrongSemesterDb()
                    wrongSemesterDb.subject = subject
                    wrongSemesterDb.name = semester.name
                    wrongSemesterDb.reviewNum = semester.getReviewNum()
                    wrongSemesterDb.wrongNum = semester.getWrongNum()
                    wrongSemesterRooms.add(wrongSemesterDb)
                    sum += semester.getWrongNum()
                }
                StudentDataBase.getInstance().wrongSemesterDao.insertWrongSemesters(wrongSemesterRooms)
            }
            return sum
        }
    }

    /**
     * 获取该科所有学期
     */
    @Synchronized
    fun getSemesters(subject: String): List<WrongSemester>? {
        return toSemesters(StudentDataBase.getInstance().wrongSemesterDao.findBySubject(subject))
    }

    /**
     * 更新学期错题复习数量
     */
    @Synchronized
    fun updateReviewNum(semesterName: String, subjectName: String, master: Int) {
        synchronized(StudentDataBase.getInstance().wrongSemesterDao) {
            StudentDataBase.getInstance().wrongSemesterDao.findBySubjectAndName(subjectName,
                semesterName)?.let {
                // The count moves by one on every call, whatever the question's previous master
                // value: master 1 turns 4 into 5, and master 0 turns 0 into -1. A stored null
                // reviewNum makes !! throw a NullPointerException.
                it.reviewNum = if (master > 0) it.reviewNum!! + 1 else it.reviewNum!! - 1
                StudentDataBase.getInstance().wrongSemesterDao.updateWrongSemester(it)
            }
        }
    }

    /**
     * Builds the same rows as saveSemesters without inserting them. The map result is discarded,
     * and the rows are collected into list as a side effect.
     */
    fun convertToDb(subject: String, wrongSemesters: List<WrongSemester>): List<WrongSemesterDb> {
        val list = mutableListOf<WrongSemesterDb>()
        wrongSemesters.map { wrongSemester ->
            list.add(
                WrongSemesterDb().apply {
                    this.subject = subject
                    this.name = wrongSemester.name
                    this.reviewNum = wrongSemester.getReviewNum()
                    this.wrongNum = wrongSemester.getWrongNum()
                })
        }
        return list
    }

    /**
     * A null input gives null. Null counters leave the WrongSemester defaults in place, and the
     * subject column is dropped.
     */
    private fun toSemesters(wrongSemesterDbs: List<WrongSemesterDb>?): List<WrongSemester>? {
        return wrongSemesterDbs?.map { wrongSemesterDb ->
            WrongSemester().apply {
                this.name = wrongSemesterDb.name
                wrongSemesterDb.reviewNum?.let { this.reviewNum = it }
                wrongSemesterDb.wrongNum?.let { this.wrongNum = it }
            }
        }
    }
}
