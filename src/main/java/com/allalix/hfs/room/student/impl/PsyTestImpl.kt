/*
 * Caches psychology tests in the student database, identified by their number. insertMissing adds
 * only tests whose number has no row yet, and updateData rewrites the data column of the first row
 * with a given number. getAll and getTest read rows back. All public methods are @Synchronized on
 * this singleton.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.PsychologyTestDb
import com.allalix.hfs.room.utils.GreenDaoUtils

object PsyTestImpl {

    @Synchronized
    fun release() {

    }

    @Synchronized
    fun clearAll() {
        StudentDataBase.getInstance().psychologyTestDao.deleteAllTests()
    }

    /**
     * Inserts only the tests whose number is not stored yet.
     */
    @Synchronized
    fun insertMissing(tests: List<PsychologyTestDb>?) {
        if (tests != null && !tests.isEmpty()) {
            val insertTests = ArrayList<PsychologyTestDb>()
            tests.forEach {
                // Counts are taken before any insert, so two entries with the same number in one
                // call both pass the check; when every number already exists, insertTests receives
                // an empty list.
                if (StudentDataBase.getInstance().psychologyTestDao.countByNo(it.no) <= 0) {
                    insertTests.add(it)
                }
            }

            StudentDataBase.getInstance().psychologyTestDao.insertTests(insertTests)
        }
    }

    @Synchronized
    fun updateData(data: List<String>?, no: String?) {
        // A null or empty list, or a null or empty number, returns without writing anything.
        if (data == null || no.isNullOrEmpty() || data.isEmpty()) {
            return
        }

        val tests = StudentDataBase.getInstance().psychologyTestDao.getTestsByNo(no!!)
        if (tests != null && !tests.isEmpty()) {
            // The strings are packed into the single data column by
            // GreenDaoUtils.encodeStringList, and only the first row with this number is updated.
            tests[0].data = GreenDaoUtils.encodeStringList(data)
            StudentDataBase.getInstance().psychologyTestDao.updateTest(tests[0])
        }
    }

    @Synchronized
    fun getAll(): List<PsychologyTestDb>? {
        return StudentDataBase.getInstance().psychologyTestDao.getAllTestsOrderedByGenTime()
    }

    @Synchronized
    fun getTest(no: String?): PsychologyTestDb? {
        // A null or empty number gives null; otherwise the result is the first matching row, or
        // null when no row matches.
        return if (no.isNullOrEmpty())
            null
        else {
            val tests = StudentDataBase.getInstance().psychologyTestDao.getTestsByNo(no!!)
            if (tests == null || tests.isEmpty())
                null
            else
                tests[0]
        }
    }
}
