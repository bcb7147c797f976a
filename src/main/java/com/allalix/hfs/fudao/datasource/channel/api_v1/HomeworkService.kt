/*
 * Declares the Retrofit endpoints for homework. One call fetches a paged list. The rest take a
 * homework ID in the URL path and fetch a report, submit answers, load question details through
 * two path variants, or load file-based or basic info. Each call returns an RxJava Flowable that
 * sends its request when subscribed and wraps the payload in HfsResult. The calls share no state
 * and need no order.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswerRequest
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkBasisInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkListData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkReport
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbPlatform
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbQuestionField
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * desc   :  作业相关接口列表
 */
@BaseUrl("https://api.tutoring.example/v1/homework/")
interface HomeworkService {

    /**
     * homeworkType is nullable, and Retrofit leaves a null query parameter out of the URL. So
     * getHomeworkList(null, 0, 20) sends only start=0&limit=20, with no type filter.
     */
    @GET("list")
    fun getHomeworkList(@Query("homeworkType") homeworkType: Int?, @Query("start") start: Int, @Query("limit") limit: Int): Flowable<HfsResult<HomeworkListData>>

    @GET("{homeworkId}/homework-report")
    fun getHomeworkReport(@Path("homeworkId") homeworkId: String): Flowable<HfsResult<HomeworkReport>>

    /**
     * The request goes out as the POST body through whatever converter Retrofit is configured
     * with. The reply carries a list of TaskResult rather than a single object.
     */
    @POST("{homeworkId}/answer")
    fun submitHomeworkAnswer(@Path("homeworkId") homeworkId: String, @Body request: HomeworkAnswerRequest): Flowable<HfsResult<List<TaskResult>>>

    /**
     * deviceType has a default but comes before the required questionContent. Kotlin callers who
     * want the default must pass questionContent by name. Kotlin then fills in MOBILE before
     * Retrofit sees the call, so deviceType is always sent.
     */
    @GET("{homeworkId}/questions")
    fun getHomeworkQuestionDetail(@Path("homeworkId") homeworkId: String, @Query("deviceType") deviceType: KbPlatform = KbPlatform.MOBILE, @Query("questionContent") questionContent: KbQuestionField): Flowable<HfsResult<List<HomeworkQuestionDetail>>>


    @GET("{homeworkId}/file-homework-info")
    fun getFileHomeworkInfo(@Path("homeworkId") homeworkId: String): Flowable<HfsResult<HomeworkPdfDetail>>

    /**
     * Takes the same parameters with the same MOBILE default as getHomeworkQuestionDetail; only
     * the path segment differs.
     */
    @GET("{homeworkId}/questions-v2")
    fun getHomeworkQuestionDetailv2(@Path("homeworkId") homeworkId: String, @Query("deviceType") deviceType: KbPlatform = KbPlatform.MOBILE, @Query("questionContent") questionContent: KbQuestionField): Flowable<HfsResult<List<HomeworkQuestionDetail>>>

    @GET("{homeworkId}/homework-info")
    fun getHomeworkInfo(@Path("homeworkId") homeworkId: String): Flowable<HfsResult<HomeworkBasisInfo>>

}
