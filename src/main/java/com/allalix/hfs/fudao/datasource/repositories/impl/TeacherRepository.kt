/*
 * Serves teacher and appointment data as Flowable results by forwarding calls to TeacherService
 * and AppointmentService. The constructor's teacherId scopes the judgement pager and the detail
 * call, while the timetable and free-period calls take their own teacherId argument instead.
 * Several methods patch the reply before returning it: null lists become empty lists, null
 * payloads become a placeholder object, and a list of basic infos is reduced to its first entry.
 * All other calls return the service Flowable unchanged.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.AppointmentService
import com.allalix.hfs.fudao.datasource.channel.api_v1.TeacherService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Appointment
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BindTeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreeTimeInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderFreeParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RelationType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentJudgement
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherBasicInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherDetailInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherTimeTableClass
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.filterLoadMore
import com.allalix.hfs.fudao.datasource.mapSuccessOr
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.TeacherDataSource

import io.reactivex.Flowable

import java.util.Date

/**
 * 描述： 从后台获取老师数据
 */
class TeacherRepository(private val teacherId: String = "",
                        private val teacherService: TeacherService = kodein.instance(),
                        private val appointmentService: AppointmentService = kodein.instance()) : TeacherDataSource {


    /**
     * The username is sent as a single-entry map under the key "username".
     */
    override fun getTeacherBasicInfo(username: String): Flowable<HfsResult<TeacherBasicInfo>> {
        return teacherService.convertTeacherUsername(mapOf("username" to username))
    }

    /**
     * Built once per repository, so every getStudentJudgements call returns this same pager for
     * the teacher given to the constructor.
     */
    private val studentJudgement = object : Pagination<StudentJudgement>() {

        override fun nextPage(pageNum: Int, pageSize: Int): Flowable<List<StudentJudgement>> {

            // Pages are requested for the constructor's teacherId; a null data list becomes an
            // empty list, so each page emits a non-null list.
            return teacherService.getStudentJudgements(teacherId, pageNum, pageSize).filterLoadMore().map { it.data
                    ?: listOf() }
        }
    }


    override fun getStudentJudgements(): Pagination<StudentJudgement> {
        return studentJudgement
    }


    /**
     * Uses the constructor's teacherId, not a parameter.
     */
    override fun getTeacherDetail(): Flowable<HfsResult<TeacherDetailInfo>> {
        return teacherService.getTeacherDetail(teacherId)
    }

    override fun subscribeOne2one(studentName: String, phoneNum: String): Flowable<HfsResult<Any>> {
        // A null payload is replaced with a plain Any, so callers reading data see a non-null
        // value.
        return appointmentService.createAppointment(Appointment(studentName, phoneNum)).onSuccess(false) {
            it.data = it.data ?: Any()
        }
    }

    override fun getBaseInfoById(teacher: String): Flowable<HfsResult<TeacherBasicInfo>> {
        // Only the first teacher in the returned list is kept; an empty list gives a default
        // TeacherBasicInfo.
        return teacherService.getTeacherBasicInfoList(teacher).mapSuccessOr(TeacherBasicInfo()) {
            it.data!!.firstOrNull() ?: TeacherBasicInfo()
        }
    }

    override fun getBindTeachers(boundRelationship: RelationType): Flowable<HfsResult<List<BindTeacherInfo>>> {
        return teacherService.getBoundTeachers(boundRelationship.value).onSuccess {
            // A null list becomes an empty list, so callers can iterate without a null check.
            it.data = it.data ?: emptyList()
        }
    }

    /**
     * The teacherId parameter shadows the constructor field here; start and end are sent as epoch
     * milliseconds from Date.time.
     */
    override fun getTimeTable(teacherId: String, start: Date, end: Date): Flowable<HfsResult<List<TeacherTimeTableClass>>> {
        return teacherService.getTeacherTimetable(teacherId, start.time, end.time)
    }

    override fun applyOrderFree(param: OrderFreeParam): Flowable<HfsResult<Any>> {
        // As in subscribeOne2one, a null payload becomes a placeholder Any.
        return appointmentService.createLightweightOrder(param).onSuccess(false) {
            it.data = it.data ?: Any()
        }
    }

    override fun getOrderInfo(): Flowable<HfsResult<OrderInfo>> {
        return appointmentService.getAppointmentInfo()
    }

    /**
     * Uses the teacherId argument rather than the constructor field; the map passes through
     * unchanged.
     */
    override fun getFreeTimeTable(teacherId: String): Flowable<HfsResult<Map<String, List<FreeTimeInfo>>>> {
        return teacherService.getExactFreePeriods(teacherId)
    }


}
