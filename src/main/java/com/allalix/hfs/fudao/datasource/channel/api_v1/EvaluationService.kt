/*
 * Declares Retrofit endpoints for stage evaluations and homework under the @BaseUrl address, each
 * returning a Flowable of HfsResult that sends its request when subscribed. The list methods page
 * with start and limit, and getHomeworkExercise sends limit=20 unless told otherwise.
 * getStageHomeworkDetail and submitStageHomeworkAnswers address one homework through the same
 * {homeworkId} path segment: the first reads its questions and the second posts a
 * StageHomeworkAnswerRequest. Enum query values such as KbPlatform.MOBILE are turned into text by
 * Retrofit's string converter, which by default uses toString().
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomePageHomework
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbPlatform
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbQuestionField
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StageEvaluationData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StageHomeworkAnswerRequest
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

//evaluation V1接口
//stages

@BaseUrl(value = "https://backend.example/v1/stage-evaluation/")
interface EvaluationService {

    /**
     * Unlike getStageEvaluationList, which takes subject as an Int, this returns subjects as
     * SubjectEnum values and needs no parameters.
     */
    @GET("subjects")
    fun getSubjects(): Flowable<HfsResult<List<SubjectEnum>>>

    /**
     * 学习规划列表
     *
     * @param subject    科目
     * @param start      开始
     * @param limit      条数
     */
    @GET("list")
    fun getStageEvaluationList(
            @Query("subject") subject: Int,
            @Query("start") start: Int,
            @Query("limit") limit: Int
    ): Flowable<HfsResult<StageEvaluationData>>


    /**
     * 课后作业任务	/after/class/task
     * @param start 开始
     * @param limit 条数
     */
    @GET("after/class/task")
    fun getHomeworkExercise(
            @Query("start") start: Int,
            @Query("limit") limit: Int = 20
    ): Flowable<HfsResult<HomePageHomework>>

    /**
     * 规划-作业-题目列表
     * @param homeworkId  作业id
     */
    @GET("{homeworkId}/questions")
    fun getStageHomeworkDetail(
            @Path("homeworkId") homeworkId: String,
            @Query("deviceType") deviceType: KbPlatform = KbPlatform.MOBILE,
            @Query("questionContent") questionContent: KbQuestionField = KbQuestionField.DEFAULT
    ): Flowable<HfsResult<List<HomeworkQuestionDetail>>>

    /**
     * 规划-作业-提交答案
     * @param homeworkId  作业id
     * @param stageHomeworkAnswerRequest  答案
     */
    @POST("{homeworkId}/answers")
    fun submitStageHomeworkAnswers(
            @Path("homeworkId") homeworkId: String,
            @Body stageHomeworkAnswerRequest: StageHomeworkAnswerRequest
    ): Flowable<HfsResult<Any>>
}
