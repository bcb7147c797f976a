/*
 * Keeps practice records in the student database. Writes turn three kinds of source object,
 * PractiseRecord, Specific and JoinPk, into PractiseRecordDb rows, and reads turn rows back into
 * PractiseRecord. saveSpecific and saveJoinPk also store the attached questions through
 * PracticeQuestionsImpl, keyed by the same practice id as the record row. Records are read or
 * deleted in bulk by a student id through the DAO's type and subject queries, or read singly by
 * practice id. All public methods are @Synchronized on this singleton, and the two save methods
 * take PracticeQuestionsImpl's lock while still holding this one.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.PractiseRecordDb
import com.allalix.utils.ListUtils
import com.allalix.yxrequest.raise.entity.PractiseRecord
import com.allalix.yxrequest.raise.entity.pk.JoinPk
import com.allalix.yxrequest.raise.entity.question.Specific

object PractiseRecordDbIml {

    @Synchronized
    fun release() {

    }

    @Synchronized
    fun clearAll() {
        StudentDataBase.getInstance().practiseRecordDao.deleteAllRecords()
    }

    @Synchronized
    fun saveRecords(list: List<PractiseRecord>?) {
        // Nothing is written for an empty list; otherwise each converted row goes to insertRecords
        // in a separate call.
        if (!ListUtils.isEmpty(list)) {
            val dbRecords = toDbList(list)
            if (dbRecords != null) {
                for (dbRecord in dbRecords) {
                    StudentDataBase.getInstance().practiseRecordDao.insertRecords(dbRecord)
                }
            }
        }
    }

    @Synchronized
    fun deleteRecord(stuId: Int?) {
        stuId?.let {
            StudentDataBase.getInstance().practiseRecordDao.deleteRecordsByType(stuId)
        }
    }


    @Synchronized
    fun getRecords(stuId: Int): List<PractiseRecord>? {
        var records: List<PractiseRecord>? = null
        val dbRecords = StudentDataBase.getInstance().practiseRecordDao.getRecordsByType(stuId)
        if (!ListUtils.isEmpty(dbRecords)) {
            records = ArrayList()
            if (dbRecords != null) {
                for (dbRecord in dbRecords) {
                    recordFromDb(dbRecord)?.let {
                        records.add(it)
                    }
                }
            }
        }
        return records
    }

    @Synchronized
    fun removeRecord(stuId: Int?) {
        stuId?.let {
            StudentDataBase.getInstance().practiseRecordDao.deleteSubjectRecords(it)
        }
    }

    @Synchronized
    fun getRecord(practiseId: String?): PractiseRecord? {
        var record: PractiseRecord? = null
        practiseId?.let {
            val dbRecords = StudentDataBase.getInstance().practiseRecordDao.getRecordsByPracticeId(practiseId)
            if (dbRecords != null && !ListUtils.isEmpty(dbRecords))
                record = recordFromDb(dbRecords[0])
        }
        return record
    }

    /**
     * Null columns leave PractiseRecord's defaults, except deadline, which becomes 0 when null.
     */
    private fun recordFromDb(dbRecord: PractiseRecordDb?) =
            dbRecord?.let {
                val record = PractiseRecord()
                it.subject?.let {
                    record.subject = it
                }
                it.teacherId?.let {
                    record.teacherId = it
                }
                it.teacherName?.let {
                    record.teacherName = it
                }
                it.teacherAvatar?.let {
                    // The row's teacherAvatar maps to the entity field spelled teacherAvater, and
                    // recordToDb maps it back the same way.
                    record.teacherAvater = it
                }
                it.content?.let {
                    record.content = it
                }
                it.correctStatus?.let {
                    record.correctStatus = it
                }
                it.knowledgeName?.let {
                    record.knowledgeName = it
                }
                record.deadline = it.deadline ?: 0L
                it.payStatus?.let {
                    record.payStatus = it
                }
                it.practiceId?.let {
                    record.practiceId = it
                }
                it.practiseType?.let {
                    record.practiseType = it
                }
                it.rightCount?.let {
                    record.rightCount = it
                }
                it.submitStatus?.let {
                    record.submitStatus = it
                }
                it.time?.let {
                    record.time = it
                }
                it.totalCount?.let {
                    record.totalCount = it
                }
                record
            }


    /**
     * Returns null for an empty input list, and saveRecords then skips the insert.
     */
    private fun toDbList(records: List<PractiseRecord>?) =
            if (ListUtils.isEmpty(records)) {
                null
            } else {
                val dbRecords = ArrayList<PractiseRecordDb>()
                records?.let {
                    for (record in records) {
                        val dbRecord = recordToDb(record)
                        if (dbRecord != null) {
                            dbRecords.add(dbRecord)
                        }
                    }
                }
                dbRecords
            }


    private fun recordToDb(record: PractiseRecord?) =
            record?.let {
                val dbRecord = PractiseRecordDb()
                dbRecord.subject = it.subject
                dbRecord.content = it.content
                dbRecord.correctStatus = it.correctStatus
                dbRecord.knowledgeName = it.knowledgeName
                dbRecord.deadline = it.deadline
                dbRecord.payStatus = it.payStatus
                dbRecord.practiceId = it.practiceId
                dbRecord.practiseType = it.practiseType
                dbRecord.rightCount = it.rightCount
                dbRecord.submitStatus = it.submitStatus
                dbRecord.teacherId = it.teacherId
                dbRecord.teacherName = it.teacherName
                dbRecord.teacherAvatar = it.teacherAvater
                dbRecord.time = it.time
                dbRecord.totalCount = it.totalCount
                dbRecord
            }


    @Synchronized
    fun saveSpecific(record: Specific?) {
        record?.let {
            specificToDb(record)?.let {
                StudentDataBase.getInstance().practiseRecordDao.insertRecords(it)
            }
            PracticeQuestionsImpl.saveQuestions(record.practiceId, record.questions)
        }
    }

    /**
     * Teacher fields and deadline are not set here, so those columns keep PractiseRecordDb's
     * defaults.
     */
    private fun specificToDb(record: Specific?) = record?.let {
        val dbRecord = PractiseRecordDb()
        dbRecord.subject = record.subject
        dbRecord.content = record.content
        dbRecord.correctStatus = record.correctStatus
        dbRecord.payStatus = record.payStatus
        dbRecord.practiceId = record.practiceId
        // A negative practise type is stored as type 1
        dbRecord.practiseType = if (record.practiseType < 0) 1 else record.practiseType
        dbRecord.rightCount = record.rightCount
        dbRecord.submitStatus = record.submitStatus
        dbRecord.time = record.time
        dbRecord.totalCount = record.totalCount
        dbRecord.knowledgeName = record.knowledgeName
        dbRecord
    }

    @Synchronized
    fun saveJoinPk(record: JoinPk?) {
        record?.let {
            joinPkToDb(record)?.let {
                StudentDataBase.getInstance().practiseRecordDao.insertRecords(it)
            }
            /**
             * The JoinPk's id serves as the practice id for both the record row and its questions.
             */
            PracticeQuestionsImpl.saveQuestions(record.id, record.questions)
        }
    }

    // A joined PK has no result yet, so the status fields are filled with -1
    private fun joinPkToDb(record: JoinPk?) = record?.let {
        val dbRecord = PractiseRecordDb()
        dbRecord.subject = record.subject
        dbRecord.practiceId = record.id
        dbRecord.practiseType = record.practiseType
        dbRecord.knowledgeName = record.knowledgeName
        dbRecord.content = ""
        dbRecord.correctStatus = -1
        dbRecord.payStatus = -1
        dbRecord.rightCount = -1
        dbRecord.submitStatus = -1
        // The record's time is the moment of saving in epoch milliseconds, not a value taken from
        // the JoinPk.
        dbRecord.time = System.currentTimeMillis()
        dbRecord.totalCount = 0
        dbRecord
    }
}
