/*
 * Retrofit interface for knowledge-point practice. It lists a subject's past practices, checks the
 * status of one knowledge point, starts a practice, reads the practice's detail and analyses, and
 * posts its answers, with each per-practice call addressed by the practiceId path value. Every
 * method except submitKnowledgeResponse returns a Flowable. That one returns a plain Retrofit
 * Call, which sends nothing until the caller executes or enqueues it.
 */
package com.allalix.yxrequest.raise;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.knowledge.KnowledgeStatus;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.allalix.yxrequest.raise.entity.question.Specific;
import com.allalix.yxrequest.raise.request.StartKnowledgeReq;
import com.allalix.yxrequest.raise.request.SubmitReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@BaseUrl(value = "https://api.example")
public interface KnowledgesService {

    String practicesUrl = "/v2/practices";

    String knowledgeStatusUrl = "/v2/practices/knowledges/status";

    String knowledgeListUrl = "/v2/practices/knowledges/list";

    String knowledgesUrl = "/v2/practices/knowledges";

    String knowledgeDetailUrl = "/v2/practices/knowledges/{practiceId}/detail";

    String knowledgeAnalysesUrl = "/v2/practices/knowledges/{practiceId}/analyses";

    String knowledgeResponseUrl = "/v2/practices/knowledges/{practiceId}/response";

    @GET(knowledgeListUrl)
    Flowable<YxHttpResult<List<PractiseRecord>>> listKnowledgePractises(@Query("subject") int subject);

    /**
     * knowledgeId is a String here, while PracticesService.listPkPracticesByKnowledge takes it as
     * a long. Retrofit writes either one into the query as text.
     */
    @GET(knowledgeStatusUrl)
    Flowable<YxHttpResult<KnowledgeStatus>> getKnowledgeStatus(@Query("subject") int subject, @Query("knowledgeId") String knowledgeId);

    @POST(knowledgesUrl)
    Flowable<YxHttpResult<Specific>> startKnowledgePractice(@Body StartKnowledgeReq body);

    @GET(knowledgeDetailUrl)
    Flowable<YxHttpResult<Specific>> getKnowledgeDetail(@Path("practiceId") String id, @Query("deviceType") int deviceType);

    /**
     * Query parameters are appended in declaration order. For example, id "p7" with withObjs = 1
     * and deviceType = 1 requests /v2/practices/knowledges/p7/analyses?withObjs=1&deviceType=1.
     */
    @GET(knowledgeAnalysesUrl)
    Flowable<YxHttpResult<List<AnalysisEntity>>> getKnowledgeAnalyses(@Path("practiceId") String id, @Query("withObjs") int withObjs
            , @Query("deviceType") int deviceType);

    /**
     * Uses the raw YxHttpResult type, so the reply declares no body type.
     */
    @POST(knowledgeResponseUrl)
    Call<YxHttpResult> submitKnowledgeResponse(@Path("practiceId") String id, @Body SubmitReq body);
}
