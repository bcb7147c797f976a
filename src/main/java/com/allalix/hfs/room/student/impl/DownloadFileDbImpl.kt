package com.allalix.hfs.room.student.impl

import android.text.TextUtils
import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.DownloadFileDb
import com.allalix.yxrequest.exam.entity.DownloadFile

object DownloadFileDbImpl {

    /**
     * The lookup and the write happen under one lock, so two concurrent saves of a new id through
     * this object cannot both take the insert branch. A null file is ignored.
     */
    @Synchronized
    fun saveDownloadFile(file: DownloadFile?) {
        file?.let { notNullFile ->
            val dbs = StudentDataBase.getInstance().downloadFileDao.getFileById(notNullFile.id)
            // Example: if no row has id "a", the query returns an empty list and the file is
            // inserted. If one row exists, every field except id is overwritten and the row is
            // updated.
            if (dbs == null || dbs.isEmpty()) {
                StudentDataBase.getInstance().downloadFileDao.insertFile(toDownloadFileDb(notNullFile)!!)
            } else {
                // If several rows share the id, only the first one returned is updated.
                val fileDb = dbs[0]
                fileDb.name = notNullFile.name
                fileDb.size = notNullFile.size
                fileDb.attribute = notNullFile.attribute
                fileDb.url = notNullFile.url
                fileDb.status = notNullFile.status
                fileDb.currentSize = notNullFile.currentSize
                fileDb.totalSize = notNullFile.totalSize
                fileDb.localPath = notNullFile.localPath
                fileDb.lastModifyTime = notNullFile.lastModifyTime
                StudentDataBase.getInstance().downloadFileDao.updateFile(fileDb)
            }
        }
    }

    @Synchronized
    fun getDownloadFile(id: String): DownloadFile? {
        // Also holds the DAO object's own monitor on top of this object's lock. Because
        // synchronized is inline, the return inside it returns from getDownloadFile. An empty id
        // skips the query and yields null.
        return synchronized(StudentDataBase.getInstance().downloadFileDao) {
            if (!TextUtils.isEmpty(id)) {
                val dbs = StudentDataBase.getInstance().downloadFileDao.getFileById(id)
                if (dbs != null && !dbs.isEmpty()) {
                    return toDownloadFile(dbs[0])
                }
            }
            null
        }
    }

    @Synchronized
    fun getAllDownloadFiles(): List<DownloadFile>? {
        val files = ArrayList<DownloadFile>()
        // Returns a non-null list, which is empty when the query yields null or no rows. Rows that
        // map to null are skipped.
        StudentDataBase.getInstance().downloadFileDao.getFilesByStatus8()?.let { filesDb ->
            filesDb.forEach {
                val file = toDownloadFile(it)
                file?.let {
                    files.add(it)
                }
            }
        }
        return files
    }

    @Synchronized
    fun getDownloadFileList(): List<DownloadFile> {
        val files = mutableListOf<DownloadFile>()
        // Same flow as getAllDownloadFiles, but reads through getFilesByStatus2.
        StudentDataBase.getInstance().downloadFileDao.getFilesByStatus2()?.let { filesDb ->
            filesDb.forEach {
                val file = toDownloadFile(it)
                file?.let {
                    files.add(it)
                }
            }
        }
        return files
    }


    /**
     * The nullable size, attribute, status, currentSize, totalSize and lastModifyTime columns are
     * copied only when non-null, so a null column leaves the DownloadFile's own default in place.
     * id, name, url and localPath are copied as stored.
     */
    private fun toDownloadFile(fileDb: DownloadFileDb?): DownloadFile? {
        fileDb?.let { it ->
            val file = DownloadFile()
            file.id = it.id
            file.name = it.name
            file.url = it.url
            file.localPath = it.localPath
            it.size?.let { size ->
                file.size = size
            }
            it.attribute?.let { attribute ->
                file.attribute = attribute
            }
            it.status?.let { status ->
                file.status = status
            }
            it.currentSize?.let { currentSize ->
                file.currentSize = currentSize
            }
            it.totalSize?.let { totalSize ->
                file.totalSize = totalSize
            }
            it.lastModifyTime?.let { lastModifyTime ->
                file.lastModifyTime = lastModifyTime
            }
            return file
        }
        return null
    }

    private fun toDownloadFileDb(file: DownloadFile?): DownloadFileDb? {
        file?.let {
            return DownloadFileDb(
                it.id,
                it.name,
                it.size,
                it.attribute,
                it.url,
                it.status,
                it.currentSize,
                it.totalSize,
                it.localPath,
                it.lastModifyTime
            )
        }
        return null
    }
}
