/*
 * Shows a paged list of a student's past lessons, filtered by time and subject, and marks each one
 * with its local download state. It also starts and pauses playback downloads. The select methods
 * store a filter and call refreshLessons. refreshLessons resets the shared pagination and loads
 * the first page, and loadMoreLessons then reads later pages from that same pagination object.
 * Each page goes through mapDownloadStatus on the io scheduler before the view receives it. Every
 * subscription is added to the view's composite disposable.
 */
package com.allalix.fudao.historylesson

import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.download.DownloadManager
import com.allalix.fudao.download.FileUtils
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import com.allalix.hfs.fudao.mvp.models.HistoryLessonPagination
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class HistoryLessonsPresenter(
        override val view: HistoryLessonsContract.View,
        private val lessonDataSource: LessonDataSource = kodein.instance(),
        private val homeworkDataSource: HomeworkDataSource = kodein.instance(),
        private val playbackDataSource: PlaybackDataSource = kodein.instance()
) : HistoryLessonsContract.Presenter {


    /**
     * Both filters are null until a select call sets them, and only buildHistoryFlowable reads
     * them.
     */
    private var keyword: String? = null
    private var subjectId: String? = null

    /**
     * Created on first access and then shared by refresh and load-more. Its page position,
     * isReachedEnd and totalCount therefore reflect whichever of those last ran, until
     * buildHistoryFlowable resets it.
     */
    private val historyLessonPagination: HistoryLessonPagination<StudentHistoryLessonNew> by lazy {
        lessonDataSource.getStudentHistoryLessons(PAGE_SIZE)
    }

    /**
     * A filter change always triggers a full refresh, so the list restarts from the first page
     * instead of appending.
     */
    override fun selectTime(keyword: String?) {
        this.keyword = keyword
        refreshLessons()
    }

    override fun selectSubject(subjectId: String?) {
        this.subjectId = subjectId
        refreshLessons()
    }


    /**
     * Turns the lesson into a HistoryLessonInfo and sends it through uploadHistoryLesson. A
     * download is queued only when the result's playbackInfos is non-null and non-empty; otherwise
     * a toast is shown. sessionIds uses joinToString's default separator, so session ids 3 and 7
     * become "3, 7". The progress indicator is dismissed in onFinally.
     */
    override fun openLessonDetail(lesson: StudentHistoryLessonNew) {
        view.showProgress("\u6b63\u5728\u83b7\u53d6\u56de\u653e...")
        Flowable
                .fromCallable {
                    HistoryLessonInfo(name = lesson.name,
                            lessonType = lesson.lessonType.value,
                            subject = lesson.subject.text,
                            lessonId = lesson.lessonId,
                            startTime = lesson.startTime,
                            teacherFamilyName = lesson.teacherInfo.familyName,
                            order = lesson.order,
                            sessionIds = lesson.sessionsInfo.joinToString { it.id.toString() }
                    )
                }
                .flatMap { playbackDataSource.uploadHistoryLesson(it) }
                .uiSubscribeBy(
                        onError = {
                            view.toast(it.messageOrDefault())
                        },
                        onFinally = {
                            view.dismissProgress()
                        },
                        onFail = {
                            view.toast(it.msg)
                        },
                        onNext = {
                            if (it.playbackInfos?.isNotEmpty() == true) {
                                DownloadManager.addDownload(it)
                            } else {
                                view.toast("\u8be5\u8bfe\u7a0b\u4e0d\u652f\u6301\u4e0b\u8f7d\uff0c\u8bf7\u5728\u7ebf\u89c2\u770b")
                            }
                        }
                ).addTo(view.compositeDisposable())
    }

    /**
     * Stops only this lesson by passing a one-element list to DownloadManager.
     */
    override fun pauseDownload(lessonId: String) {
        DownloadManager.stop(listOf(lessonId))
    }

    /**
     * An empty first page shows the empty view and is still passed to showNewData, so stale rows
     * from the previous filter are replaced. totalCount is read only after the page arrives, when
     * the pagination has been updated.
     */
    override fun refreshLessons() {
        view.showRefresh()
        buildHistoryFlowable()
                .normalUiSubscribeBy(
                        onFinally = {
                            view.finishRefresh()
                        },
                        onNext = {
                            if (it.isEmpty()) {
                                view.showEmptyView()
                            }
                            view.showNewData(it)
                            view.showTotalCount(historyLessonPagination.totalCount)
                        }).addTo(view.compositeDisposable())
    }

    /**
     * Like refresh, this subscription is added to the view's disposables, so it is dropped with
     * the view.
     */
    override fun loadMoreLessons() {
        // The footer is updated once on completion rather than per page, and the choice between
        // end and complete comes from isReachedEnd.
        historyLessonPagination
                .loadNextPage()
                .observeOn(Schedulers.io())
                .let { mapDownloadStatus(it) }
                .normalUiSubscribeBy(
                        onError = {
                            view.showErrorView(it)
                        },
                        onComplete = {
                            updateLoadMoreFooter()
                        },
                        onNext = {
                            view.addData(it)
                        }
                ).addTo(view.compositeDisposable())
    }

    private fun updateLoadMoreFooter() {
        if (historyLessonPagination.isReachedEnd) {
            view.showLoadMoreEnd()
        } else {
            view.showLoadMoreComplete()
        }
    }

    /**
     * reset must come after the filters are copied and before loadNextPage, so the request starts
     * at the first page with the new query. Load-more stays disabled until doOnNext runs on the UI
     * scheduler.
     */
    private fun buildHistoryFlowable(): Flowable<List<StudentHistoryLessonNew>> {
        // The pagination sends keyword as the subject query and sortOrder as the time query.
        historyLessonPagination.keyword = subjectId
        historyLessonPagination.sortOrder = keyword
        historyLessonPagination.reset()
        view.enableLoadMore(false)
        return historyLessonPagination
                .loadNextPage()
                .observeOn(Schedulers.io())
                .let { mapDownloadStatus(it) }
                .observeOn(view.uiScheduler())
                .doOnNext {
                    // Load-more is re-enabled only while more pages remain; at the end the end
                    // footer is shown instead.
                    view.disableLoadMoreIfNotFullPage()
                    if (historyLessonPagination.isReachedEnd) {
                        view.showLoadMoreEnd()
                    } else {
                        view.enableLoadMore(true)
                    }
                }
    }

    // Syncs each lesson's download state with the locally stored playback records and active downloads.
    private fun mapDownloadStatus(flowable: Flowable<List<StudentHistoryLessonNew>>): Flowable<List<StudentHistoryLessonNew>> {
        // Mutates the lessons in place and returns the same list. A lesson with no stored record
        // keeps its state. A COMPLETE record whose files are missing becomes UNDOWNLOAD and its
        // record is deleted. Any other non-PAUSE state with no matching active download context is
        // shown as PAUSE. For example, a stored downloading record that has no context is
        // displayed as paused.
        return flowable.map {
            it.forEach {
                val info = playbackDataSource.getHistoryLesson(it.lessonId)
                if (info != null) {
                    it.state = LessonDownloadStatus.of(info.status)
                    if (it.state == LessonDownloadStatus.COMPLETE) {
                        if (!FileUtils.hasFiles(info)) {
                            it.state = LessonDownloadStatus.UNDOWNLOAD
                            playbackDataSource.removePlaybackRecords(listOf(it.lessonId))
                        }
                    } else if (it.state != LessonDownloadStatus.PAUSE) {
                        if (DownloadManager
                                        .lessonDownloadContexts
                                        .values
                                        .none {
                                            // Here it is the download context, not the lesson; the
                                            // lesson is matched through info.lessonId.
                                            it.lesson.lessonId == info.lessonId
                                        }) {
                            it.state = LessonDownloadStatus.PAUSE
                        }
                    }
                }
            }
            it
        }
    }

    /**
     * Makes no network call. It only refreshes each displayed row's homework click time from
     * homeworkDataSource and then redraws the list.
     */
    override fun reloadLessons() {
        view.dataListDelegate.data.forEach { lesson ->
            lesson.homework.checkedHomeworkClickTime = homeworkDataSource.getLastClickTime(lesson.homework.id)
        }
        view.dataListDelegate.notifyDataSetChanged()
    }

    companion object {
        /**
         * Read once, when the lazy pagination is created.
         */
        private const val PAGE_SIZE = 10
    }

}
