/*
 * Caches exercise result count items in the student database using the same save, page-read and
 * page-delete flow as the error-exercise counts. The extra step is that each item's knowledgeInfos
 * list is written to a single string column with JsonUtils.toJson and parsed back on read. Reads
 * and deletes hold both this object's lock and the DAO's monitor.
 */
package com.allalix.hfs.room.student.impl

import com.google.gson.reflect.TypeToken
import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.ExerciseResultCountDb
import com.allalix.networkmodule.utils.JsonUtils
import com.allalix.yxrequest.raise.entity.ExerciseResultItem

object ExerciseResultCountDbImpl {
    @Synchronized
    fun saveItems(itemList: List<ExerciseResultItem>) {
        val dbs = toEntities(itemList)
        dbs?.let {
            // Reached only for a non-empty list, since toEntities returns null for empty input.
            StudentDataBase.getInstance().exerciseResultCountDao.insertResultCounts(it)
        }
    }

    @Synchronized
    fun getItems(offset: Int, limit: Int): List<ExerciseResultItem>? {
        return synchronized(StudentDataBase.getInstance().exerciseResultCountDao) {
            // Returns null when the DAO yields null or no rows; otherwise returns one item per
            // row, in the order the DAO returns them.
            StudentDataBase.getInstance().exerciseResultCountDao.getResultCountsByDateTypeAndTargetType(offset, limit)?.run {
                toItems(this)
            }
        }
    }

    @Synchronized
    fun deleteItems(offset: Int, limit: Int) {
        synchronized(StudentDataBase.getInstance().exerciseResultCountDao) {
            // Passes the same offset and limit that getItems uses straight to the DAO.
            StudentDataBase.getInstance().exerciseResultCountDao.deleteResultCountsByDateTypeAndTargetType(offset, limit)
        }
    }

    /**
     * time is copied as stored. The other scalar columns are copied only when non-null, so a null
     * column keeps the item's default.
     */
    private fun toItems(itemList: List<ExerciseResultCountDb>?): List<ExerciseResultItem>? {
        itemList?.let { list ->
            if (list.isNullOrEmpty()) {
                return null
            }
            val items = ArrayList<ExerciseResultItem>()
            list.forEach {
                val item = ExerciseResultItem()
                item.time = it.time
                it.endTime?.let { endTime ->
                    item.endTime = endTime
                }
                it.startTime?.let { startTime ->
                    item.startTime = startTime
                }
                it.dateType?.let { dateType ->
                    item.dateType = dateType
                }
                it.targetType?.let { targetType ->
                    item.targetType = targetType
                }
                it.canRaise?.let { canRaise ->
                    item.canRaise = canRaise
                }
                it.practiceKnowledgeCount?.let { practiceKnowledgeCount ->
                    item.practiceKnowledgeCount = practiceKnowledgeCount
                }
                // knowledge infos are stored as a JSON string
                val infoList = JsonUtils.fromJson<List<ExerciseResultItem.KnowledgeInfo>>(
                    it.knowledgeInfos,
                    object : TypeToken<List<ExerciseResultItem.KnowledgeInfo>>() {}.type
                )
                // The parse uses a TypeToken subclass so that the List<KnowledgeInfo> element type
                // survives generic erasure and the elements come back as KnowledgeInfo objects.
                item.knowledgeInfos = infoList
                infoList?.let { knowledgeInfos ->
                    item.knowledgeInfos = knowledgeInfos
                }
                items.add(item)
            }
            return items
        }
        return null
    }


    /**
     * Public. Produces one entity per item in input order. Empty input gives null, so saveItems
     * skips the insert.
     */
    fun toEntities(itemList: List<ExerciseResultItem>): List<ExerciseResultCountDb>? {
        if (itemList.isEmpty()) {
            return null
        }
        val entities = ArrayList<ExerciseResultCountDb>()
        itemList.forEach {
            val entity = ExerciseResultCountDb()
            entity.startTime = it.startTime
            entity.endTime = it.endTime
            entity.practiceKnowledgeCount = it.practiceKnowledgeCount
            entity.canRaise = it.canRaise
            entity.dateType = it.dateType
            entity.targetType = it.targetType
            entity.time = it.time
            // Example: an item holding two KnowledgeInfo objects is stored as one JSON array
            // string with two objects, which toItems parses back into a two-element list.
            entity.knowledgeInfos = JsonUtils.toJson(it.knowledgeInfos)
            entities.add(entity)
        }
        return entities
    }

}
