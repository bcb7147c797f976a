/*
 * Declares the Retrofit endpoints for the wrong-items feature: the subject overview, per-semester
 * and per-exam item lists, their statistics, the paged item list, marking, unlock status and
 * unlocking, notes, and the check count for the xb answer. Retrofit builds the implementation from
 * this interface. Each method's HTTP annotation names one of the path constants below, @Query and
 * @Path arguments fill it in, and @Body objects become the request body. Flowable methods emit the
 * wrapped YxHttpResult for RxJava. The two Call methods hit the same URLs as their Flowable twins
 * but let the caller run them synchronously with execute().
 */
package com.allalix.yxrequest.wrongItems;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.wrongItems.entity.AddNoteRep;
import com.allalix.yxrequest.wrongItems.entity.ErrorLockedDetailEntity;
import com.allalix.yxrequest.wrongItems.entity.WrongExportModel;
import com.allalix.yxrequest.wrongItems.entity.WrongItem;
import com.allalix.yxrequest.wrongItems.entity.WrongStatistics;
import com.allalix.yxrequest.wrongItems.entity.WrongSubject;
import com.allalix.yxrequest.wrongItems.entity.XuebaTimes;
import com.allalix.yxrequest.wrongItems.request.MarkReq;
import com.allalix.yxrequest.wrongItems.request.NoteReq;
import com.allalix.yxrequest.wrongItems.request.UnlockReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@SuppressWarnings("ALL")
@BaseUrl("https://api.example")
public interface WrongItemsService {

    /**
     * Interface fields are implicitly static final compile-time constants, which is what lets
     * Retrofit annotations refer to them. Changing a value changes every method bound to it.
     */
    String overviewPath = "/v2/wrong-items/overview";
    /**
     * Shared by fetchSemesterItems and callSemesterItems, which send the query keys subject and
     * semesterName. Retrofit leaves out a query parameter whose argument is null.
     */
    String semesterItemsPath = "/v2/wrong-items/semester-items";
    /**
     * fetchWrongItems always sends index because it is a primitive int, so a page number that was
     * never set goes out as 0 rather than being omitted.
     */
    String wrongItemsPath = "/v2/wrong-items";
    String markPath = "/v2/wrong-items/{questionId}/mark";
    /**
     * Read with a plain GET and no parameters. It yields the same ErrorLockedDetailEntity shape
     * that unlockSubject returns after its POST.
     */
    String unlockStatusPath = "/v2/wrong-items/unlock-status";
    String unlockSubjectPath = "/v2/wrong-items/unlock-subject";
    String examItemsPath = "/v2/wrong-items/exam-items";
    /**
     * notePath and noteItemPath hold the same template: addNote POSTs a NoteReq to it and
     * deleteNote sends DELETE, so only the HTTP method tells the two calls apart.
     */
    String notePath = "/v2/wrong-items/{questionId}/note";
    String noteItemPath = "/v2/wrong-items/{questionId}/note";
    /**
     * Unlike the other per-question paths, this one has a /question/ segment before the id;
     * {questionId} is filled by fetchXbAnswerCheckTimes.
     */
    String xbAnswerCheckTimesPath = "/v2/wrong-items/question/{questionId}/xbanswer-check-times";
    /**
     * Both statistics paths take subjectName as the query key, while the item-list paths use
     * subject, so the same value travels under different names.
     */
    String examStatisticsPath = "/v2/wrong-items/exam-items/statistics";
    String semesterStatisticsPath = "/v2/wrong-items/semester-items/statistics";


    /**
     * 首页上部分接口
     */
    @GET(overviewPath)
    Flowable<YxHttpResult<List<WrongSubject>>> fetchOverview();



    /**
     * 学期试卷一览
     */
    @GET(semesterItemsPath)
    Flowable<YxHttpResult<List<WrongExportModel>>> fetchSemesterItems(@Query("subject") String subject,
                                                                      @Query("semesterName") String examName);

    /*同步获取学期试卷一览*/
    @GET(semesterItemsPath)
    Call<YxHttpResult<List<WrongExportModel>>> callSemesterItems(@Query("subject") String subject,
                                                                      @Query("semesterName") String examName);


    /**
     * 考试试卷一览
     */
    @GET(examItemsPath)
    Flowable<YxHttpResult<List<WrongExportModel>>> fetchExamItems(@Query("subject") String subject,
                                                                  @Query("examId") String examId);

    /*同步获取考试试卷一览*/
    @GET(examItemsPath)
    Call<YxHttpResult<List<WrongExportModel>>> callExamItems(@Query("subject") String subject,
                                                                  @Query("examId") String examId);


    /**
     * 获取学期试卷统计
     * @param semesterName 学期名字
     * @param subjectName 学科名字
     */
    @GET(semesterStatisticsPath)
    Flowable<YxHttpResult<WrongStatistics>> fetchSemesterStatistics(@Query("semesterName") String semesterName,
                                                                @Query("subjectName") String subjectName);


    /**
     * 获取考试试卷统计
     * @param examId 考试Id
     * @param subjectName 学科名字
     */
    @GET(examStatisticsPath)
    Flowable<YxHttpResult<WrongStatistics>> fetchExamStatistics(@Query("examId") String examId,
                                                                @Query("subjectName") String subjectName);

    /**
     * 错题列表
     */
    @GET(wrongItemsPath)
    Flowable<YxHttpResult<WrongItem>> fetchWrongItems(@Query("subject") String subject,
                                                      @Query("index") int index);

    /**
     * 标记接口
     */
    @PATCH(markPath)
    Flowable<YxHttpResult> updateMark(@Path(value = "questionId") String questionId,
                                      @Body MarkReq markReq);

    /**
     * 检查是否解锁接口
     */
    @GET(unlockStatusPath)
    Flowable<YxHttpResult<ErrorLockedDetailEntity>> fetchUnlockStatus();

    /**
     * 解锁接口
     */
    @POST(unlockSubjectPath)
    Flowable<YxHttpResult<ErrorLockedDetailEntity>> unlockSubject(@Body UnlockReq unlockReq);


    /**
     * 添加笔记接口
     */
    @POST(notePath)
    Flowable<YxHttpResult<AddNoteRep>> addNote(@Path(value = "questionId") String questionId,
                                               @Body NoteReq noteReq);

    /**
     * 删除笔记接口
     */
    @DELETE(noteItemPath)
    Flowable<YxHttpResult> deleteNote(@Path(value = "questionId") String noteId);

    /**
     * 获取学霸答案查看次数
     */
    @GET(xbAnswerCheckTimesPath)
    Flowable<YxHttpResult<XuebaTimes>> fetchXbAnswerCheckTimes(@Path(value = "questionId") String questionId);

}
