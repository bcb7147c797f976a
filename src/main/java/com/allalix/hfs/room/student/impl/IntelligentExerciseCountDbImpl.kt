/*
 * Persists intelligent-exercise count records in the student Room database, and reads or deletes
 * them by a start and end time pair. Each public call locks this object and then the DAO. It then
 * either hands the DAO entity rows built by convertToDbs, or turns the DAO's rows back into
 * request-layer items with convertToItems. The difficulty list has no column of its own: it is
 * written as a JSON string and parsed back on read.
 */
package com.allalix.hfs.room.student.impl

import com.google.gson.reflect.TypeToken
import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.IntelligentExerciseCountDb
import com.allalix.networkmodule.utils.JsonUtils
import com.allalix.yxrequest.raise.entity.IntelligentExerciseCountItem

object IntelligentExerciseCountDbImpl {

    /**
     * A null or empty list makes convertToDbs return null, so nothing is inserted and the DAO
     * insert is never called.
     */
    @Synchronized
    fun saveItems(items: List<IntelligentExerciseCountItem>?) {
        StudentDataBase.getInstance().intelligentExerciseCountDao.run {
            synchronized(this) {
                convertToDbs(items)?.let {
                    insertIntelligentExerciseCounts(it)
                }
            }
        }
    }

    /**
     * Returns null both when the DAO returns null and when it returns no rows, because
     * convertToItems maps an empty list to null, so callers never receive an empty list.
     */
    @Synchronized
    fun getCountsInRange(startTime: Int, endTime: Int): List<IntelligentExerciseCountItem>? {
        StudentDataBase.getInstance().intelligentExerciseCountDao.run {
            synchronized(this) {
                return getIntelligentExerciseCounts(startTime, endTime)?.let {
                    convertToItems(it)
                }
            }
        }
    }

    @Synchronized
    fun deleteCountsInRange(startTime: Int, endTime: Int) {
        StudentDataBase.getInstance().intelligentExerciseCountDao.run {
            synchronized(this) {
                deleteIntelligentExerciseCounts(startTime, endTime)
            }
        }
    }

    /**
     * Builds one item per row, in row order. Nullable columns are copied only when set, so a null
     * column leaves the item's own default in place, while time is copied as is.
     */
    private fun convertToItems(dbs: List<IntelligentExerciseCountDb>?): List<IntelligentExerciseCountItem>? {
        if (dbs.isNullOrEmpty()) return null
        return mutableListOf<IntelligentExerciseCountItem>().also { items ->
            for (db in dbs) {
                items.add(IntelligentExerciseCountItem().also { item ->
                    item.time = db.time
                    db.endTime?.let { item.endTime = it }
                    db.startTime?.let { item.startTime = it }
                    db.dateType?.let { item.dateType = it }
                    db.practiceQuestionCount?.let { item.practiceQuestionCount = it }
                    db.practiceRightCount?.let { item.practiceRightCount = it }
                    db.practiceWrongCount?.let { item.practiceWrongCount = it }
                    db.targetType?.let { item.targetType = it }

                    // The anonymous TypeToken subclass keeps the full List<DifficultyInfo> type,
                    // which a plain class literal would lose to erasure, so the JSON can be parsed
                    // into DifficultyInfo elements.
                    val infoList = JsonUtils.fromJson<List<IntelligentExerciseCountItem.DifficultyInfo>>(db.difficultyInfos,
                            object : TypeToken<List<IntelligentExerciseCountItem.DifficultyInfo>>() {}.type)
                    item.difficultyInfos = infoList
                    infoList?.let {
                        item.difficultyInfos = it
                    }
                })
            }
        }
    }

    /**
     * Every item becomes exactly one row, with its difficultyInfos list serialised to a JSON
     * string by JsonUtils.
     */
    private fun convertToDbs(items: List<IntelligentExerciseCountItem>?): List<IntelligentExerciseCountDb>? {
        if (items.isNullOrEmpty()) return null
        return mutableListOf<IntelligentExerciseCountDb>().also { dbs ->
            for (item in items) {
                dbs.add(IntelligentExerciseCountDb(
                        startTime = item.startTime,
                        endTime = item.endTime,
                        practiceQuestionCount = item.practiceQuestionCount,
                        practiceRightCount = item.practiceRightCount,
                        practiceWrongCount = item.practiceWrongCount,
                        difficultyInfos = JsonUtils.toJson(item.difficultyInfos),
                        time = item.time,
                        dateType = item.dateType,
                        targetType = item.targetType
                ))
            }
        }
    }
}
