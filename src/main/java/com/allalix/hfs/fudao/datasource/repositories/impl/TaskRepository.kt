/*
 * Exposes task triggering and credit lookups as Flowable results by delegating to the task and
 * user-center services. Five of the six overrides go through triggerTask, each picking a different
 * OperationCode and optionally a session id. triggerTask collapses the service's list reply into a
 * single TaskResult, with isFinished = false when nothing usable comes back. The class-finish call
 * builds a CreditItem from daily totals, and today's credit record passes straight through from
 * the user-center service.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.TaskService
import com.allalix.hfs.fudao.datasource.channel.api_v1.UserCenterService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OperationCode
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.mapSuccessOr
import com.allalix.hfs.fudao.datasource.repositories.TaskDataSource

import io.reactivex.Flowable

/**
 * Both services default to instances resolved from kodein, so callers can pass their own services
 * instead.
 */
class TaskRepository(
         val userCenterService: UserCenterService = kodein.instance(),
         val taskService: TaskService = kodein.instance())
    : TaskDataSource {

    override fun triggerFinishTask(): Flowable<HfsResult<TaskResult>> {
        return triggerTask(OperationCode.REVIEW_FD_REPORT)
    }

    override fun triggerFinishStudyTask(sessionId: String): Flowable<HfsResult<TaskResult>> {
        return triggerTask(OperationCode.TEACHER_PRAISE, sessionId)

    }

    override fun triggerFinishPracticeTask(sessionId: String): Flowable<HfsResult<TaskResult>> {
        return triggerTask(OperationCode.STUDENT_REWARD, sessionId)

    }

    override fun triggerFinishClassTask(sessionId: String): Flowable<HfsResult<CreditItem>> {
        // `this` inside run and `it.data` are the same object, so both a null payload and null
        // fields give 0; for example dailyPeriods 2 and dailyCredits 10 give count 2 and creditSum
        // 10.
        return taskService.finishClassTask(sessionId).mapSuccessOr(CreditItem(operation = OperationCode.ATTEND_CLASS, count = 0, creditSum = 0)) {
            it.data.run {
                CreditItem(operation = OperationCode.ATTEND_CLASS,
                        count = this?.dailyPeriods ?: 0,
                        creditSum = it.data?.dailyCredits ?: 0)
            }
        }
    }

    override fun getCreditRecordOnToday(tasks: List<OperationCode>): Flowable<HfsResult<List<CreditItem>>> {
        // joinToString uses its default ", " separator, so two codes are sent as their values
        // joined by a comma and a space in list order.
        return userCenterService.getTodayCreditInfo(tasks.joinToString { it.value })
    }


     override fun getTaskResultById(sessionId: String): Flowable<HfsResult<TaskResult>> {
        return triggerTask(OperationCode.STUDENT_JUDGEMENT, sessionId)
    }

    override fun getTaskResult(): Flowable<HfsResult<TaskResult>> {
        return triggerTask(OperationCode.REVIEW_PLAYBACK)
    }

    /**
     * Calls that pass no sessionId send the default value inside TaskData.
     */
    private fun triggerTask(code: OperationCode, sessionId: String = ""): Flowable<HfsResult<TaskResult>> {
        return taskService.operateTask(TaskParams(code.value, TaskData(sessionId))).mapSuccessOr(TaskResult(isFinished = false)) {
            // Only the first element of the returned list is kept; a list of three results yields
            // the first, while a null or empty list yields isFinished = false.
            if ((it.data?.size ?: 0) > 0) {
                it.data!![0]
            } else {
                TaskResult(isFinished = false)
            }
        }

    }


}
