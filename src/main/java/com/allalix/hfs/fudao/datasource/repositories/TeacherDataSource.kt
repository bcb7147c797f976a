/*
 * Declares teacher-side reads and requests. Student judgements come back as a Pagination;
 * everything else returns a Flowable of HfsResult. Teacher lookups take three forms: by username,
 * by teacherId, or with no argument for the detail and order-info calls.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.base.Pagination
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

import io.reactivex.Flowable

import java.util.Date

/**
 * getTimeTable takes java.util.Date bounds start and end. The interface sets no rule on their
 * order or on whether end is inclusive, so that rests with implementations. getFreeTimeTable
 * groups FreeTimeInfo entries under String keys in a map.
 */
interface TeacherDataSource {

    /**
     * 获取导师建档
     */
    fun getStudentJudgements(): Pagination<StudentJudgement>

    /**
     * 申请开通会员
     */
    fun applyOrderFree(orderFreeParam: OrderFreeParam): Flowable<HfsResult<Any>>

    /**
     * 获取绑定老师列表
     */
    fun getBindTeachers(relationType: RelationType)
            : Flowable<HfsResult<List<BindTeacherInfo>>>

    /**
     * 获取老师基础信息
     */
    fun getTeacherBasicInfo(username: String): Flowable<HfsResult<TeacherBasicInfo>>

    /**
     * 设置用户状态
     */
    fun subscribeOne2one(studentName: String, phoneNum: String): Flowable<HfsResult<Any>>

    /**
     * 获取课程表
     */
    fun getTimeTable(teacherId: String, start: Date,
                     end: Date): Flowable<HfsResult<List<TeacherTimeTableClass>>>


    /**
     * 老师详情
     */
    fun getTeacherDetail(): Flowable<HfsResult<TeacherDetailInfo>>

    /**
     * 获取老师信息
     */
    fun getBaseInfoById(teacherId: String): Flowable<HfsResult<TeacherBasicInfo>>

    /**
     * 获取老师开会员申请状态
     */
    fun getOrderInfo(): Flowable<HfsResult<OrderInfo>>

    /**
     * 获取空闲时间出席表
     */
    fun getFreeTimeTable(teacherId: String): Flowable<HfsResult<Map<String, List<FreeTimeInfo>>>>
}
