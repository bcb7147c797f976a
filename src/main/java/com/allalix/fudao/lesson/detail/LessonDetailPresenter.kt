/*
 * Drives the lesson detail screen by loading one lesson record, merging in locally stored download
 * status and homework click time, then handing the first lesson to the view before the resource
 * config is requested. Downloading builds a history-lesson record from the lesson, uploads it
 * through the playback data source, and queues it with DownloadManager only when playback entries
 * come back. Download status checks run in the background through doAsync. The data sources
 * default to kodein instances and can be replaced through the constructor.
 */
package com.allalix.fudao.lesson.detail

import com.github.salomonbrys.kodein.instance
import com.umeng.socialize.utils.DeviceConfig
import com.allalix.fudao.download.DownloadManager
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonsParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.ConfigDataSource
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.toast
import timber.log.Timber
import java.util.concurrent.Callable

class LessonDetailPresenter(override val view: LessonDetailContract.View,
                            private val configDataSource: ConfigDataSource = kodein.instance(),
                            internal val playbackDataSource: PlaybackDataSource = kodein.instance(),
                            internal val homeworkDataSource: HomeworkDataSource = kodein.instance(),
                            internal val lessonDataSource: LessonDataSource = kodein.instance()) :
        LessonDetailContract.Presenter {
    override fun pauseDownload(lessonId: String) {
        DownloadManager.stop(listOf(lessonId))
    }

    override fun loadLessonInfo(lessonId: String) {
        lessonDataSource.getLessonsRecord(LessonsParam(listOf(lessonId)))
                .subscribeOn(Schedulers.io())
                .map {
                    // The map step runs on the io scheduler, so these local lookups stay off the
                    // main thread. If the response has no data, the non-null assertion throws, and
                    // RxJava sends that exception downstream as an error.
                    it.data!!.lessonInfo.forEach { shln ->
                        playbackDataSource.getHistoryLesson(shln.lessonId)?.apply {
                            shln.state = LessonDownloadStatus.of(status)
                        }
                        shln.homework.checkedHomeworkClickTime = homeworkDataSource.getLastClickTime(shln.homework.id)
                    }
                    it
                }
                .uiSubscribeBy(onError = {
                    Timber.e(it)
                }, onFail = {
                    DeviceConfig.context.toast(it.msg)
                }, onNext = {
                    if (it.lessonInfo.isNotEmpty()) {
                        // The config is requested only after a lesson is shown. An empty lesson
                        // list skips both steps silently.
                        view.onGetLessonInfo(it.lessonInfo[0])
                        loadConfig(lessonId)
                    }
                })
    }

    override fun loadConfig(lessonId: String) {
        // The callback holds this presenter and goes to the finally handler together with the
        // lesson id, so it runs whether the config fetch succeeds or fails.
        val callback = LessonDetailPresenterGetLessonResourceClosure(this)
        configDataSource.fetchLessonResourceConfig().uiSubscribeBy(onError = LessonDetailPresenterGetLessonResourceClosure3,
                onFinally = LessonDetailPresenterGetLessonResourceClosure5(callback, lessonId),
                onFail = LessonDetailPresenterGetLessonResourceClosure4, onNext = {
            view.onGetConfig(it)
        })
    }

    override fun checkDownloadStatus(lesson: StudentHistoryLessonNew) {
        doAsync(task = LessonDetailPresenterGetLessonDownloadStatusClosure(this, lesson))
    }

    override fun downloadLesson(lesson: StudentHistoryLessonNew) {
        view.showProgress("正在获取回放...")
        // fromCallable delays building the record until subscription and lets an exception thrown
        // here reach onError.
        Flowable.fromCallable(Callable {
            HistoryLessonInfo(lesson.name, lesson.lessonType.value, lesson.subject.text, lesson.lessonId, lesson.startTime, lesson.teacherInfo.familyName,
                    lesson.order, sessionIds = lesson.sessionsInfo.joinToString { it.id.toString() })
        }).flatMap {
            playbackDataSource.uploadHistoryLesson(it)
        }.uiSubscribeBy(onError = {
            view.toast(it.messageOrDefault())
        }, onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.toast(it.msg)
        }, onNext = {
            if (it.playbackInfos?.isNotEmpty() == true) {
                DownloadManager.addDownload(it)
            } else {
                view.toast("该课程不支持下载，请在线观看")
            }
        })
    }
}
