/*
 * Declares the Retrofit calls for class playbacks. They list and recommend playbacks, read the
 * info for one session and post praise, rewards, payoffs, judgements, comments, feedback, error
 * reports, used pictures and coursewares for one session. Ids go into the URL path and payloads
 * into the request body. Calls that return no typed data use HfsResult<Any>. Each subscription to
 * a returned Flowable sends a new request.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api.entities.CourseExtensionInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassFeedback
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ErrorReport
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Judgement
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayBean
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PictureInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackCommentParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackListData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackRecordInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackWrapper
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PostPictureResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PostReward
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TodayPeriodInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.UsedCoursewaresInfos
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@BaseUrl("https://api.example/v1/playbacks/")
interface PlaybacksService {
    @GET("recommended-playbacks")
    fun getRecommendedPlaybacks(@Query("start") start: Int,
                                @Query("limit") limit: Int): Flowable<HfsResult<List<PlaybackItem>>>

    @POST("fetch-playbacks-info")
    fun fetchPlaybacksInfo(@Body playbackWrapper: PlaybackWrapper): Flowable<HfsResult<List<PlaybackRecordInfo>>>

    @GET("get-extend-info/{sessionId}")
    fun getExtendInfo(@Path("sessionId") sessionId: String): Flowable<HfsResult<CourseExtensionInfo>>

    @GET("today-periods")
    fun getTodayPeriods(@Query("studentUsername") studentUsername: String,
                        @Query("lessonType") lessonType: Int): Flowable<HfsResult<TodayPeriodInfo>>

    @GET("list")
    fun getPlaybackList(@Query("types") types: String?,
                        @Query("start") start: Int,
                        @Query("limit") limit: Int): Flowable<HfsResult<PlaybackListData>>

    @POST("{afdSessionId}/praise")
    fun postPraise(@Path("afdSessionId") afdSessionId: String,
                   @Body data: PostReward): Flowable<HfsResult<Any>>

    @POST("{afdId}/used-picture")
    fun postUsedPicture(@Path("afdId") afdId: String,
                        @Body pictureInfo: PictureInfo): Flowable<HfsResult<PostPictureResult>>

    @POST("{afdId}/error-report")
    fun postErrorReport(@Path("afdId") afdId: String,
                        @Body errorReport: ErrorReport): Flowable<HfsResult<Any>>

    @POST("{afdId}/feedback")
    fun postFeedback(@Path("afdId") afdId: String,
                     @Body feedback: ClassFeedback): Flowable<HfsResult<Any>>

    @POST("{sessionId}/reward")
    fun postReward(@Path("sessionId") sessionId: String,
                   @Body reward: PostReward): Flowable<HfsResult<Any>>

    @POST("{afdId}/payoff")
    fun postPayoff(@Path("afdId") afdId: String,
                   @Body payBean: PayBean): Flowable<HfsResult<Any>>

    @POST("{afdId}/judgement")
    fun postJudgement(@Path("afdId") afdId: String,
                      @Body judgement: Judgement): Flowable<HfsResult<Any>>

    @GET("{sessionId}/playback-info")
    fun getPlaybackInfo(@Path("sessionId") sessionId: String): Flowable<HfsResult<PlaybackItem>>

    @POST("{afdId}/judgement")
    fun postPlaybackComment(@Path("afdId") afdId: String,
                            @Body comment: PlaybackCommentParam): Flowable<HfsResult<Any>>

    @POST("{afdId}/coursewares")
    fun postUsedCoursewares(@Path("afdId") afdId: String,
                            @Body body: UsedCoursewaresInfos): Flowable<HfsResult<Any>>
}
