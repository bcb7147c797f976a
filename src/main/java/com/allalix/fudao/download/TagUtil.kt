/*
 * Attaches a session id, lesson id and priority to an OkDownload task under three fixed integer
 * tag keys, reads the session id back, and clearTags removes all three keys.
 */
package com.allalix.fudao.download

import com.liulishuo.okdownload.DownloadTask

/** Keeps a download task's session, lesson and priority in the task's tags (written from its callers). */
object TagUtil {
    private const val KEY_SESSION_ID = 0
    private const val KEY_LESSON_ID = 1
    private const val KEY_PRIORITY = 2

    fun saveSessionId(task: DownloadTask, sessionId: String) {
        task.addTag(KEY_SESSION_ID, sessionId)
    }

    /**
     * A missing tag yields null through the nullable cast.
     */
    fun getSessionId(task: DownloadTask): String? = task.getTag(KEY_SESSION_ID) as String?

    fun saveLessonId(task: DownloadTask, lessonId: String) {
        task.addTag(KEY_LESSON_ID, lessonId)
    }

    fun savePriority(task: DownloadTask, priority: Int) {
        task.addTag(KEY_PRIORITY, priority)
    }

    fun clearTags(task: DownloadTask) {
        task.removeTag(KEY_SESSION_ID)
        task.removeTag(KEY_LESSON_ID)
        task.removeTag(KEY_PRIORITY)
    }
}
