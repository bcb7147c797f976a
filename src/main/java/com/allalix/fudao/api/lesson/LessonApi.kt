/*
 * Declares an ARouter-provided lesson service. It builds chat fragments and package adapters,
 * starts lesson, video and record screens, and opens timetable entries and lesson details on a
 * YxBaseActivity. It also takes timetable data grouped by day and answers playback download state
 * and path for a lesson and session pair.
 */
package com.allalix.fudao.api.lesson

import android.content.Context
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.base.YxBaseActivity
import com.allalix.fudao.ChatNavigator
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordVideo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.TimeTableInfo
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPackageMultipleEntity
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay

interface LessonApi : IProvider {
    fun newChatFragment(navigator: ChatNavigator): Fragment

    /**
     * Returns a BaseQuickAdapter over LessonPackageMultipleEntity items, built for the given
     * itemId.
     */
    fun newPackageAdapter(itemId: String): BaseQuickAdapter<LessonPackageMultipleEntity, BaseViewHolder>

    fun startLessonList(context: Context)

    /**
     * Every argument after context has a default, so a call with only a context passes empty
     * strings and chapterId 1.
     */
    fun startLibVideoPlayActivity(
            context: Context,
            cwvId: String = "",
            title: String = "",
            chapterId: Int = 1,
            bundle: String = ""
    )

    /**
     * Defaults let a caller pass only a context: no ids, cwvId 1, empty strings and a new empty
     * records list for each call.
     */
    fun startLibVideoListActivity(
            context: Context,
            cwvIds: List<String> = emptyList(),
            cwvId: Int = 1,
            title: String = "",
            packageItemId: String = "",
            records: ArrayList<RecordVideo> = arrayListOf()
    )

    fun bindLessonFragment(fragment: Fragment, teacher: Long)

    /**
     * Each YearMonthDay key maps to the lessons scheduled on that day.
     */
    fun setTimeTable(timeTable: Map<YearMonthDay, List<TimeTableLesson>>)

    fun setLessonFlag(enabled: Boolean, teacherName: String)

    /**
     * A download is looked up by lessonId together with sessionId, and the same pair keys
     * getPlaybackPath.
     */
    fun isPlaybackDownloaded(lessonId: String, sessionId: String): Boolean

    fun openTimeTableInfo(timeTableInfo: TimeTableInfo, fragmentActivity: YxBaseActivity)

    fun openLessonDetail(timeTableLesson: TimeTableLesson, fragmentActivity: YxBaseActivity)

    fun startLessonRecord(context: Context)

    fun getPlaybackPath(lessonId: String, sessionId: String): String
}
