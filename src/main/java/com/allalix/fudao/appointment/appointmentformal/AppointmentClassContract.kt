/*
 * Defines the two sides of the appointment screen. The presenter fetches teachers, follow-up info
 * and schedule data, checks the booking rules and submits the chosen classes. It reports each
 * outcome back through the matching view method. The guide flow ends when the view calls
 * onGuideChecked on the presenter.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BindTeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreeTimeInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherTimeTableClass
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay

/**
 * 预约课契约类
 */
interface AppointmentClassContract {
    /**
     * Receives what the presenter loads. Timetables are keyed by calendar day, while free times
     * are keyed by string.
     */
    interface View : BaseView<Presenter> {
        /**
         * 选择老师，展示所有老师
         */
        fun showTeacher(teachers: List<BindTeacherInfo>)

        /**
         * 展示所有预约数据（老师课表、空闲时间、时间表）
         */
        fun showAllAppointmentData(
                teachers: List<TeacherTimeTableClass>,
                timeTables: Map<YearMonthDay, List<TimeTableLesson>>,
                freeTimes: Map<String, List<FreeTimeInfo>>
        )

        /**
         * 展示提交结果
         */
        fun showCommitResult(result: AppointmentResult, content: String)

        /**
         * 展示引导
         */
        fun showGuide()

        /**
         * 展示选择时间规则的确认状况
         */
        fun showAppointmentRuleStatus(status: Boolean)

        /**
         * Shows the follow-up teacher information requested through fetchFollowInfo.
         */
        fun showFollowInfo(info: FollowInfo)
    }

    /**
     * Drives loading and submission. commitAppointment takes a nullable note, so a booking can be
     * sent without one.
     */
    interface Presenter : BasePresenter<View> {

        /**
         * 查询跟进的老师信息
         */
        fun fetchFollowInfo(traineeId: String)


        /**
         * 提交预约课程
         */
        fun commitAppointment(
                traineeId: String,
                classes: List<AppointmentClassInfo>,
                studentNotes: String?

        )

        /**
         * 获取老师信息
         */
        fun fetchTeacherList()

        /**
         * 获取老师课表、学生课表和老师空闲时间
         */
        fun fetchAllAppointmentData()

        /**
         * 引导观看结束
         */
        fun onGuideChecked()

        /**
         * 检查约课的规则
         */
        fun checkAppointmentRule()

    }
}
