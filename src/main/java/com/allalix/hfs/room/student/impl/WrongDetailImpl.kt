/*
 * Stores and reads wrong-question records for a student by turning WrongDetail models into
 * WrongDetailDb rows of StudentDataBase's wrongDetailDao and back. Writes go through convertToDb,
 * which flattens list fields into strings: remark, remark2, xbAnswers and knowledges as JSON, the
 * other string lists through GreenDaoUtils. Reads query the dao by subject, semester, exam,
 * question id or paper id and rebuild models with toWrongDetails. Every public method except
 * convertToDb is @Synchronized on this object, and replaceWrongDetails and updateMaster also hold
 * the dao's monitor. updateMaster also changes the matching semester's and subject's review
 * counters.
 */
package com.allalix.hfs.room.student.impl

import com.google.gson.reflect.TypeToken
import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.WrongDetailDb
import com.allalix.hfs.room.utils.GreenDaoUtils
import com.allalix.networkmodule.utils.JsonUtils
import com.allalix.utils.ListUtils
import com.allalix.yxrequest.wrongItems.entity.MarkInfo
import com.allalix.yxrequest.wrongItems.entity.MarkInfoNew
import com.allalix.yxrequest.wrongItems.entity.WrongDetail

object WrongDetailImpl {
     @Synchronized
    fun reset() {

    }
    /**
     * 清空所有数据
     */
    @Synchronized
    fun clearAll() {
        // Removes rows of every subject, not only one.
        StudentDataBase.getInstance().wrongDetailDao.deleteAll()
    }

    /**
     * Replaces one subject's stored set: all its rows are deleted, then the new list is inserted,
     * so a null list leaves the subject with no rows.
     */
    @Synchronized
    fun replaceWrongDetails(subject: String, wrongDetails: List<WrongDetail>?) {
        // Holds the dao monitor over the delete and insert together, so updateMaster, which locks
        // the same dao, cannot run between the two steps.
        synchronized(StudentDataBase.getInstance().wrongDetailDao) {
            val list = StudentDataBase.getInstance().wrongDetailDao.findBySubject(subject)
            if (list != null) {
                StudentDataBase.getInstance().wrongDetailDao.deleteWrongDetails(list)
            }
            if (wrongDetails != null) {
                val wrongDetailDbs = convertToDb(subject, wrongDetails)
                if (wrongDetailDbs != null) {
                    StudentDataBase.getInstance().wrongDetailDao.insertWrongDetails(wrongDetailDbs)
                }
            }
        }
    }


    /**
     * 获取该学科下所有错题
     */
    @Synchronized
    fun getWrongDetailsBySubject(subject: String, onlyMaster: Int): List<WrongDetail>? {
        // A null dao result gives null, while an empty result gives an empty list.
        val l = StudentDataBase.getInstance().wrongDetailDao.findBySubjectAndMasterOnly(subject, onlyMaster)
        return l?.let { toWrongDetails(it) }
    }

    /**
     * 获取该学科，该学期下所有错题
     */
    @Synchronized
    fun getWrongDetailsBySemester(semesterName: String, subject: String, onlyMaster: Int): List<WrongDetail>? {
        val l = StudentDataBase.getInstance().wrongDetailDao.findBySubjectMasterAndSemester(
                subject, onlyMaster, semesterName)
        return l?.let { toWrongDetails(it) }
    }

    /**
     * 获取该学科，该学期下所有错题数量
     */
    @Synchronized
    fun countBySemester(semesterName: String, subject: String, onlyMaster: Int): Long {
        // A null count from the dao is reported as 0.
        return StudentDataBase.getInstance().wrongDetailDao
                .countBySemesterNameAndSubjectAndMaster(semesterName, subject, onlyMaster) ?: 0L
    }

    /**
     * 获取该学科，该考试下所有错题数量
     */
    @Synchronized
    fun countByExam(examId: String, subject: String, onlyMaster: Int): Long {
        return StudentDataBase.getInstance().wrongDetailDao
                .countByExamIdSubjectAndMaster(examId, subject, onlyMaster) ?: 0L
    }

    /**
     * 获取该学科，该考试下所有错题
     */
    @Synchronized
    fun getWrongDetailsByExam(examId: String, subject: String, onlyMaster: Int): List<WrongDetail>? {
        // An empty subject skips the query, and an empty or null result gives null rather than an
        // empty list, unlike the subject and semester lookups.
        if (subject.isNotEmpty()) {
            val wrongDetailDbs = StudentDataBase.getInstance().wrongDetailDao
                    .findByExamIdSubjectAndMaster(examId, subject, onlyMaster)
            if (!ListUtils.isEmpty(wrongDetailDbs)) {
                return toWrongDetails(wrongDetailDbs)
            }
        }
        return null
    }

    /**
     * 将错题转换为数据库实体
     */
    fun convertToDb(subject: String, wrongDetails: List<WrongDetail>?): List<WrongDetailDb>? {
        // A null input gives null. Otherwise each WrongDetail becomes one row in the same order,
        // tagged with the subject argument. Fields copied with ?.let keep the entity's default
        // when the source is null, while plain .let copies null through.
        return wrongDetails?.map { wrongDetail ->
            WrongDetailDb().apply {
                subject.let { this.subject = it }
                wrongDetail.questionId.let { this.questionId = it }
                wrongDetail.semesterName.let { this.semesterName = it }

                wrongDetail.examName.let { this.examName = it }
                wrongDetail.examTime.let { this.examTime = it }

                // A null or empty remark list is stored as "", which toWrongDetails turns back
                // into null, so an empty list comes back as null.
                this.remark = when (ListUtils.isEmpty(wrongDetail.remark)) {
                    true -> ""
                    else -> JsonUtils.toJson(wrongDetail.remark)
                }
                this.remark2 = when (ListUtils.isEmpty(wrongDetail.remark2)) {
                    true -> ""
                    else -> JsonUtils.toJson(wrongDetail.remark2)
                }

                wrongDetail.name.let { this.name = it }
                wrongDetail.shortName.let { this.shortName = it }

                wrongDetail.score.let { this.score = it }
                wrongDetail.realScore.let { this.realScore = it }

                wrongDetail.type?.let { this.type = it }
                this.myAnswer = wrongDetail.myAnswer
                this.answer = wrongDetail.answer
                // knowledge is flattened with GreenDaoUtils and restored with decodeStringList in
                // toWrongDetails.
                this.knowledge = GreenDaoUtils.encodeStringList(wrongDetail.knowledge)

                wrongDetail.master?.let { this.master = it }
                this.notePics = GreenDaoUtils.encodeStringList(wrongDetail.notePics)
                this.noteTxt = wrongDetail.noteText

                wrongDetail.classNum?.let { this.classNum = it }
                wrongDetail.classScore?.let { this.classScore = it }
                wrongDetail.classManfen.let { this.classManFen = it }

                wrongDetail.gradeNum?.let { this.gradeNum = it }
                wrongDetail.gradeScore?.let { this.gradeScore = it }
                wrongDetail.gradeManfen.let { this.gradeManFen = it }

                this.pictures = GreenDaoUtils.encodeStringList(wrongDetail.pictures)
                this.myAnswers = GreenDaoUtils.encodeStringList(wrongDetail.myAnswerArr)
                // The model's isHideXbAnswer maps to the entity's hideXbAnswer column.
                wrongDetail.isHideXbAnswer.let { this.hideXbAnswer = it }
                // xbAnswers is a list of lists, so it is stored as one JSON string, or "" when
                // empty.
                this.xbAnswers = when (ListUtils.isEmpty(wrongDetail.xbAnswers)) {
                    true -> ""
                    else -> JsonUtils.toJson(wrongDetail.xbAnswers)
                }

                this.examId = wrongDetail.examId
                wrongDetail.examType?.let { this.examType = it }
                this.knowledges = when (ListUtils.isEmpty(wrongDetail.knowledges)) {
                    true -> ""
                    else -> JsonUtils.toJson(wrongDetail.knowledges)
                }
                wrongDetail.questionType?.let { this.questionType = it }
                wrongDetail.isNotSelect?.let { this.notSelect = it }
                this.paperId = wrongDetail.paperId
                // When the source value is null, the entity default stays. unlockXbAnswers later
                // sets this column to 2 for a paper.
                wrongDetail.paperXbAnsUnlocked?.let { this.paperXbAnsUnlocked= it }
            }
        }
    }

    /**
     * Reverses convertToDb, with one model per row in order and a null input giving null. Nullable
     * columns are applied only when non-null, so the model keeps its own defaults. The subject
     * column is not copied back.
     */
    private fun toWrongDetails(wrongDetailDbs: List<WrongDetailDb>?): List<WrongDetail>? {
        return wrongDetailDbs?.map { wrongDetailDb ->
            WrongDetail().apply {
                this.questionId = wrongDetailDb.questionId
                this.semesterName = wrongDetailDb.semesterName
                this.examName = wrongDetailDb.examName
                wrongDetailDb.examTime?.let { this.examTime = it }
                this.name = wrongDetailDb.name
                this.shortName = wrongDetailDb.shortName
                wrongDetailDb.score?.let { this.score = it }
                wrongDetailDb.realScore?.let { this.realScore = it }
                wrongDetailDb.type?.let { this.type = it }
                this.myAnswer = wrongDetailDb.myAnswer
                this.answer = wrongDetailDb.answer
                wrongDetailDb.master?.let { this.master = it }
                wrongDetailDb.classNum?.let { this.classNum = it }
                wrongDetailDb.classScore?.let { this.classScore = it }
                wrongDetailDb.classManFen?.let { this.classManfen = it }
                wrongDetailDb.gradeNum?.let { this.gradeNum = it }
                wrongDetailDb.gradeScore?.let { this.gradeScore = it }
                wrongDetailDb.gradeManFen?.let { this.gradeManfen = it }
                this.knowledge = GreenDaoUtils.decodeStringList(wrongDetailDb.knowledge)
                this.noteText = wrongDetailDb.noteTxt
                this.notePics = GreenDaoUtils.decodeStringList(wrongDetailDb.notePics)
                wrongDetailDb.hideXbAnswer?.let { this.isHideXbAnswer = it }

                // The anonymous TypeToken subclass carries the full generic type, here
                // List<MarkInfo>, so each element is parsed as that class. A null or "" column
                // gives null.
                this.remark = when (wrongDetailDb.remark.isNullOrEmpty()) {
                    true -> null
                    else -> JsonUtils.fromJson(wrongDetailDb.remark, object : TypeToken<List<MarkInfo>>() {}.type)
                }

                this.remark2 = when (wrongDetailDb.remark2.isNullOrEmpty()) {
                    true -> null
                    else -> JsonUtils.fromJson(wrongDetailDb.remark2, object : TypeToken<List<MarkInfoNew>>() {}.type)
                }
                this.pictures = when (wrongDetailDb.pictures.isNullOrEmpty()) {
                    true -> null
                    else -> JsonUtils.fromJson(wrongDetailDb.pictures, object : TypeToken<List<String>>() {}.type)
                }
                this.xbAnswers = when (wrongDetailDb.xbAnswers.isNullOrEmpty()) {
                    true -> null
                    else -> JsonUtils.fromJson(wrongDetailDb.xbAnswers, object : TypeToken<List<List<String>>>() {}.type)
                }
                this.myAnswerArr = when (wrongDetailDb.myAnswers.isNullOrEmpty()) {
                    true -> null
                    else -> JsonUtils.fromJson(wrongDetailDb.myAnswers, object : TypeToken<List<String>>() {}.type)
                }
                this.examId = wrongDetailDb.examId
                wrongDetailDb.examType?.let { this.examType = it }
                this.knowledges = when (wrongDetailDb.knowledges.isNullOrEmpty()) {
                    true -> null
                    else -> JsonUtils.fromJson(wrongDetailDb.knowledges, object : TypeToken<List<WrongDetail.KnowledgeDetail>>() {}.type)
                }

                wrongDetailDb.questionType?.let { this.questionType= it }
                wrongDetailDb.notSelect?.let { this.isNotSelect = it }
                wrongDetailDb.paperXbAnsUnlocked?.let { this.paperXbAnsUnlocked = it }

                this.paperId = wrongDetailDb.paperId
            }
        }
    }


    /**
     * Locks are taken in this order: this object, then wrongDetailDao, then inside the two calls
     * below WrongSemesterImpl and its dao, then WrongSubjectImpl. If no row matches the subject
     * and question id, nothing changes anywhere.
     */
    @Synchronized
    fun updateMaster(questionId: String, subjectName: String, master: Int) {
        synchronized(StudentDataBase.getInstance().wrongDetailDao) {

            val wrongDetailDb = StudentDataBase.getInstance().wrongDetailDao
                    .findBySubjectAndQuestionId(subjectName, questionId)

            wrongDetailDb?.let {
                it.master = master
                StudentDataBase.getInstance().wrongDetailDao.updateWrongDetail(it)
                // A null semester name is passed as "". The semester counter goes up by one when
                // master is above 0 and down by one otherwise.
                WrongSemesterImpl.updateReviewNum(it.semesterName.orEmpty(), subjectName, master)
                WrongSubjectImpl.updateNoReview(subjectName, master)
            }
        }
    }

    @Synchronized
    fun updateNote(questionId: String?, noteText: String?, notePics: List<String>?) {
        // A null or empty id returns without touching the database.
        if (questionId.isNullOrEmpty()) {
            return
        }
        // The lookup is by question id alone, not by subject. A null noteText replaces any stored
        // note with null.
        StudentDataBase.getInstance().wrongDetailDao.findByQuestionId(questionId)?.let {
            it.noteTxt = noteText
            it.notePics = GreenDaoUtils.encodeStringList(notePics)
            StudentDataBase.getInstance().wrongDetailDao.updateWrongDetail(it)
        }
    }

    @Synchronized
    fun getWrongDetail(questionId: String): WrongDetail? {
        if (questionId.isNotEmpty()) {
            // Wraps the single row in a list so toWrongDetails does the mapping, then returns its
            // only element. An empty id or a missing row gives null.
            val wrongDetailDb = StudentDataBase.getInstance().wrongDetailDao.findByQuestionId(questionId)
            wrongDetailDb?.let {
                val list = ArrayList<WrongDetailDb>()
                list.add(it)
                val toWrongDetails = com.allalix.hfs.room.student.impl.WrongDetailImpl.toWrongDetails(list)
                if (toWrongDetails == null || toWrongDetails.isEmpty()) {
                    return null
                }
                return toWrongDetails[0]
            }
        }
        return null
    }

    @Synchronized
    fun unlockXbAnswers(paperId: String) {
        // Every row of the paper is changed in memory, then saved in one batch update. A null
        // lookup result skips the update.
        StudentDataBase.getInstance().wrongDetailDao.findByPaperId(paperId)?.let {
            for (wrongDetailDb in it) {
                wrongDetailDb.paperXbAnsUnlocked = 2   //已解锁
            }
            StudentDataBase.getInstance().wrongDetailDao.updateWrongDetails(it)
        }
    }

}
