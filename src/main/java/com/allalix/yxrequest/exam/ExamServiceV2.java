/*
 * Declares the exam endpoints as a Retrofit interface. Each method returns an RxJava Flowable of
 * YxHttpResult, either wrapping the parsed entity or left raw where no payload type is given. The
 * path constants are shared, so one resource can be read with GET and written with POST or PUT.
 * Placeholders such as {examId} are filled from the matching @Path arguments, @Query arguments are
 * appended to the URL, and @Body objects go through the configured converter; with Retrofit's
 * RxJava adapter nothing is sent until the Flowable is subscribed.
 */
package com.allalix.yxrequest.exam;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.config.entity.FreeChance;
import com.allalix.yxrequest.exam.entity.ClassStudent;
import com.allalix.yxrequest.exam.entity.ComparedRecord;
import com.allalix.yxrequest.exam.entity.Comparison;
import com.allalix.yxrequest.exam.entity.CrossInfo;
import com.allalix.yxrequest.exam.entity.CrossRecord;
import com.allalix.yxrequest.exam.entity.LastExamBeat;
import com.allalix.yxrequest.exam.entity.PkSwitch;
import com.allalix.yxrequest.exam.entity.SimulateInfo;
import com.allalix.yxrequest.exam.request.CoinFloatReq;
import com.allalix.yxrequest.exam.request.CrossInfoReq;
import com.allalix.yxrequest.exam.request.PkReq;
import com.allalix.yxrequest.exam.request.SimulationReq;
import com.allalix.yxrequest.exam.request.StatusReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

@BaseUrl(value = "https://api.example")
public interface ExamServiceV2 {


    String examPath = "/v2/exam";
    /**
     * Shared by getSimulateInfo (GET) and postSimulation (POST); for examId "42" both resolve to
     * /v2/exam/42/simulation, and only the HTTP method and the SimulationReq body tell them apart.
     */
    String simulationPath = "/v2/exam/{examId}/simulation";
    /**
     * Shared by getCrossInfo and postCrossInfo; the GET adds curClassName and score as query
     * parameters, with a float such as 95.5f sent as 95.5, while the POST sends a CrossInfoReq
     * body.
     */
    String crossPath = "/v2/exam/{examId}/cross";
    String comparedRecordPath = "/v2/exam/{examId}/compared-record";
    /**
     * Has two placeholders, so postComparison must supply both examId and studentId as well as a
     * PkReq body.
     */
    String studentComparisonPath = "/v2/exam/{examId}/students/{studentId}/comparison";
    /**
     * Both class-student methods use this path; getClassStudentsInfo adds withPkInfo, sent as true
     * or false, while the deprecated getClassStudents sends no query parameter.
     */
    String classStudentsInfoPath = "/v2/exam/{examId}/class-students-info";
    String comparisonSwitchPath = "/v2/exam/{examId}/comparison/switch";
    /**
     * Holds the same string as comparisonSwitchPath: getComparisonSwitch reads it with GET, and
     * updateComparisonSwitch writes it with PUT and a StatusReq body, so editing one constant
     * alone splits read and update onto different URLs.
     */
    String comparisonSwitchUpdatePath = "/v2/exam/{examId}/comparison/switch";
    String lastExamDefeatRatioPath = "/v2/exam/last-significant-exam/defeat-ratio";
    /**
     * Thank and flower both fill examId and commentId; thank posts no body, while flower posts a
     * CoinFloatReq and gets back a Float payload.
     */
    String thankCommentPath = "/v2/exam/{examId}/comments/{commentId}/thank";
    String flowerCommentPath = "/v2/exam/{examId}/comments/{commentId}/flower";
    /**
     * Not scoped to an exam; getDailyFreeChances sends only the int code, so code 3 gives ?code=3.
     */
    String dailyFreeChancesPath = "/v2/exam/tickets/daily-free-chances";

    /**
     * 更新pk开关
     */
    @PUT(comparisonSwitchUpdatePath)
    Flowable<YxHttpResult> updateComparisonSwitch(@Path(value = "examId") String examId, @Body StatusReq statusReq);

    /**
     * 获取模拟分析
     */
    @GET(simulationPath)
    Flowable<YxHttpResult<SimulateInfo>> getSimulateInfo(@Path(value = "examId") String examId);

    /**
     * 提交模拟分析
     */
    @POST(simulationPath)
    Flowable<YxHttpResult<SimulateInfo>> postSimulation(@Path(value = "examId") String examId, @Body SimulationReq simulationReq);

    /**
     * 获取交叉对比
     */
    @GET(crossPath)
    Flowable<YxHttpResult<CrossInfo>> getCrossInfo(@Path(value = "examId") String examId, @Query(value = "curClassName") String curClassName, @Query(value = "score") float score);

    /**
     * 记录交叉对比
     */
    @POST(crossPath)
    Flowable<YxHttpResult<CrossRecord>> postCrossInfo(@Path(value = "examId") String examId, @Body CrossInfoReq crossInfoReq);


    /**
     * 获取我的足迹
     */
    @GET(comparedRecordPath)
    Flowable<YxHttpResult<ComparedRecord>> getComparedRecord(@Path(value = "examId") String examId);

    /**
     * 学生pk
     */
    @POST(studentComparisonPath)
    Flowable<YxHttpResult<Comparison>> postComparison(@Path(value = "examId") String examId, @Path(value = "studentId") String studentId, @Body PkReq pkReq);

    /**
     * 获取班级同学信息
     */
    @Deprecated
    @GET(classStudentsInfoPath)
    Flowable<YxHttpResult<List<ClassStudent>>> getClassStudents(@Path(value = "examId") String examId);

    /**
     * 获取班级同学信息
     */
    @GET(classStudentsInfoPath)
    Flowable<YxHttpResult<List<ClassStudent>>> getClassStudentsInfo(@Path(value = "examId") String examId, @Query(value = "withPkInfo") boolean withPkInfo);

    /**
     * 获取是否pk
     */
    @GET(comparisonSwitchPath)
    Flowable<YxHttpResult<PkSwitch>> getComparisonSwitch(@Path(value = "examId") String examId);

    /**
     * 获取上次重要考试的击败率
     */
    @GET(lastExamDefeatRatioPath)
    Flowable<YxHttpResult<LastExamBeat>> getLastExamDefeatRatio();

    /**
     * 给评论送花
     */
    @POST(flowerCommentPath)
    Flowable<YxHttpResult<Float>> flowerComment(@Path(value = "examId") String examId, @Path(value = "commentId") String commentId, @Body CoinFloatReq coinFloatReq);



    /**
     * 感谢评论
     */
    @POST(thankCommentPath)
    Flowable<YxHttpResult> thankComment(@Path(value = "examId") String examId, @Path(value = "commentId") String commentId);
    /**
     * 获取每日免费次数
     */
    @GET(dailyFreeChancesPath)
    Flowable<YxHttpResult<FreeChance>> getDailyFreeChances(@Query(value = "code") int code);

}
