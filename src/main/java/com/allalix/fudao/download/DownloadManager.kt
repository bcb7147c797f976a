/*
 * Queues lesson video downloads and starts waiting ones only while fewer than MAX_RUNNING lesson
 * queues are counted as running, tracking each lesson by id in a concurrent map. addDownload
 * registers a wrapper, and notifyDownload picks which wrappers start, in order of creation time.
 * Each wrapper builds one okdownload queue of the lesson's generated videos inside a folder named
 * by the lesson id. When that queue ends, the wrapper removes itself and triggers notifyDownload
 * again, which frees a slot. Every status change is stored in the playback data source and posted
 * on RxBus off the calling thread.
 */
package com.allalix.fudao.download

import com.github.salomonbrys.kodein.instance
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CPlaybackStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import org.jetbrains.anko.doAsync
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object DownloadManager {

    /**
     * The number of lesson queues that notifyDownload lets run side by side; started wrappers
     * count against it and paused ones do not.
     */
    private const val MAX_RUNNING = 2

    /**
     * This is resolved from the kodein container on first use, so the container must be ready
     * before any status is written or any record is removed.
     */
    private val playbackDataSource by lazy {
        kodein.instance<PlaybackDataSource>()
    }

    /**
     * This is the root folder for downloads, and each lesson gets a subfolder named by its lesson
     * id; buildContext, FileUtils and DownloadUtil.hasDownloadedVideo all build that path the same
     * way.
     */
    val parentFile: File by lazy {
        DownloadUtil.getPlaybackCacheDir()
    }

    /**
     * Holds the active wrappers by lesson id; an entry leaves when its queue ends, when it is
     * stopped or deleted, or when start finds nothing to download.
     */
    val lessonDownloadContexts = ConcurrentHashMap<String, DownloadContextWrapper>()
    /**
     * Holds wrappers whose queue ended with an ERROR or FILE_BUSY task, kept after they leave
     * lessonDownloadContexts; nothing here removes entries.
     */
    val errorContexts = ConcurrentHashMap<String, DownloadContextWrapper>()

    /**
     * This counts every wrapper in the map, whether it is running or waiting.
     */
    val downloadContextCount: Int
        get() = lessonDownloadContexts.size

    @Synchronized
    fun addDownload(lesson: HistoryLessonInfo) {
        // Lessons with no playback infos are ignored. A lesson that already has a wrapper gets no
        // second one; if that wrapper has not started, it only triggers another scheduling pass,
        // so calling again does no harm.
        if (lesson.playbackInfos != null && lesson.playbackInfos!!.isNotEmpty()) {
            val contextWrapper = lessonDownloadContexts[lesson.lessonId]
            if (contextWrapper != null) {
                if (!contextWrapper.isStarted) {
                    notifyDownload()
                }
                return
            }
            // Only the in-memory status is set here; the data source stores WAITING only when
            // notifyDownload finds no free slot.
            lesson.status = LessonDownloadStatus.WAITING.value
            lessonDownloadContexts[lesson.lessonId] = DownloadContextWrapper(lesson)
            notifyDownload()
        }
    }


    // Walks the contexts oldest first, counting running ones; waiting ones start until the limit is reached.
    @Synchronized
    private fun notifyDownload() {
        // Sorting by createdTime gives free slots to earlier lessons first. For example, with A
        // running and B and C waiting, B starts and the count reaches 2, so C is stored as
        // WAITING.
        lessonDownloadContexts.values.sortedBy {
            it.createdTime
        }.fold(0) { acc, contextWrapper ->
            if (contextWrapper.paused) {
                acc
            } else if (contextWrapper.isStarted) {
                acc + 1
            } else {
                // Waiting contexts start while the count is below MAX_RUNNING here, and waiting ones
                // after that stay WAITING.
                if (acc >= MAX_RUNNING) {
                    updateState(contextWrapper, LessonDownloadStatus.WAITING)
                    acc
                } else {
                    // start may call removeContext, which runs a nested notifyDownload on the same
                    // thread because the object lock is reentrant. The fold goes on over its
                    // sorted copy, unaffected by that removal.
                    contextWrapper.start()
                    acc + 1
                }
            }
        }
    }

    @Synchronized
    fun delete(lessonIds: List<String>) {
        // Cancelling, deleting files and writing to the data source run off the caller's thread,
        // so the method's lock does not cover this block; each lesson's removal takes it again.
        doAsync {
            for (lId in lessonIds) {
                synchronized(DownloadManager) {
                    val context = lessonDownloadContexts[lId]
                    if (context != null) {
                        // cancel sets undownloaded before stopping, so this lesson's queueEnd
                        // reports UNDOWNLOAD instead of PAUSE or COMPLETE.
                        context.cancel()
                        lessonDownloadContexts.remove(lId)
                        FileUtils.deleteLessonFiles(context.lesson)
                    }
                }
            }
            // Runs once after all removals, so the freed slots go to waiting lessons.
            notifyDownload()
            // The whole list is passed here, so records are removed even for ids that had no
            // wrapper.
            playbackDataSource.removePlaybackRecords(lessonIds)
        }
    }

    @Synchronized
    fun deleteAll() {
        // Unlike delete, this runs on the caller's thread under the lock. It cancels each wrapper
        // and deletes its folder, then clears the map and removes all collected records in one
        // call.
        val lIds = mutableListOf<String>()
        for (wrapper in lessonDownloadContexts.values) {
            lIds.add(wrapper.lesson.lessonId)
            wrapper.cancel()
            FileUtils.deleteLessonFiles(wrapper.lesson)
        }
        lessonDownloadContexts.clear()
        playbackDataSource.removePlaybackRecords(lIds)
    }


    @Synchronized
    fun stop(lessonIds: List<String>) {
        doAsync {
            // Each listed wrapper is paused and dropped from the map, so a later addDownload
            // builds a fresh wrapper with a new createdTime that sorts last. Ids that have no
            // wrapper are ignored.
            for (lId in lessonIds) {
                val context = lessonDownloadContexts[lId]
                if (context != null) {
                    context.pause()
                    lessonDownloadContexts.remove(lId)
                }
            }
            notifyDownload()
        }
    }

    /**
     * This pauses every wrapper and empties the map without calling notifyDownload, so nothing
     * restarts afterwards.
     */
    fun stopAll() {
        for (wrapper in lessonDownloadContexts.values) {
            wrapper.pause()
        }
        lessonDownloadContexts.clear()
    }

    /**
     * A wrapper calls this when its queue ends or when it has nothing to download, so the freed
     * slot passes to the next waiting lesson.
     */
    private fun removeContext(lessonId: String) {
        lessonDownloadContexts.remove(lessonId)
        notifyDownload()
    }


    private fun updateState(downloadContext: DownloadContextWrapper, state: LessonDownloadStatus) {
        // The store and the RxBus post run together on one background thread, so subscribers get
        // the event after the status is saved; progress is read at that point, not at the call.
        doAsync {
            playbackDataSource.setDownloadStatus(downloadContext.lesson.lessonId, state)
            RxBus.post(DownloadEvent(downloadContext.lesson.lessonId, downloadContext.progress, state))
        }
    }

    /**
     * Represents one lesson's download: the okdownload context built on first start, the progress
     * handler, and the flags queueEnd uses to tell why the queue stopped.
     */
    class DownloadContextWrapper(val lesson: HistoryLessonInfo) {
        val createdTime = System.currentTimeMillis()
        var handler: DefaultDownloadHandler? = null
        var context: DownloadContext? = null
        var totalSize = 0L

        /**
         * pause sets this flag and start clears it; while it is set, notifyDownload skips the
         * wrapper.
         */
        var paused = false

        /**
         * cancel sets this flag; queueEnd checks it only when there was no error and the wrapper
         * was not paused.
         */
        var undownloaded = false

        fun start() {
            if (context == null) {
                context = buildContext()
            }
            paused = false
            // When no video qualifies, totalSize stays 0, so the lesson is reported COMPLETE and
            // removed without starting any task.
            if (totalSize <= 0) {
                removeContext(lesson.lessonId)
                notifyStatus(LessonDownloadStatus.COMPLETE)
                return
            }
            // A queue that is already running is left alone, so repeated scheduling passes never
            // start it twice.
            if (context!!.isStarted) {
                return
            }
            // startOnSerial runs the lesson's tasks one after another rather than in parallel.
            context!!.startOnSerial(handler)
            lesson.status = LessonDownloadStatus.DOWNLOADING.value
            notifyStatus(LessonDownloadStatus.DOWNLOADING)
        }

        /**
         * Clears both reasons that queueEnd checks, so the next end of the queue is reported as
         * ERROR or COMPLETE.
         */
        fun resetFlags() {
            paused = false
            undownloaded = false
        }

        fun pause() {
            paused = true
            context?.stop()
            notifyStatus(LessonDownloadStatus.PAUSE)
        }

        fun cancel() {
            undownloaded = true
            context?.stop()
            notifyStatus(LessonDownloadStatus.UNDOWNLOAD)
        }

        val isStarted: Boolean
            get() {
                return context?.isStarted ?: false
            }

        val progress: Int
            get() {
                return handler?.percent ?: 0
            }

        /**
         * Adds one task, saved as sessionId.mp4, for each playback info that is generated and has
         * a positive videoSize, with progress callbacks at most every 150 ms. offset sums the
         * bytes okdownload has already recorded, so the handler starts from there. For example,
         * videos of 100 and 300 bytes with 50 already saved give totalSize 400 and offset 50.
         */
        fun buildContext() : DownloadContext {
            val lessonFile = File(parentFile, lesson.lessonId)
            val builder = DownloadContext.QueueSet()
                    .setParentPathFile(lessonFile)
                    .setMinIntervalMillisCallbackProcess(150)
                    .commit()
                    .setListener(object : DownloadContextListener {
                        // This flag lives in the listener, so it covers every task of this one
                        // queue; any failing task marks the whole lesson as ERROR.
                        var hasError = false
                        override fun taskEnd(context: DownloadContext, task: DownloadTask, cause: EndCause, e: Exception?, commandLineSize: Int) {
                            if (EndCause.ERROR == cause || EndCause.FILE_BUSY == cause) {
                                hasError = true
                            }
                        }

                        override fun queueEnd(context: DownloadContext) {
                            // The wrapper removes itself before reporting, which also starts the
                            // next waiting lesson.
                            removeContext(lesson.lessonId)
                            if (hasError) {
                                lesson.status = LessonDownloadStatus.ERROR.value
                                notifyStatus(LessonDownloadStatus.ERROR)
                                errorContexts[lesson.lessonId] = this@DownloadContextWrapper
                            }
                            else if (paused)
                                notifyStatus(LessonDownloadStatus.PAUSE)
                            else if (undownloaded)
                                notifyStatus(LessonDownloadStatus.UNDOWNLOAD)
                            else
                                notifyStatus(LessonDownloadStatus.COMPLETE)
                        }

                    })
            var offset = 0L
            for (playbackInfo in lesson.playbackInfos!!) {
                val fileName = playbackInfo.sessionId + ".mp4"
                if (CPlaybackStatus.PLAYBACK_SUCCESS_GENERATED == playbackInfo.status && playbackInfo.videoSize > 0) {
                    totalSize += playbackInfo.videoSize
                    val task = DownloadTask.Builder(playbackInfo.videoUrl, lessonFile)
                            .setFilename(fileName)
                            .build()
                    TagUtil.saveSessionId(task, playbackInfo.sessionId)
                    builder.bindSetTask(task)
                    val info = task.info
                    if (null != info) {
                        offset += info.totalOffset
                    }
                }
            }
            handler = DefaultDownloadHandler(lesson.lessonId,offset,totalSize, playbackDataSource)
            return builder.build()
        }


        /**
         * Every status goes through updateState, so it is stored and posted together off the
         * caller's thread.
         */
        private fun notifyStatus(status: LessonDownloadStatus) {
            updateState(this, status)
        }

    }
}
