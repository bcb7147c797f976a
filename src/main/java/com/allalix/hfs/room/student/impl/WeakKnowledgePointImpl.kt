/*
 * Caches weak knowledge point information in Room, storing one row per knowledge point with the
 * subject repeated on each row. saveKnowledgePoints flattens each WeakKnowledgePointInfo into
 * rows, and loadInfo groups one subject's rows back into a single info. loadAllInfos collects the
 * distinct subjects and calls loadInfo for each one. Knowledge point ids are narrowed to Int when
 * stored and widened back to Long when loaded.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.WeakKnowledgePointDb
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo

/**
 * <pre>
 *
 *      info: 智能提分缓存存储，仅限Room操作
 *
 *      即基于Room的缓存实现
 *
**/
internal object WeakKnowledgePointImpl {

    /**
     * 初始化操作，暂时用不到
     */
    @Synchronized
    fun init() {

    }

    /**
     * 清空数据库
     */
    @Synchronized
    fun clear() {
        StudentDataBase.getInstance().getWeakKnowledgePointDao().deleteAllPoints()
    }

    @Synchronized
    fun saveKnowledgePoints(infos: List<WeakKnowledgePointInfo>?) {
        // Existing rows are not cleared first, so new rows are added alongside any rows already
        // stored.
        synchronized(StudentDataBase.getInstance().getWeakKnowledgePointDao()) {
            if (infos != null && infos.isNotEmpty()) {
                infos.forEach {
                    // An info with a null or empty knowledge list gives null here, so no insert is
                    // made for it.
                    toDbList(it)?.let {
                        StudentDataBase.getInstance().getWeakKnowledgePointDao().insertPoints(it)
                    }
                }
            }
        }
    }

    @Synchronized
    fun loadAllInfos(): List<WeakKnowledgePointInfo>? {
        synchronized(StudentDataBase.getInstance().getWeakKnowledgePointDao()) {
            val all: List<WeakKnowledgePointDb>?
                    = StudentDataBase.getInstance().getWeakKnowledgePointDao().getAllPoints()
            if (all != null && all.isNotEmpty()) {
                // 收集不重复的科目
                val allSubjects = mutableListOf<String>()
                // Keeps each distinct subject in the order it first appears and skips rows with a
                // null subject, so those rows never appear in the result; for example, the
                // subjects A, B, A give [A, B].
                all.forEach {
                    val subject = it.subject
                    if (!allSubjects.contains(subject) && subject != null) {
                        allSubjects.add(subject)
                    }
                }

                val infos = mutableListOf<WeakKnowledgePointInfo>()
                allSubjects.forEach {
                    // Makes one query per subject, reentering the locks this thread already holds,
                    // so the subjects A and B in the example cost two further queries.
                    val info = loadInfo(it)
                    if (info != null) {
                        infos.add(info)
                    }
                }

                // The result can be empty, for example when every row has a null subject, even
                // though the method returns null for an empty table.
                return infos
            }
        }
        return null
    }

    @Synchronized
    fun loadInfo(subject: String): WeakKnowledgePointInfo? {
        synchronized(StudentDataBase.getInstance().getWeakKnowledgePointDao()) {
            return toInfo(StudentDataBase.getInstance().getWeakKnowledgePointDao().getPointsBySubject(subject))
        }
    }

    /**
     * 将数据库模型转为网络模型
     */
    private fun toInfo(from: List<WeakKnowledgePointDb>?): WeakKnowledgePointInfo? {
        if (from != null && from.isNotEmpty()) {
            return WeakKnowledgePointInfo().also {
                // The subject is taken from the first row, because the query returns rows for a
                // single subject.
                it.subject = from[0].subject
                it.knowledges = from.map { db ->
                    WeakKnowledgePointInfo.KnowledgePoint().also { wk ->
                        db.score?.let { score -> wk.score = score }
                        wk.name = db.name
                        db.level?.let { level -> wk.level = level }
                        // The stored Int id is widened back to Long, and a null id leaves the
                        // KnowledgePoint default.
                        db.knowledgeId?.let { id -> wk.id = id.toLong() }
                        db.chance?.let { chance -> wk.chance = chance }
                    }
                }
            }
        }
        return null
    }

    /**
     * 将网络模型转为数据库模型
     */
    private fun toDbList(from: WeakKnowledgePointInfo?): List<WeakKnowledgePointDb>? {
        if (from != null && from.knowledges != null && from.knowledges.isNotEmpty()) {
            return from.knowledges.map { kp ->
                WeakKnowledgePointDb().also {
                    it.subject = from.subject
                    it.name = kp.name
                    it.chance = kp.chance
                    // toInt keeps only the low 32 bits of the Long, so an id outside the Int range
                    // is stored as a different number; for example, 4294967297 is stored as 1.
                    it.knowledgeId = kp.id.toInt()
                    it.level = kp.level
                    it.score = kp.score
                }
            }
        }
        return null
    }

}
