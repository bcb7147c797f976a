/*
 * Caches the user's subscribed columns (ColumnDetail) in Room. saveColumns converts the columns
 * into rows and inserts them, loadColumns reads every row back, remove deletes one row by id and
 * clear deletes them all. Every public method is synchronized on this object and also locks the
 * DAO instance, so the reads and writes here do not interleave. saveColumns does not clear
 * existing rows before inserting.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.SubscribeColumnDb
import com.allalix.yxrequest.column.entity.ColumnDetail

/**
 * <pre>
 *
 *      info: 订阅专栏实现类仅限Room操作
 *
</pre> *
 */
internal object SubscribeColumnImpl {

    /**
     * 初始化操作
     */
    @Synchronized
    fun init() {
    }

    /**
     * 清空数据库
     */
    @Synchronized
    fun clear() {
        synchronized(StudentDataBase.getInstance().getSubscribeColumnDao()) {
            StudentDataBase.getInstance().getSubscribeColumnDao().deleteAllColumns()
        }
    }

    /* 以下是所有的实现方法 */

    @Synchronized
    fun remove(id: String?) {
        synchronized(StudentDataBase.getInstance().getSubscribeColumnDao()) {
            // A null or empty id is ignored rather than passed to the delete.
            if (!id.isNullOrEmpty()) {
                StudentDataBase.getInstance().getSubscribeColumnDao().deleteColumnById(id)
            }
        }
    }

    @Synchronized
    fun loadColumns(): MutableList<ColumnDetail>? {
        synchronized(StudentDataBase.getInstance().getSubscribeColumnDao()) {
            // The whole table is read, and the rows are returned in the order the DAO gives them.
            val dbList = StudentDataBase.getInstance().getSubscribeColumnDao().getAllColumns()
            if (dbList != null && dbList.isNotEmpty()) {
                // toColumnList is reached only with a non-empty list, and an empty or null table
                // gives null.
                return toColumnList(dbList)
            }
        }
        return null
    }

    @Synchronized
    fun saveColumns(columns: List<ColumnDetail>?) {
        synchronized(StudentDataBase.getInstance().getSubscribeColumnDao()) {
            // A null or empty input makes no DAO call at all.
            if (columns != null && columns.isNotEmpty()) {
                val dbList = toDbList(columns)
                if (dbList != null && dbList.isNotEmpty()) {
                    StudentDataBase.getInstance().getSubscribeColumnDao().insertColumns(dbList)
                }
            }
        }
    }
    /**
     * 将网络模型转为数据库模型
     */
    private fun toDbList(from: List<ColumnDetail>?): List<SubscribeColumnDb>? {
        // Each column maps to exactly one row, so the result is the same size as the input, and
        // any null fields are stored as null.
        if (from != null && from.isNotEmpty()) {
            return from.map {
                SubscribeColumnDb().also { db ->
                    db.id = it.id
                    db.name = it.name
                    db.avatar = it.avatar
                    db.category = it.category
                    db.description = it.description
                    db.price = it.price
                    db.isCharge = it.isCharge
                    db.articleTotal = it.articleTotal
                }
            }
        }
        return null
    }

    /**
     * 将数据库模型转为网络模型
     */
    private fun toColumnList(from: List<SubscribeColumnDb>): MutableList<ColumnDetail>? {
        // The caller already guarantees a non-empty list, so the null return here is only a
        // fallback.
        if (from.isNotEmpty()) {
            return from.map {
                ColumnDetail().also { column ->
                    column.id = it.id
                    column.name = it.name
                    column.avatar = it.avatar
                    // category, price, isCharge and articleTotal are assigned only when stored, so
                    // a null column leaves the ColumnDetail default, while id, name, avatar and
                    // description are always copied.
                    it.category?.let { category -> column.category = category }
                    column.description = it.description
                    it.price?.let { price -> column.price = price }
                    it.isCharge?.let { charge -> column.isCharge = charge }
                    it.articleTotal?.let { total -> column.articleTotal = total }
                }
            }.toMutableList()
        }
        return null
    }

}
