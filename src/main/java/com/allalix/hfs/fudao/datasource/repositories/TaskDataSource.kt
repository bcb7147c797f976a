/*
 * Declares task and credit operations, each returning a Flowable of HfsResult. The trigger calls
 * report a TaskResult, except the class-task trigger, which reports a single CreditItem.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OperationCode
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult

import io.reactivex.Flowable

/**
 * triggerFinishClassTask declares a default lessonId, so callers going through this interface may
 * omit it. Kotlin forbids implementations from redeclaring that default.
 */
interface TaskDataSource {

    /**
     * 获取任务信息
     */
    fun getTaskResult(): Flowable<HfsResult<TaskResult>>

    /**
     * 根据直播课Id获取任务信息
     */
    fun getTaskResultById(lessonId: String): Flowable<HfsResult<TaskResult>>

    fun getCreditRecordOnToday(operationCodes: List<OperationCode>): Flowable<HfsResult<List<CreditItem>>>

    /**
     * 触发完成任务
     */
    fun triggerFinishTask(): Flowable<HfsResult<TaskResult>>

    /**
     * 触发完成课程类任务
     */
    fun triggerFinishClassTask(lessonId: String = ""): Flowable<HfsResult<CreditItem>>

    fun triggerFinishStudyTask(lessonId: String): Flowable<HfsResult<TaskResult>>

    fun triggerFinishPracticeTask(lessonId: String): Flowable<HfsResult<TaskResult>>

}
