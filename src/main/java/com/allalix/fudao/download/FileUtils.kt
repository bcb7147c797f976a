/*
 * Deletes or inspects a lesson's download folder, which is named by the lesson id under
 * DownloadManager.parentFile.
 */
package com.allalix.fudao.download

import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import java.io.File

object FileUtils {

    fun deleteLessonFiles(lesson : HistoryLessonInfo){
        val file = File(DownloadManager.parentFile, lesson.lessonId)
        // The files inside are deleted first because File.delete cannot remove a non-empty folder;
        // only one level is cleared, and the delete results are not checked.
        if (file.exists() && file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    f.delete()
                }
            }
            file.delete()
        }
    }

    fun hasFiles(lesson : HistoryLessonInfo) : Boolean{
        val file = File(DownloadManager.parentFile, lesson.lessonId)
        // listFiles gives null for a missing folder, so this returns true only for an existing
        // folder with at least one entry.
        val files = file.listFiles()
        return (file.exists() && file.isDirectory && files != null && files.isNotEmpty())
    }
}
