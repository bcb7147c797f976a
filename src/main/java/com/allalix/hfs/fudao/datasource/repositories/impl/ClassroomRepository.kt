/*
 * Forwards classroom entry checks, token requests and lesson-end calls to ClassroomService, by
 * default the instance bound in kodein. The two checks and classOver replace a null data with a
 * bare Any() in their onSuccess blocks. The two token fetches return the service stream unchanged.
 * Teacher checks and student token fetches take a student id, while student checks and room token
 * fetches take a teacher id.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.channel.api_v1.ClassroomService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassroomToken
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentCheckReq
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherCheckReq
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.ClassroomDataSource
import io.reactivex.Flowable

class ClassroomRepository(private val service: ClassroomService = kodein.instance()) : ClassroomDataSource {
    override fun checkTeacherEntrancePermission(studentId: String, startTime: Long): Flowable<HfsResult<Any>> =
            service.checkTeacher(TeacherCheckReq(studentId, startTime)).onSuccess(false) {
                it.data = it.data ?: Any()
            }

    override fun fetchClassroomToken(studentId: String, startTime: Long): Flowable<HfsResult<ClassroomToken>> =
            service.getStudentToken(studentId, startTime)

    override fun classOver(lessonToken: String): Flowable<HfsResult<Any>> =
            service.deleteToken(lessonToken).onSuccess(false) {
                it.data = it.data ?: Any()
            }

    /**
     * Mirrors checkTeacherEntrancePermission with the roles swapped: the teacher id and start time
     * are wrapped in StudentCheckReq.
     */
    override fun checkStudentEntrancePermission(teacherId: String, startTime: Long): Flowable<HfsResult<Any>> =
            service.checkStudent(StudentCheckReq(teacherId, startTime)).onSuccess(false) {
                it.data = it.data ?: Any()
            }

    override fun fetchRoomToken(teacherId: String, startTime: Long): Flowable<HfsResult<ClassroomToken>> {
        return service.getTeacherToken(teacherId, startTime)
    }
}
