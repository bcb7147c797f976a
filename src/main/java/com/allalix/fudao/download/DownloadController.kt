/*
 * A singleton that owns one okdownload DownloadContext for lesson playback files, kept under the
 * cache directory from DownloadUtil. init must run first, because it sets the directory, builder
 * and listener that addTask, cancelTask, pause and setTaskPriority rely on. Each added task is
 * bound into the builder and tagged with its session and lesson ids. The context is then rebuilt
 * and restarted with the shared QueueListener. status follows the controller's own calls and
 * returns to IDLE when the queue ends or on clear.
 */
package com.allalix.fudao.download

import android.util.Log
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DownloadStatus
import java.io.File
import java.util.Arrays

/**
 * 文件下载管理
 *
 */
object DownloadController {
    private var downloadContext: DownloadContext? = null

    /**
     * Both directories point to the same place after init. addTask builds under parentFile, while
     * clear and deleteTaskFile use downloadDir.
     */
    private lateinit var parentFile: File

    private var downloadDir: File? = null
    private lateinit var builder: DownloadContext.Builder
    /**
     * Every start call passes this same listener.
     */
    private var queueListener: QueueListener = QueueListener()
    private lateinit var downloadListener: DownloadContextListener

    var status: DownloadStatus = DownloadStatus.IDLE
        private set

    /**
     * A snapshot of the context's tasks, refreshed after each rebuild. getTaskCount and clear read
     * it.
     */
    private var tasks: List<DownloadTask> = ArrayList()

    fun init() {
        // At most three tasks download at once through the dispatcher.
        DownloadDispatcher.setMaxParallelRunningCount(3)
        val queueSet = DownloadContext.QueueSet()
        parentFile = DownloadUtil.getPlaybackCacheDir()
        downloadDir = parentFile
        queueSet.setParentPathFile(parentFile)
        // Progress callbacks for this context come at most every 200 ms.
        queueSet.setMinIntervalMillisCallbackProcess(200)
        //创建context
        builder = queueSet.commit()

        downloadListener = object : DownloadContextListener {

            override fun queueEnd(downloadContext: DownloadContext) {
                Log.w(TAG, "queueEnd:")
                status = DownloadStatus.IDLE
            }

            override fun taskEnd(context: DownloadContext, task: DownloadTask, cause: EndCause, realCause: Exception?, remainCount: Int) {
                Log.w(TAG, "task end:" + task.toString())
            }

        }

        builder.setListener(downloadListener)
        downloadContext = builder.build()
        // Copies the context's task array so it can be counted and cleared later.
        tasks = downloadContext!!.tasks.toList()
    }


    fun cancelTask(url: String, sessionId: String) {
        var tasks = downloadContext!!.tasks
        tasks.forEach {
            // Every task in the current context whose saved session tag equals sessionId is
            // cancelled.
            if (TagUtil.getSessionId(it).equals(sessionId)) {
                it.cancel()
            }

        }

    }

    fun addTask(url: String, lessonId: String, sessionId: String) {
        // The file is saved as lessonId/sessionId.mp4 under the cache directory, which is the same
        // path deleteTaskFile builds.
        val target = "/$lessonId"
        var task = DownloadTask.Builder(url, File(parentFile, target))//保存目录
                .setFilename(sessionId + ".mp4")//保存文件名
                .build()
        //添加任务
        builder.bindSetTask(task)
        // The tags let cancelTask match this task by session id.
        TagUtil.saveSessionId(task, sessionId)
        TagUtil.saveLessonId(task, lessonId)

        queueListener.attach(task)
        //重新创建
        builder.setListener(downloadListener)
        // The context is rebuilt to include the new task; a running context is replaced by the
        // rebuilt one.
        val oldContext = downloadContext
        downloadContext = builder.build()
        tasks = downloadContext!!.tasks.toList()
        // This uses the status from before this call. After pause, the old context has already
        // been stopped, so only a running one is stopped here.
        if (status == DownloadStatus.DOWNLOADING) {
            oldContext?.stop()
        }
        // The true argument is okdownload's serial flag, so this context's tasks run one after
        // another.
        downloadContext?.start(queueListener, true)
        status = DownloadStatus.DOWNLOADING

    }

    fun clear() {
        status = DownloadStatus.IDLE
        downloadContext?.stop()
        // Children, including lesson subfolders, are deleted with their contents, then the
        // directory itself.
        val dir = downloadDir
        // Every child is deleted recursively, then the directory itself, and each failure is only
        // logged.
        dir?.let {
            dir.list()?.forEach {
                if (!File(dir, it).deleteRecursively()) {
                    Log.w("QueueController", "delete $it failed!")
                }
            }
            if (!it.delete()) {
                Log.w("QueueController", "delete $dir failed!")
            }
        }
        // Tags are cleared on the last snapshot of tasks.
        tasks.forEach {
            TagUtil.clearTags(it)
        }

    }

    /**
     * 停止全部任务
     */
    fun pause() {
        status = DownloadStatus.PAUSE
        // This needs init to have run. stop is called only on a started context.
        if (downloadContext!!.isStarted) {
            downloadContext!!.stop()
        }

    }

    fun resume() {
        status = DownloadStatus.DOWNLOADING

        // The whole current context restarts, with every task bound so far.
        downloadContext?.start(queueListener, true)

    }

    /**
     * 获取任务数量
     */
    fun getTaskCount(): Int {
        // This counts the snapshot taken at the last rebuild or priority change.
        return tasks.size
    }

    /**
     * 删除任务文件
     */
    fun deleteTaskFile(url: String, lessonId: String, sessionId: String): Boolean {
        val target = "/$lessonId/$sessionId.mp4"
        val file = File(downloadDir, target)
        // Only that session's file is removed, and the lesson folder stays. false means the file
        // was missing or could not be deleted.
        return file.delete()

    }

    /**
     * Rebuilds the task with the new priority and binds it into a rebuilt context. It then copies
     * the old task's tags onto it, records the priority and refreshes the snapshot. The context is
     * not started here.
     */
    fun setTaskPriority(task: DownloadTask, priority: Int) {
        task.toBuilder().setPriority(priority).build().let {
            downloadContext = downloadContext!!.toBuilder().bindSetTask(it).build()
            it.setTags(task)
            TagUtil.savePriority(it, priority)
            var taskArray = downloadContext!!.tasks
            tasks = Arrays.asList(*taskArray)

        }


    }

    /**
     * The log tag used by the context listener.
     */
    private val TAG = "DownloadUtil"
}
