/*
 * Drives the my-lessons screen by turning data-source streams into view calls. It covers the paged
 * history list, today's next lesson, the follow info, the payment brief, download counts and
 * playback downloads. getLessonsAndHistory resets the shared history pagination and loads its
 * first page, and loadMoreHistory then continues from that same object. Before a page reaches the
 * view, attachDownloadStatus matches each history lesson against stored playback records and
 * DownloadManager's active downloads. Subject and date filters are kept in fields and only take
 * effect on the next pagination reset.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.download.DownloadManager
import com.allalix.fudao.download.FileUtils
import com.allalix.fudao.lesson.fudaoTab.helper.CurriculumHelper
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.repositories.ConfigDataSource
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay

import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

/**
 * Each data source defaults to a kodein lookup, so callers pass only the view and tests can hand
 * in their own sources.
 */
class MyLessonsPresenter(
        override val view: MyLessonsContract.View,
        private val lessonDataSource: LessonDataSource = kodein.instance(),
        private val homeworkDataSource: HomeworkDataSource = kodein.instance(),
        private val userDataSource: UserDataSource = kodein.instance(),
        private val accountDataSource: AccountDataSource = kodein.instance(),
        private val playbackDataSource: PlaybackDataSource = kodein.instance(),
        private val configDataSource: ConfigDataSource = kodein.instance()
) : MyLessonsContract.Presenter {
    /**
     * Built on first use and then shared, so every history request reuses one paging state with
     * pages of PAGE_SIZE (10) lessons.
     */
    private val historyLessonPagination by lazy { lessonDataSource.getStudentHistoryLessons(PAGE_SIZE) }
    private var subject: String? = null
    private var grade: String? = null

    companion object {
        private const val PAGE_SIZE = 10
    }

    override fun loadConfig() {
        configDataSource.fetchClassConfig().uiSubscribeBy()
    }

    override fun download(lesson: StudentHistoryLessonNew) {
        view.showProgress("正在获取回放...")
        // The callable runs when the stream is subscribed, and its result is handed to
        // uploadHistoryLesson. The progress dialog is dismissed in onFinally, so it closes after
        // success, failure or error.
        Flowable.fromCallable(MyLessonsPresenterDownloadClosure(lesson))
                .flatMap(playbackDataSource::uploadHistoryLesson)
                .uiSubscribeBy(
                        onError = {
                            view.toast(it.messageOrDefault())
                        },
                        onFinally = {
                            view.dismissProgress()
                        },
                        onFail = {
                            view.toast(it.msg)
                        }
                ) { playbackInfo ->
                    if (playbackInfo.playbackInfos.isNullOrEmpty()) {
                        // A null or empty playbackInfos list means nothing is queued, and the user
                        // only gets the toast.
                        view.toast("该课程不支持下载，请在线观看")
                    } else {
                        // add to download queue.
                        DownloadManager.addDownload(playbackInfo)
                    }
                }
    }

    override fun getDownloadedCount() {
        // Only records whose status maps to COMPLETE are counted. Paused or in-progress downloads
        // do not raise the number shown.
        playbackDataSource.getHistoryLessons()
                .map { lessons ->
                    lessons.filter { LessonDownloadStatus.of(it.status) == LessonDownloadStatus.COMPLETE }
                }
                .normalUiSubscribeBy { views ->
                    view.showDownloadedCount(views.size)
                }
    }

    override fun deleteLesson(lessonId: String) {
        // Wraps the single id in a list because DownloadManager.stop takes a batch.
        DownloadManager.stop(listOf(lessonId))
    }

    override fun setSubjectFilter(subject: String?) {
        // loadHistoryLessons sends subject as the pagination keyword, the request's subject.
        this.subject = subject
        getLessonsAndHistory()
    }

    override fun setDateFilter(subject: String?) {
        // The date is stored in grade, which loadHistoryLessons sends as the pagination sortOrder,
        // the request's time.
        this.grade = subject
        getLessonsAndHistory()
    }

    fun fetchFollowInfo(): Flowable<HfsResult<FollowInfo>> {
        return userDataSource.getFollowInfo()
    }

    override fun getAssetsBrief() {
        accountDataSource.fetchPaymentBrief()
                .uiSubscribeBy(
                        onError = {
                            view.toast(it.messageOrDefault())
                        },
                        onFail = {
                            view.toast(it.msg)
                        }
                ) {
                    view.showAssetsBrief(it.credit)
                }
                .addTo(view.compositeDisposable())
    }


    /**
     * Runs two independent requests: the history first page and the timetable zipped with the
     * follow info. Either one may reach the view first.
     */
    override fun getLessonsAndHistory() {
        view.showRefresh()
        // Refreshes the downloaded count alongside the list, so the badge matches the statuses
        // attachDownloadStatus is about to set.
        getDownloadedCount()
        loadHistoryLessons()
                .normalUiSubscribeBy(
                        onFinally = {
                            view.finishRefresh()
                        },
                        onNext = {
                            if (it.isEmpty()) {
                                // The empty view is reset and shown before showNewData, which
                                // still receives the empty list so old rows are replaced.
                                view.resetEmptyView()
                                view.showEmptyView()
                            }
                            view.showNewData(it)
                        }
                )
        val now = System.currentTimeMillis()
        // zip emits only when both the timetable and the follow info have emitted. An error from
        // either source goes to the one onError handler.
        Flowables.zip(fetchTimetable(now), fetchFollowInfo()).normalUiSubscribeBy(onError = {
            view.showWhenError()
            view.toast(it.messageOrDefault())
            view.showErrorView(it)
        }) {
            // A null data field is treated as an empty map, which leads to the empty-today state.
            val courses = if (it.first.data != null) it.first.data!! else mapOf()
            val googFollower = it.second.data
            if (courses.isEmpty()) {
                view.showEmptyTodayLessons()
            } else {
                CurriculumHelper.toCalendar(courses)
                // Only the first unfinished lesson is shown, so the view gets a list of zero or
                // one items.
                val ongoing = findNextLesson(now, courses)
                if (ongoing.isEmpty()) {
                    view.showEmptyTodayLessons()
                } else {
                    view.showTodayLessons(ongoing)
                }
            }
            // Called even when there are no courses. googFollower can be null if the follow
            // request returned no data.
            view.showFollower(googFollower)
        }
    }

    /**
     * Repeats the timetable and follow half of getLessonsAndHistory without touching the refresh
     * indicator or the history list.
     */
    override fun getTodayLesson() {
        val now = System.currentTimeMillis()
        Flowables.zip(fetchTimetable(now), fetchFollowInfo()).normalUiSubscribeBy(
                onError = {
                    view.showWhenError()
                    view.toast(it.messageOrDefault())
                    view.showErrorView(it)
                }
        ) {
            val courses = if (it.first.data != null) it.first.data!! else mapOf()
            val googFollower = it.second.data
            if (courses.isEmpty()) {
                view.showEmptyTodayLessons()
            } else {
                CurriculumHelper.toCalendar(courses)
                val ongoing = findNextLesson(now, courses)
                if (ongoing.isEmpty()) {
                    view.showEmptyTodayLessons()
                } else {
                    view.showTodayLessons(ongoing)
                }
            }
            view.showFollower(googFollower)
        }
    }

    /**
     * Flattens the days in the map's own iteration order and picks the first lesson whose endTime
     * is still after now. For example, lessons ending at 900 and 1100 with now = 1000 give the
     * 1100 lesson, while a lesson that has started but not ended still counts.
     */
    private fun findNextLesson(now: Long, timeTable: Map<YearMonthDay, List<TimeTableLesson>>): List<TimeTableLesson> {
        val lessons = mutableListOf<TimeTableLesson>()
        timeTable.forEach { lessons.addAll(it.value) }
        val ongoing = lessons.firstOrNull {
            it.endTime > now
        }
        return if (ongoing == null) listOf() else listOf(ongoing)
    }

    /**
     * 135 * 60 * 1000 is 8,100,000 ms. For a time of 12:00 the window starts at 09:45, and its end
     * is 09:45 thirty calendar days later. A lesson that began before 12:00 and is still running
     * is therefore included.
     */
    private fun fetchTimetable(time: Long): Flowable<HfsResult<Map<YearMonthDay, List<TimeTableLesson>>>> {
        val calendar = Calendar.getInstance()
        // from 135 minutes before the given time up to 30 days later
        calendar.time = Date(time - 135 * 60 * 1000L)
        val start = calendar.time
        calendar.add(Calendar.DAY_OF_MONTH, 30)
        val end = calendar.time
        return lessonDataSource.getTimeTableLessons(start, end)
    }

    /**
     * The filters must be set before reset so that the first page is requested with the current
     * subject and date. Load-more stays disabled until that page arrives.
     */
    private fun loadHistoryLessons(): Flowable<List<StudentHistoryLessonNew>> {
        historyLessonPagination.keyword = subject
        historyLessonPagination.sortOrder = grade
        historyLessonPagination.reset()
        view.enableLoadMore(false)
        return historyLessonPagination
                .loadNextPage()
                .observeOn(Schedulers.io())
                .attachDownloadStatus()
                .observeOn(view.uiScheduler())
                .doOnNext {
                    view.disableLoadMoreIfNotFullPage()
                    when {
                        // isReachedEnd reflects the page just loaded, so a short first page shows
                        // the end footer at once.
                        historyLessonPagination.isReachedEnd -> view.showLoadMoreEnd()
                        else -> view.enableLoadMore(true)
                    }
                }
    }


    /**
     * No reset here: the next page follows whatever page the pagination last returned, with the
     * filters set by the last loadHistoryLessons call.
     */
    override fun loadMoreHistory() {
        historyLessonPagination.loadNextPage()
                .observeOn(Schedulers.io())
                .attachDownloadStatus()
                .normalUiSubscribeBy(
                        onError = { view.showErrorView(it) },
                        onComplete = this::updateLoadMoreState
                ) { view.addData(it) }
    }

    /**
     * Changes each lesson's state in place and returns the same list. Lessons with no stored
     * playback record keep the state they arrived with.
     */
    private fun Flowable<List<StudentHistoryLessonNew>>.attachDownloadStatus(): Flowable<List<StudentHistoryLessonNew>> {
        return map { lessons ->
            lessons.forEach { lesson ->
                playbackDataSource.getHistoryLesson(lesson.lessonId)?.let { info ->
                    lesson.state = LessonDownloadStatus.of(info.status)
                    if (lesson.state == LessonDownloadStatus.COMPLETE) {
                        // A COMPLETE record whose files are gone is shown as not downloaded, and
                        // its record is removed so later counts skip it.
                        if (!FileUtils.hasFiles(info)) {
                            lesson.state = LessonDownloadStatus.UNDOWNLOAD
                            playbackDataSource.removePlaybackRecords(listOf(lesson.lessonId))
                        }
                    } else if (lesson.state != LessonDownloadStatus.PAUSE) {
                        // Any state other than COMPLETE or PAUSE without a live DownloadManager
                        // context is shown as PAUSE, so the user can resume it.
                        val downloading = DownloadManager.lessonDownloadContexts.values.firstOrNull { lessonDownloadContext -> lessonDownloadContext.lesson.lessonId == info.lessonId }
                        if (downloading == null) {
                            lesson.state = LessonDownloadStatus.PAUSE
                        }
                    }
                }
            }
            lessons
        }
    }

    /**
     * Called only on completion of a load-more page, either ending the footer or just stopping its
     * spinner.
     */
    private fun updateLoadMoreState() {
        if (historyLessonPagination.isReachedEnd) {
            view.showLoadMoreEnd()
        } else {
            view.showLoadMoreComplete()
        }
    }

    override fun refreshHomeworkClickTime() {
        // Updates every item already in the adapter, then redraws the whole list rather than
        // single rows.
        val data = view.dataListDelegate.data
        data.forEach { lesson ->
            lesson.homework.checkedHomeworkClickTime = homeworkDataSource.getLastClickTime(lesson.homework.id)
        }
        view.dataListDelegate.notifyDataSetChanged()
    }

    override fun getLearnedInfo() {
        // Only a success handler is given, so failures produce no toast or error view here.
        userDataSource.getExtendStats().uiSubscribeBy {
            view.showLearnedInfo(it)
        }
    }

}
