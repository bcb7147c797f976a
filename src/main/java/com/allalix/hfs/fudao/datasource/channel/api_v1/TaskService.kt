/*
 * Task calls: operateTask sends a TaskParams body and gets back a list of TaskResult, while
 * finishClassTask sends only a session id as a form field.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FinishClassTaskResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@BaseUrl("https://api.example/v1/tasks/")
interface TaskService {

    @POST("task-operation")
    fun operateTask(@Body params: TaskParams): Flowable<HfsResult<List<TaskResult>>>

    @FormUrlEncoded
    @POST("class-task-operation")
    fun finishClassTask(@Field("sessionId") sessionId: String): Flowable<HfsResult<FinishClassTaskResult>>
}
