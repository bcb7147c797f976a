/*
 * Keeps each wrong-question subject in a local database table, alongside semesters stored through
 * WrongSemesterImpl. On a refresh, saveWrongSubjects first reads the stored subjects to remember
 * each one's total wrong count and read flag. It then wipes both tables and writes the new list.
 * The read flag survives only if the count has not grown. Readers rebuild WrongSubject objects
 * from the rows, decode the exam list from JSON and attach semesters looked up by subject name.
 */
package com.allalix.hfs.room.student.impl

import com.google.gson.reflect.TypeToken
import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.WrongSubjectDb
import com.allalix.networkmodule.utils.JsonUtils
import com.allalix.utils.ListUtils
import com.allalix.yxrequest.wrongItems.entity.WrongSubject

object  WrongSubjectImpl{

    @Synchronized
    fun clearAll(){
        StudentDataBase.getInstance().wrongSubjectDao.deleteAll()
    }

    @Synchronized
    fun noOp() {}

    @Synchronized
    fun saveWrongSubjects(list: List<WrongSubject>?) {
        synchronized(StudentDataBase.getInstance().wrongSubjectDao) {
            // This read must come before clearAll below, or the previous totals and read flags
            // used for the comparison would be gone.
            val originSubjects = getWrongSubjects()
            // new wrong, must compare new data and orign data
             val map: HashMap<String, ErrorNumRead> = HashMap()
            if (!ListUtils.isEmpty(originSubjects)) {
                // A null subject name throws here, and a later row with the same name overwrites
                // an earlier entry in the map.
                for (subject in originSubjects!!) {
                    val wrongNum = subject.semesterList
                        .sumBy { it.wrongNum }
                    map[subject.subject!!] = ErrorNumRead(wrongNum,subject.isNewWrongRead)
                }
                // The tables are cleared only when old rows exist, so an empty table is simply
                // added to.
                clearAll()
                WrongSemesterImpl.clearAll()
            }
            if (list != null) {
                var convertList = ArrayList<WrongSubjectDb>()
                for (subject in list) {
                    val convertSubject = WrongSubjectDb()
                    with(convertSubject) {
                        // set fields
                        this.subject = subject.subject
                        noReview = subject.noReview
                        rank = subject.rank
                        subject.semesterList.apply {
                            // firstly sort: newest semester first (names read "2023-2024学年第二学期")
                            sortByDescending { it.name }
                            // Semesters are saved after sorting, so WrongSemesterImpl sees the
                            // newest first.
                            val currentNum  = WrongSemesterImpl.saveSemesters(subject.subject!!, this)
                            //compare with new wrong
                            if (map.containsKey(subject.subject)) {
                                var items = map[subject.subject]!!
                                // The flag stays true only if it was read before and the new value
                                // has not risen: an old total of 5 with a result of 5 keeps it,
                                // while 7 resets it to false.
                                isNewWrongRead = items.newWrongRead && (currentNum <= items.wrongNum)
                            } else {
                                isNewWrongRead = false
                            }

                        }
                        subject.examList.apply {
                            sortByDescending { it.examTime }
                            // This examList belongs to convertSubject and holds the sorted list as
                            // JSON.
                            examList = JsonUtils.toJson(this)
                        }
                    }
                    convertList.add(convertSubject)
                }
                StudentDataBase.getInstance().wrongSubjectDao.insertWrongSubjects(convertList)
            }

        }
    }

    @Synchronized
    fun getWrongSubjects(): List<WrongSubject>? {

        // Returns null rather than an empty list when no rows are stored.
        return toWrongSubjects(StudentDataBase.getInstance().wrongSubjectDao.findAll())?.takeIf { !ListUtils.isEmpty(it) }
            ?.onEach {
                it.semesterList = WrongSemesterImpl.getSemesters(it.subject!!)
            }
    }

    private fun toWrongSubjects(list: List<WrongSubjectDb>?): List<WrongSubject>? {
        return list?.map { convertToSubject(it) }?.filterNotNull()?.toList()
    }

    private fun convertToSubject(subjectDb: WrongSubjectDb?): WrongSubject? {
        subjectDb ?: return null
        return WrongSubject().apply {
            subject = subjectDb.subject
            subjectDb.noReview?.let { noReview = it }
            rank = subjectDb.rank
            subjectDb.isNewWrongRead?.let {
                setIsNewWrongRead(it)
            }

            val json = subjectDb.examList
            // A null or empty stored string gives a null examList instead of parsing.
            examList = if (json?.isEmpty() == false) {
                JsonUtils.fromJson<List<WrongSubject.WrongExam>>(subjectDb.examList, object : TypeToken<List<WrongSubject.WrongExam>>() {}.type)
            } else {
                null
            }
        }
    }


    @Synchronized
    fun markNewWrongRead(subject: String): Boolean {
        // Yields true only when an unread row for this subject was found and updated; an empty
        // name, a missing row or an already read row gives false.
        return if (subject.isEmpty()) false else {
            StudentDataBase.getInstance().wrongSubjectDao
                .findBySubjectAndNewWrongRead(subject, false)?.let {
                    it.isNewWrongRead = true
                    StudentDataBase.getInstance().wrongSubjectDao.updateWrongSubject(it)

                    true
                } ?: false
        }
    }

    @Synchronized
    fun updateNoReview(subjectName: String, delta: Int) {
        // Locks the DAO as saveWrongSubjects does, so the change cannot interleave with a rewrite.
        synchronized(StudentDataBase.getInstance().wrongSubjectDao) {
            StudentDataBase.getInstance().wrongSubjectDao.findBySubject(subjectName)?.apply {
                // Only the sign of delta counts: a positive delta lowers noReview by one, anything
                // else raises it by one, and a null stored value throws.
                noReview = if (delta > 0) noReview!! - 1 else noReview!! + 1
                StudentDataBase.getInstance().wrongSubjectDao.updateWrongSubject(this)
            }
        }
    }

    @Synchronized
    fun getWrongSubject(subjectName:String): WrongSubject? {
        return convertToSubject(
            StudentDataBase.getInstance().wrongSubjectDao.findBySubject(
                subjectName)
        )?.apply {
            semesterList = WrongSemesterImpl.getSemesters(subjectName)
        }
    }

    /**
     * Previous total wrong count and read flag for one subject, used only while saving.
     */
    private class  ErrorNumRead(var wrongNum:Int = 0, var newWrongRead:Boolean = false)

}
