/*
 * Retrofit interface for the knowledge-base timeline, videos and knowledge points. The timeline
 * flow lists subjects, lists books for a subject code and reads the timeline. It then changes the
 * chosen book with a PUT or the saved position with a PATCH. Subject travels as an int code here,
 * unlike the String subject in HomeworkService.
 */
package com.allalix.yxrequest.knowledgeBase;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgePointInfo;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgePointVideoInfo;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBean;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBook;
import com.allalix.yxrequest.knowledgeBase.request.SetTimeLineBookReq;
import com.allalix.yxrequest.knowledgeBase.request.TimeLineConfigReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

@BaseUrl("https://app-backend.example")
public interface KnowledgeBaseService {

    String knowledgePointPath = "/v2/knowledge-base/knowledges/{knowledgeId}";
    String videoPath = "/v2/knowledge-base/videos/{videoId}";
    String timelinePath = "/v2/knowledge-base/timeline";
    String timelineBookPath = "/v2/knowledge-base/timeline/book";
    String timelineConfigPath = "/v2/knowledge-base/timeline/config";
    String timelineBooksPath = "/v2/knowledge-base/timeline/books";
    String timelineSubjectsPath = "/v2/knowledge-base/timeline/subjects";

    @GET(timelineSubjectsPath)
    Flowable<YxHttpResult<List<SubjectBean>>> listTimelineSubjects();

    @GET(timelineBooksPath)
    Flowable<YxHttpResult<List<SubjectBook>>> listTimelineBooks(
            @Query("subject") int subject);

    @GET(timelinePath)
    Flowable<YxHttpResult<KnowledgeTimeLine>> getKnowledgeTimeLine(
            @Query("subject") int subject);

    /**
     * Sends subject and bookId in the body. Unlike the PATCH below, the reply is parsed into a
     * KnowledgeTimeLine.
     */
    @PUT(timelineBookPath)
    Flowable<YxHttpResult<KnowledgeTimeLine>> updateTimelineBook(@Body SetTimeLineBookReq req);

    /**
     * Raw YxHttpResult with no type argument, so the reply's data is not mapped to a specific
     * entity.
     */
    @PATCH(timelineConfigPath)
    Flowable<YxHttpResult> updateTimelineConfig(@Body TimeLineConfigReq req);

    @GET(videoPath)
    Flowable<YxHttpResult<KnowledgePointVideoInfo>> getVideoInfo(
            @Path("videoId") String videoId);

    /**
     * knowledgeId fills the path and deviceType goes out as an int query. For example, id k1 with
     * type 2 gives /v2/knowledge-base/knowledges/k1?deviceType=2.
     */
    @GET(knowledgePointPath)
    Flowable<YxHttpResult<KnowledgePointInfo>> getKnowledgePointInfo(
            @Path("knowledgeId") String knowledgeId,
            @Query("deviceType") int deviceType);
}
