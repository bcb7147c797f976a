/*
 * Contract for the teacher's lessons screen. The presenter's refreshLessons drives loading, and
 * the view shows either today's TimeTableInfo lessons or an empty state, with refresh and
 * empty/error support inherited.
 */
package com.allalix.fudao.lesson.fudaoTab.teacher

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.base.RefreshAble
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.TimeTableInfo
import com.allalix.hfs.fudao.mvp.views.EmptyErrorView

interface  TeacherLessonsContract {

    interface  View :  BaseView<TeacherLessonsContract.Presenter> , RefreshAble , EmptyErrorView{

        fun showEmptyTodayLessons()

        fun  showTodayLessons(lessons:List<TimeTableInfo>)

    }

    interface Presenter : BasePresenter<View>{

        fun refreshLessons(refresh:Boolean)

    }

}
