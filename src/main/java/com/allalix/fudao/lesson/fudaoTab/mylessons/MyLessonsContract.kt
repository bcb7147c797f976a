/*
 * Declares the presenter and view pair for the lessons screen. Every Presenter method returns
 * Unit, so its results can reach the screen only through the View callbacks. The View extends
 * LoadRefreshListView typed on StudentHistoryLessonNew, the same type that download takes.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExtendStatInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.mvp.views.LoadRefreshListView

interface MyLessonsContract {
    interface Presenter : BasePresenter<View> {
        fun loadConfig()

        fun download(lesson: StudentHistoryLessonNew)

        fun getDownloadedCount()

        /**
         * 删除该课程
         */
        fun deleteLesson(lessonId: String)

        fun setSubjectFilter(subject: String?)

        /**
         * The parameter is named subject but belongs to the date filter, and it is nullable, so
         * implementations must accept null.
         */
        fun setDateFilter(subject: String?)

        fun getAssetsBrief()

        /**
         * 刷新课程
         */
        fun getLessonsAndHistory()

        fun getTodayLesson()

        /**
         * 请求更多
         */
        fun loadMoreHistory()

        fun refreshHomeworkClickTime()

        fun getLearnedInfo()
    }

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
         * followInfo is nullable, so implementations must handle a missing value.
         */
        fun showFollower(followInfo: FollowInfo?)

        fun showLearnedInfo(extendStatInfo: ExtendStatInfo)

        fun showTodayLessons(lessons: List<TimeTableLesson>)

        fun showEmptyTodayLessons()

        fun showWhenError()
    }
}
