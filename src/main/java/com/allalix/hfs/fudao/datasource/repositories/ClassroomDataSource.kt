package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassroomToken
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import io.reactivex.Flowable

interface ClassroomDataSource {

    fun fetchClassroomToken(classroomId: String, lessonType: Long): Flowable<HfsResult<ClassroomToken>>

    fun fetchRoomToken(classroomId: String, lessonType: Long): Flowable<HfsResult<ClassroomToken>>

    fun checkTeacherEntrancePermission(classroomId: String, lessonType: Long): Flowable<HfsResult<Any>>

    fun classOver(classroomId: String): Flowable<HfsResult<Any>>

    fun checkStudentEntrancePermission(classroomId: String, status: Long): Flowable<HfsResult<Any>>
}
