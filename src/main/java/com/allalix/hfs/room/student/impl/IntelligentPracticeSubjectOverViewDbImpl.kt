/*
 * Stores the per-subject intelligent practice overviews in the student database and rebuilds them
 * on read. saveOverViews maps request-layer views to entity rows and inserts them, getOverViews
 * reads all rows back, and clear empties the table. Conversion in both directions drops null
 * entries, and a null or empty list on either side becomes null.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.IntelligentPracticeSubjectOverViewDb
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView

object IntelligentPracticeSubjectOverViewDbImpl {

    /**
     * Unlike saveOverViews and getOverViews, this takes only the lock on this object and does not
     * also lock the DAO.
     */
    @Synchronized
    fun clear() {
        StudentDataBase.getInstance().intelligentPracticeSubjectOverViewDao.run {
            deleteAllSubjectOverViews()
        }
    }

    /**
     * A null or empty list inserts nothing. Null entries inside a non-empty list are dropped
     * before insertion, so a list of only nulls reaches the DAO as an empty list.
     */
    @Synchronized
    fun saveOverViews(dbViews: List<IntelligentSubjectOverView.SubjectOverView>?) {
        StudentDataBase.getInstance().intelligentPracticeSubjectOverViewDao.run {
            synchronized(this) {
                convertToDbs(dbViews)?.let {
                    insertSubjectOverViews(it)
                }
            }
        }
    }

    /**
     * Returns null when the table has no rows, never an empty list.
     */
    @Synchronized
    fun getOverViews(): List<IntelligentSubjectOverView.SubjectOverView>? {
        StudentDataBase.getInstance().intelligentPracticeSubjectOverViewDao.run {
            synchronized(this) {
                return getAllSubjectOverViews()?.let {
                    convertToViews(it)
                }
            }
        }
    }

    private fun convertToViews(dbViews: List<IntelligentPracticeSubjectOverViewDb>?): List<IntelligentSubjectOverView.SubjectOverView>? {
        if (dbViews.isNullOrEmpty()) return null
        return mutableListOf<IntelligentSubjectOverView.SubjectOverView>().also { views ->
            for (dbView in dbViews) {
                convertToView(dbView)?.let {
                    views.add(it)
                }
            }
        }
    }

    /**
     * Returns null only for a null row; otherwise the return inside let exits with the built view.
     * Null columns leave the view's defaults, the weakKnowledgeSize column maps to
     * weakKnowledgePointSize, and both latest practice ids are copied even when null.
     */
    private fun convertToView(dbView: IntelligentPracticeSubjectOverViewDb?): IntelligentSubjectOverView.SubjectOverView? {
        dbView?.let { db ->
            return IntelligentSubjectOverView.SubjectOverView().also { view ->
                db.weakKnowledgePointScore?.let { view.weakKnowledgePointScore = it }
                db.weakKnowledgeSize?.let { view.weakKnowledgePointSize = it }
                db.tryLeft?.let { view.tryLeft = it }
                db.isJoined?.let { view.isJoined = it }
                view.latestUnfinishedPracticeId = db.latestUnfinishedPracticeId
                view.latestFinishedPracticeId = db.latestFinishedPracticeId
                db.planMemberNum?.let { view.planMemberNum = it }
                db.subject?.let { view.subject = it }
            }
        }
        return null
    }

    private fun convertToDbs(views: List<IntelligentSubjectOverView.SubjectOverView>?): List<IntelligentPracticeSubjectOverViewDb>? {
        if (views.isNullOrEmpty()) return null
        return mutableListOf<IntelligentPracticeSubjectOverViewDb>().also { dbs ->
            for (view in views) {
                convertToDb(view)?.let {
                    dbs.add(it)
                }
            }
        }
    }

    /**
     * Mirrors convertToView field for field, writing weakKnowledgePointSize into the
     * weakKnowledgeSize column; only a null view yields null.
     */
    private fun convertToDb(view: IntelligentSubjectOverView.SubjectOverView?): IntelligentPracticeSubjectOverViewDb? {
        view ?: return null
        return IntelligentPracticeSubjectOverViewDb(
                subject = view.subject,
                tryLeft = view.tryLeft,
                planMemberNum = view.planMemberNum,
                isJoined = view.isJoined,
                latestUnfinishedPracticeId = view.latestUnfinishedPracticeId,
                latestFinishedPracticeId = view.latestFinishedPracticeId,
                weakKnowledgeSize = view.weakKnowledgePointSize,
                weakKnowledgePointScore = view.weakKnowledgePointScore
        )
    }
}
