package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExtendStatInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.mvp.views.LoadRefreshListView

interface MyLessonsContract {
    /**
     * Contract between the lessons list screen and its presenter.
     */
    interface Presenter : BasePresenter<View> {
        fun loadHistory()

        fun downloadLesson(lesson: StudentHistoryLessonNew)

        /**
         * A null subject id clears the subject filter.
         */
        fun setSubjectFilter(subjectId: String?)

        /**
         * A null date clears the date filter.
         */
        fun setDateFilter(date: String?)

        /**
         * 请求更多
         */
        fun loadMore()

        /**
         * 删除该课程
         */
        fun deleteLesson(lessonId: String)

        /**
         * 刷新该课程
         */
        fun refreshLessons()

        /**
         * The result is reported through showDownloadedCount.
         */
        fun loadDownloadedCount()

        fun loadAssets()

        fun loadFollower()

        fun loadLearnedInfo()

        fun loadTodayLessons()
    }

    /**
     * Besides the list callbacks, the view shows counts, follower, learned stats and today's
     * lessons.
     */
    interface View : BaseView<Presenter>, LoadRefreshListView<StudentHistoryLessonNew> {
        /**
         * 显示已下载数量
         */
        fun showDownloadedCount(count: Int)

        /**
         * 显示空视图
         */
        fun resetEmptyView()

        fun showAssetsBrief(count: Int)

        /**
         * Follow info may be null, so the view must handle a missing follower.
         */
        fun showFollower(followInfo: FollowInfo?)

        fun showLearnedInfo(extendStatInfo: ExtendStatInfo)

        /**
         * An empty result goes to showEmptyTodayLessons instead of this method.
         */
        fun showTodayLessons(lessons: List<TimeTableLesson>)

        fun showEmptyTodayLessons()

        fun showWhenError()
    }
}
