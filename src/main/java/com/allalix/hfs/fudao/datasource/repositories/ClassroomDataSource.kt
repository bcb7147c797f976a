/*
 * Declares token and entry-permission requests for a lesson, each keyed by a participant id and a
 * start time, plus a call that ends a lesson by its token.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassroomToken
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import io.reactivex.Flowable

interface ClassroomDataSource {

    fun fetchClassroomToken(studentId: String, startTime: Long): Flowable<HfsResult<ClassroomToken>>

    fun fetchRoomToken(teacherId: String, startTime: Long): Flowable<HfsResult<ClassroomToken>>

    /**
     * Permission checks carry an untyped Any payload.
     */
    fun checkTeacherEntrancePermission(studentId: String, startTime: Long): Flowable<HfsResult<Any>>

    fun classOver(lessonToken: String): Flowable<HfsResult<Any>>

    fun checkStudentEntrancePermission(teacherId: String, startTime: Long): Flowable<HfsResult<Any>>
}
