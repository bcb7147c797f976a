/*
 * Caches error-exercise count items in the student database. saveItems converts them with
 * toEntities and inserts them in one batch. getItems reads a page by offset and limit and converts
 * it back with toItems, and deleteItems removes by the same two arguments. Reads and deletes hold
 * both this object's lock and the DAO's monitor.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.ErrorExerciseCountDb
import com.allalix.yxrequest.raise.entity.ErrorExerciseCountItem

object ErrorExerciseCountDbImpl {
    @Synchronized
    fun saveItems(itemList: List<ErrorExerciseCountItem>) {
        // An empty list makes toEntities return null, so nothing is inserted.
        val dbs = toEntities(itemList)
        dbs?.let {
            StudentDataBase.getInstance().errorExerciseCountDao.insertCounts(it)
        }
    }

    @Synchronized
    fun getItems(offset: Int, limit: Int): List<ErrorExerciseCountItem>? {
        return synchronized(StudentDataBase.getInstance().errorExerciseCountDao) {
            // offset and limit are passed through unchanged. The result is null both when the DAO
            // returns null and when it returns no rows, because toItems maps an empty list to
            // null.
            StudentDataBase.getInstance().errorExerciseCountDao.getCountsByDateTypeAndTargetType(offset, limit)?.run {
                toItems(this)
            }
        }
    }

    @Synchronized
    fun deleteItems(offset: Int, limit: Int) {
        synchronized(StudentDataBase.getInstance().errorExerciseCountDao) {
            // Takes the same offset and limit arguments as getItems and hands them straight to the
            // DAO.
            StudentDataBase.getInstance().errorExerciseCountDao.deleteCountsByDateTypeAndTargetType(offset, limit)
        }
    }

    /**
     * time is copied as stored. Every other column is copied only when non-null, leaving the
     * item's defaults in place otherwise.
     */
    private fun toItems(itemList: List<ErrorExerciseCountDb>?): List<ErrorExerciseCountItem>? {
        itemList?.let { list ->
            if (list.isNullOrEmpty()) {
                return null
            }
            val items = ArrayList<ErrorExerciseCountItem>()
            list.forEach {
                val item = ErrorExerciseCountItem()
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
                it.addNoteCount?.let { addNoteCount ->
                    item.addNoteCount = addNoteCount
                }
                it.cuotiUsageCount?.let { cuotiUsageCount ->
                    item.cuotiUsageCount = cuotiUsageCount
                }
                it.masterCuotiCount?.let { masterCuotiCount ->
                    item.masterCuotiCount = masterCuotiCount
                }
                items.add(item)
            }
            return items
        }
        return null
    }


    /**
     * Public. Produces one entity per item in input order, copying every field. Empty input gives
     * null rather than an empty list.
     */
    fun toEntities(itemList: List<ErrorExerciseCountItem>): List<ErrorExerciseCountDb>? {
        if (itemList.isEmpty()) {
            return null
        }
        val entities = ArrayList<ErrorExerciseCountDb>()
        itemList.forEach {
            val entity = ErrorExerciseCountDb()
            entity.addNoteCount = it.addNoteCount
            entity.cuotiUsageCount = it.cuotiUsageCount
            entity.masterCuotiCount = it.masterCuotiCount
            entity.startTime = it.startTime
            entity.endTime = it.endTime
            entity.time = it.time
            entity.dateType = it.dateType
            entity.targetType = it.targetType
            entities.add(entity)
        }
        return entities
    }

}
