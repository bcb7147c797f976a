/*
 * Caches an exam paper's analysis in the student Room database in two parts: one analysis row
 * holding the paper's two unlock flags, and one detail row per question. saveDetail replaces both
 * parts, with buildDb writing the question rows through saveQuestions before the analysis row is
 * inserted. getDetail reverses this, turning the analysis row back into a PaperQuestionDetail and
 * attaching the stored questions. Extension functions convert between QuestionListBean and
 * PaperQuestionDetailDb, flattening lists into encoded strings or JSON and parsing them back, and
 * public methods are @Synchronized on this object so calls run one at a time.
 */
package com.allalix.hfs.room.student.impl

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.PaperQuestionAnalysisDb
import com.allalix.hfs.room.student.entities.PaperQuestionDetailDb
import com.allalix.hfs.room.utils.GreenDaoUtils
import com.allalix.networkmodule.utils.JsonUtils
import com.allalix.utils.ListUtils
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail.QuestionListBean
import com.allalix.yxrequest.wrongItems.entity.MarkInfo
import com.allalix.yxrequest.wrongItems.entity.MarkInfoNew

object PaperQuestionAnalysisDbImpl {

    /**
     * The delete matches paperId alone, so analysis rows for that paper under any exam go, while
     * question rows are cleared only for this exam and paper inside saveQuestions. When detail is
     * null the analysis row is still deleted, nothing is inserted and stored question rows are
     * left as they were.
     */
    @Synchronized
    fun saveDetail(examId: String, paperId: String, detail: PaperQuestionDetail?) {
        synchronized(StudentDataBase.getInstance().paperQuestionAnalysisDao) {
            StudentDataBase.getInstance().paperQuestionAnalysisDao.deleteAnalysisByPaperId(paperId)

            buildDb(examId, paperId, detail)?.let {
                StudentDataBase.getInstance().paperQuestionAnalysisDao.insertAnalysis(it)
            }
        }
    }

    /**
     * Returns null when no analysis row matches paperId and examId; otherwise the flags come from
     * that row and questionList holds every stored question row, itself null when there are none.
     */
    @Synchronized
    fun getDetail(examId: String, paperId: String): PaperQuestionDetail? {
        return toDetail(StudentDataBase
                .getInstance()
                .paperQuestionAnalysisDao
                .getAnalysisByPaperAndExam(paperId, examId))
                ?.let {
                    it.apply {
                        questionList = getQuestions(examId, paperId, true)
                    }
                }
    }

    /**
     * Building the row has a side effect: the apply block replaces the stored questions, so
     * question rows are written before the caller inserts the returned analysis row.
     */
    private fun buildDb(examId: String, paperId: String, detail: PaperQuestionDetail?): PaperQuestionAnalysisDb? =
            detail?.let {
                PaperQuestionAnalysisDb(paperId, examId, it.xbAnsUnlocked, it.questionStatUnlocked)
                        .apply {
                            saveQuestions(examId, paperId, it.questionList)
                        }
            }

    /**
     * The !! calls require both flags to have been stored non-null; a row with a null flag throws
     * here.
     */
    private fun toDetail(db: PaperQuestionAnalysisDb?): PaperQuestionDetail? =
            db?.let {
                PaperQuestionDetail().apply {
                    xbAnsUnlocked = db.xbAnsUnlocked!!
                    questionStatUnlocked = db.questionStatUnlocked!!
                }
            }

    /**
     * The delete runs first and unconditionally, so a null list leaves this exam and paper with no
     * question rows.
     */
    @Synchronized
    private fun saveQuestions(examId: String, paperId: String, list: List<QuestionListBean>?) {
        StudentDataBase.getInstance().paperQuestionDetailDao.deleteDetailsByPaperAndExam(paperId, examId)
        if (list == null) {
            return
        }
        toDbQuestions(examId, paperId, list)?.let {
            StudentDataBase.getInstance().paperQuestionDetailDao.insertDetails(it)
        }
    }

    /**
     * answers true reads every stored question row for the exam and paper; false reads what
     * getWrongDetailsByPaperAndExam selects. Either way no rows comes back as null, not an empty
     * list.
     */
    @Synchronized
    fun getQuestions(examId: String, paperId: String, answers: Boolean): List<QuestionListBean>? =
            if (answers) {
                queryQuestionListWithAnswers(examId, paperId)
            } else {
                queryQuestionList(examId, paperId)
            }

    @Synchronized
    private fun queryQuestionList(examId: String, paperId: String): List<QuestionListBean>? =
            StudentDataBase.getInstance()
                    .paperQuestionDetailDao
                    .getWrongDetailsByPaperAndExam(paperId, examId)
                    .toQuestionBeans()

    @Synchronized
    private fun queryQuestionListWithAnswers(examId: String, paperId: String): List<QuestionListBean>? =
            StudentDataBase.getInstance()
                    .paperQuestionDetailDao
                    .getDetailsByPaperAndExam(paperId, examId)
                    .toQuestionBeans()

    /**
     * Returns null only for a null list; an empty list gives an empty result, which saveQuestions
     * passes on to insertDetails.
     */
    private fun toDbQuestions(examId: String, paperId: String, list: List<QuestionListBean>?): List<PaperQuestionDetailDb>? {
        if (list == null) {
            return null

        } else {
            val result = ArrayList<PaperQuestionDetailDb>()
            list.forEach {
                result.add(it.toDbQuestion(examId, paperId))
            }
            return result
        }
    }

    /**
     * Null and empty inputs both map to null, so callers must read null as no questions.
     */
    private fun List<PaperQuestionDetailDb>?.toQuestionBeans(): List<QuestionListBean>? =
            if (isNullOrEmpty()) {
                null
            } else {
                ArrayList<QuestionListBean>().apply {
                    this@toQuestionBeans?.forEach {
                        add(it.toQuestionBean())
                    }
                }
            }

    /**
     * Nullable numeric columns are copied only when present, so a missing value leaves the bean's
     * default in place. JSON columns are parsed with Gson TypeToken types so nested element types
     * survive; an empty list stored by toDbQuestion as an empty string still reaches fromJson.
     */
    private fun PaperQuestionDetailDb.toQuestionBean(): QuestionListBean =
            QuestionListBean().apply {
                id = questionId
                name = this@toQuestionBean.name
                this@toQuestionBean.score?.let { score = it.toFloat() }
                this@toQuestionBean.manfen?.let { manfen = it.toFloat() }
                notSelect?.let { setNotSelect(it) }
                this@toQuestionBean.type?.let { type = it.toInt() }
                this@toQuestionBean.additionalType?.let { additionalType = it.toInt() }
                pictures = GreenDaoUtils.decodeStringList(this@toQuestionBean.pictures)
                myAnswer = this@toQuestionBean.myAnswer
                answer = this@toQuestionBean.answer
                myAnswerPics = GreenDaoUtils.decodeStringList(this@toQuestionBean.myAnswerPics)
                hideXbAnswer?.let { setHideXbAnswer(it) }
                notePics = GreenDaoUtils.decodeStringList(this@toQuestionBean.notePics)
                noteText = this@toQuestionBean.noteText
                this@toQuestionBean.classScoreRate?.let { classScoreRate = it.toFloat() }
                this@toQuestionBean.gradeScoreRate?.let { gradeScoreRate = it.toFloat() }
                this@toQuestionBean.difficulty?.let { difficulty = it.toInt() }

                this@toQuestionBean.xbAnswerPics?.let {
                    xbAnswerPics = JsonUtils.fromJson<List<List<String>>>(it, object : TypeToken<List<List<String>>>() {}.type)
                }
                this@toQuestionBean.remark?.let {
                    remark = JsonUtils.fromJson<List<MarkInfo>>(it, object : TypeToken<List<MarkInfo>>() {}.type)
                }
                this@toQuestionBean.remark2?.let {
                    remark2 = JsonUtils.fromJson<List<MarkInfoNew>>(it, object : TypeToken<List<MarkInfoNew>?>() {}.type)
                }
                this@toQuestionBean.classAnswerDetails?.let {
                    classAnswerDetails = JsonUtils.fromJson<List<QuestionListBean.ClassAnswerDetailsBean>>(it, object : TypeToken<List<QuestionListBean.ClassAnswerDetailsBean>>() {}.type)
                }
            }

    /**
     * Arguments are positional and must follow the PaperQuestionDetailDb constructor order. Empty
     * JSON-backed lists are stored as an empty string. The boolean after difficulty is true only
     * when manfen is positive and above score: manfen 10, score 6 gives true; manfen 10, score 10
     * gives false; manfen 0 gives false.
     */
    private fun QuestionListBean.toDbQuestion(examId: String, paperId: String): PaperQuestionDetailDb =
            PaperQuestionDetailDb(id, examId, paperId, name, score, manfen, isNotSelect, type, additionalType, GreenDaoUtils.encodeStringList(pictures),
                    myAnswer, answer, GreenDaoUtils.encodeStringList(myAnswerPics), if (ListUtils.isEmpty(xbAnswerPics)) {
                ""
            } else JsonUtils.toJson(xbAnswerPics), GreenDaoUtils.encodeStringList(notePics), noteText,
                    if (ListUtils.isEmpty(remark)) {
                        ""
                    } else JsonUtils.toJson(remark),
                    if (ListUtils.isEmpty(remark2)) {
                        ""
                    } else JsonUtils.toJson(remark2),
                    classScoreRate, gradeScoreRate, if (ListUtils.isEmpty(classAnswerDetails)) {
                ""
            } else JsonUtils.toJson(classAnswerDetails),
                    difficulty, manfen > 0 && manfen > score, isHideXbAnswer)

    /**
     * Matches questionId alone, ignoring exam and paper; null when no row matches.
     */
    @Synchronized
    fun findQuestion(questionId: String): QuestionListBean? =
            StudentDataBase.getInstance()
                    .paperQuestionDetailDao
                    .getDetailByQuestionId(questionId)?.toQuestionBean()

    /**
     * An empty questionId is ignored; otherwise updateNote receives the new myAnswer and the
     * encoded myAnswerPics for rows with that questionId.
     */
    @Synchronized
    fun updateQuestionAnswers(questionId: String, myAnswer: String?, myAnswerPics: List<String>?) {
        if (TextUtils.isEmpty(questionId)) {
            return
        }
        StudentDataBase.getInstance().paperQuestionDetailDao.updateNote(myAnswer,
                GreenDaoUtils.encodeStringList(myAnswerPics), questionId)
    }

    /**
     * Writes 2 to xbAnsUnlocked of the row matching this paper and exam.
     */
    @Synchronized
    fun unlockAnalysis(examId: String, paperId: String) {
        StudentDataBase.getInstance().paperQuestionAnalysisDao.updateXbAnsUnlocked(2, paperId, examId)
    }

    /**
     * Writes 2 to questionStatUnlocked of the row matching this paper and exam.
     */
    @Synchronized
    fun lockAnalysis(examId: String, paperId: String) {
        StudentDataBase.getInstance().paperQuestionAnalysisDao.updateQuestionStatUnlocked(2, paperId, examId)
    }
}
