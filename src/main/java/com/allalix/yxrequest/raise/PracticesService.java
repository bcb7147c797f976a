/*
 * Retrofit interface for the practice endpoints. It covers weak and practised knowledge points,
 * subject-level specific practices, mentoring practices, improvement plans with their question and
 * knowledge statistics, and head-to-head pk practices. Per-practice calls are addressed by the
 * practiceId path value, and pk calls by practicePkId. Most methods return a Flowable of
 * YxHttpResult. The two answer submissions, the guide submission and getWeakKnowledgesCall instead
 * return a plain Call, which sends nothing until executed or enqueued.
 */
package com.allalix.yxrequest.raise;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.raise.entity.ErrorExerciseCountItem;
import com.allalix.yxrequest.raise.entity.ExerciseResultItem;
import com.allalix.yxrequest.raise.entity.ImprovePlan;
import com.allalix.yxrequest.raise.entity.IntelligentExerciseCountItem;
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView;
import com.allalix.yxrequest.raise.entity.KnowledgePointSizeDetail;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.SubjectPractice;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;
import com.allalix.yxrequest.raise.entity.WeakestKnowledge;
import com.allalix.yxrequest.raise.entity.pk.Analyses;
import com.allalix.yxrequest.raise.entity.pk.GeneratePk;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.pk.PkBrief;
import com.allalix.yxrequest.raise.entity.pk.PkList;
import com.allalix.yxrequest.raise.entity.pk.Submit;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;
import com.allalix.yxrequest.raise.entity.question.Specific;
import com.allalix.yxrequest.raise.request.GeneratePkReq;
import com.allalix.yxrequest.raise.request.GuideReq;
import com.allalix.yxrequest.raise.request.ImprovePlanReq;
import com.allalix.yxrequest.raise.request.StartSpecificsReq;
import com.allalix.yxrequest.raise.request.SubjectReq;
import com.allalix.yxrequest.raise.request.SubmitPkReq;
import com.allalix.yxrequest.raise.request.SubmitReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@BaseUrl("https://api.example")
public interface PracticesService {

    String weakKnowledgesUrl = "/v2/practices/weak-knowledges";

    String practisedKnowledgesUrl = "/v2/practices/practised-knowledges";

    String specificsOverviewUrl = "/v2/practices/specifics/overview";

    String specificsSubjectItemsUrl = "/v2/practices/specifics/subject-items";

    String specificsQuestionsUrl = "/v2/practices/specifics/{practiceId}/questions";

    String specificsAnalysesUrl = "/v2/practices/specifics/{practiceId}/analyses";

    String finishedSpecificsUrl = "/v2/practices/specifics/finished-practice";

    String specificsUrl = "/v2/practices/specifics";

    String specificsDetailUrl = "/v2/practices/specifics/{practiceId}/detail";

    String specificsGuideUrl = "/v2/practices/specifics/guide";

    String specificsResponseUrl = "/v2/practices/specifics/{practiceId}/response";

    String mentoringsListUrl = "/v2/practices/mentorings/list";

    String mentoringsQuestionsUrl = "/v2/practices/mentorings/{practiceId}/questions";

    String mentoringsAnalysesUrl = "/v2/practices/mentorings/{practiceId}/analyses";

    String mentoringsResponseUrl = "/v2/practices/mentorings/{practiceId}/response";

    String cuotibenUrl = "/v2/practices/improve-plan/cuotiben";

    String improvePlanQuestionUrl = "/v2/practices/improve-plan/question";

    String improvePlanKnowledgeUrl = "/v2/practices/improve-plan/knowledge";

    String improvePlanOverallUrl = "/v2/practices/improve-plan/overall-knowledge";

    /**
     * improvePlanUrl, improvePlanCreateUrl and improvePlanListUrl hold the same path. Only the
     * HTTP method on each call tells the requests apart: GET lists, PATCH updates and POST
     * creates.
     */
    String improvePlanUrl = "/v2/practices/improve-plan";

    String improvePlanCreateUrl = "/v2/practices/improve-plan";

    String improvePlanListUrl = "/v2/practices/improve-plan";

    String improvePlanInvitationUrl = "/v2/practices/improve-plan/invitation";

    String weakestKnowledgesUrl = "/v2/practices/weakest-knowledges";


    String pkUrl = "/v2/practices/pk";

    String pkListUrl = "/v2/practices/pk/list";

    String pkDetailUrl = "/v2/practices/pk/{practicePkId}/detail";

    String pkBriefUrl = "/v2/mapi/practices/pk/{practicePkId}/brief";

    String pkAnalysesUrl = "/v2/practices/pk/{practicePkId}/analyses";

    String pkParticipatorUrl = "/v2/practices/pk/{practicePkId}/participator";

    String pkSubmissionUrl = "/v2/practices/pk/{practicePkId}/submission";


    @POST(pkUrl)
    Flowable<YxHttpResult<GeneratePk>> generatePk(@Body GeneratePkReq body);

    /**
     * start, limit and rule are sent as query parameters in declaration order, for example
     * ?subject=1&start=0&limit=10&rule=1. No meaning for rule is fixed here.
     */
    @GET(pkListUrl)
    Flowable<YxHttpResult<PkList>> listPkPractices(@Query("subject") int subject, @Query("start") int start, @Query("limit") int limit,
                                                   @Query("rule") int rule);

    /**
     * Uses the same path as listPkPractices, with knowledgeId inserted after subject, for example
     * ?subject=1&knowledgeId=5&start=0&limit=10&rule=1.
     */
    @GET(pkListUrl)
    Flowable<YxHttpResult<PkList>> listPkPracticesByKnowledge(@Query("subject") int subject,
                                                              @Query("knowledgeId") long knowledgeId,
                                                              @Query("start") int start,
                                                              @Query("limit") int limit,
                                                              @Query("rule") int rule
    );


    /**
     * The query name is subjects, while the other calls send subject, and the value is a single
     * int.
     */
    @GET(specificsOverviewUrl)
    Flowable<YxHttpResult<IntelligentSubjectOverView>> getSpecificsOverview(@Query("subjects") int subjects);

    @GET(specificsSubjectItemsUrl)
    Flowable<YxHttpResult<List<SubjectPractice>>> listSpecificSubjectItems(@Query("subject") int subject);

    /**
     * The three improve-plan statistics calls share the spanType and targetType query pair. They
     * hit different paths and decode into different item types.
     */
    @GET(cuotibenUrl)
    Flowable<YxHttpResult<List<ErrorExerciseCountItem>>> listCuotibenItems(@Query("spanType") int spanType, @Query("targetType") int targetType);

    @GET(improvePlanQuestionUrl)
    Flowable<YxHttpResult<List<IntelligentExerciseCountItem>>> listImprovePlanQuestions(@Query("spanType") int spanType, @Query("targetType") int targetType);

    @GET(improvePlanKnowledgeUrl)
    Flowable<YxHttpResult<List<ExerciseResultItem>>> listImprovePlanKnowledge(@Query("spanType") int spanType, @Query("targetType") int targetType);

    @GET(improvePlanUrl)
    Flowable<YxHttpResult<List<ImprovePlan>>> listImprovePlans(@Query("subject") int subject);

    /**
     * A PATCH with an ImprovePlanReq body, whose reply is the raw YxHttpResult with no declared
     * body type.
     */
    @PATCH(improvePlanUrl)
    Flowable<YxHttpResult> updateImprovePlan(@Body ImprovePlanReq body);

    /**
     * Sends a POST that has no body and no parameters.
     */
    @POST(improvePlanInvitationUrl)
    Flowable<YxHttpResult> sendImprovePlanInvitation();

    @GET(improvePlanOverallUrl)
    Flowable<YxHttpResult<KnowledgePointSizeDetail>> getImprovePlanOverallKnowledge();

    @GET(weakKnowledgesUrl)
    Flowable<YxHttpResult<List<WeakKnowledgePointInfo>>> listWeakKnowledges();

    /**
     * Decodes a list of the nested WeakKnowledgePointInfo.KnowledgePoint type, not the outer type
     * that listWeakKnowledges returns.
     */
    @GET(practisedKnowledgesUrl)
    Flowable<YxHttpResult<List<WeakKnowledgePointInfo.KnowledgePoint>>> listPractisedKnowledges();

    /**
     * Posts a StartSpecificsReq and decodes the reply as Specific, the same type that
     * KnowledgesService.startKnowledgePractice returns.
     */
    @POST(specificsUrl)
    Flowable<YxHttpResult<Specific>> startSpecifics(@Body StartSpecificsReq body);

    /**
     * For example, id "p7" with deviceType = 1 requests
     * /v2/practices/specifics/p7/questions?deviceType=1.
     */
    @GET(specificsQuestionsUrl)
    Flowable<YxHttpResult<List<QuestionEntity>>> getSpecificsQuestions(@Path("practiceId") String id, @Query("deviceType") int deviceType);

    @GET(specificsAnalysesUrl)
    Flowable<YxHttpResult<List<AnalysisEntity>>> getSpecificsAnalyses(@Path("practiceId") String id, @Query("withObjs") int withObjs
            , @Query("deviceType") int deviceType);

    /**
     * The detail here decodes into PractiseRecord, whereas KnowledgesService.getKnowledgeDetail
     * decodes into Specific.
     */
    @GET(specificsDetailUrl)
    Flowable<YxHttpResult<PractiseRecord>> getSpecificsDetail(@Path("practiceId") String id, @Query("deviceType") int deviceType);

    /**
     * Takes the body first and the id second, the reverse of
     * KnowledgesService.submitKnowledgeResponse, so callers must follow this method's own
     * parameter order.
     */
    @POST(specificsResponseUrl)
    Call<YxHttpResult> submitSpecificsResponse(@Body SubmitReq body, @Path("practiceId") String id);

    /**
     * Posts a GuideReq body with no practice id in the path.
     */
    @POST(specificsGuideUrl)
    Call<YxHttpResult> submitSpecificsGuide(@Body GuideReq body);

    @GET(finishedSpecificsUrl)
    Flowable<YxHttpResult<List<SubjectPractice>>> listFinishedSpecifics();

    @GET(mentoringsQuestionsUrl)
    Flowable<YxHttpResult<List<QuestionEntity>>> getMentoringQuestions(@Path("practiceId") String id, @Query("deviceType") int deviceType);

    @GET(mentoringsAnalysesUrl)
    Flowable<YxHttpResult<List<AnalysisEntity>>> getMentoringAnalyses(@Path("practiceId") String id, @Query("withObjs") int withObjs
            , @Query("deviceType") int deviceType);

    /**
     * Mentoring answers are posted the same way as specifics answers, with the body first, the id
     * second and a Call returned.
     */
    @POST(mentoringsResponseUrl)
    Call<YxHttpResult> submitMentoringResponse(@Body SubmitReq body, @Path("practiceId") String id);

    @GET(mentoringsListUrl)
    Flowable<YxHttpResult<List<PractiseRecord>>> listMentorings(@Query("subject") int subject);

    @GET(weakestKnowledgesUrl)
    Flowable<YxHttpResult<List<WeakestKnowledge>>> listWeakestKnowledges();

    /**
     * A POST with a SubjectReq body to the same path that listImprovePlans reads with GET and
     * updateImprovePlan changes with PATCH.
     */
    @POST(improvePlanCreateUrl)
    Flowable<YxHttpResult> createImprovePlan(@Body SubjectReq body);

    /**
     * Joins a pk by posting to its participator path without a body.
     */
    @POST(pkParticipatorUrl)
    Flowable<YxHttpResult<JoinPk>> joinPk(@Path("practicePkId") String practicePkId);

    /**
     * Decodes a single entry as the nested PkList.DetailsBean type rather than a whole PkList.
     */
    @GET(pkDetailUrl)
    Flowable<YxHttpResult<PkList.DetailsBean>> getPkDetail(@Path("practicePkId") String practicePkId);

    @GET(pkAnalysesUrl)
    Flowable<YxHttpResult<Analyses>> getPkAnalyses(@Path("practicePkId") String practicePkId);

    /**
     * Takes the path argument first and the body second, the reverse of submitSpecificsResponse.
     */
    @POST(pkSubmissionUrl)
    Flowable<YxHttpResult<Submit>> submitPk(@Path("practicePkId") String practicePkId, @Body SubmitPkReq body);

    /**
     * pkBriefUrl sits under /v2/mapi/, not the /v2/practices/pk/ prefix shared by the other pk
     * calls, so it resolves to a different URL from the same base.
     */
    @GET(pkBriefUrl)
    Flowable<YxHttpResult<PkBrief>> getPkBrief(@Path("practicePkId") String practicePkId);

    /**
     * Makes the same GET as listWeakKnowledges, but returns a Call. The caller can run it with
     * execute() on the current thread or with enqueue() instead of subscribing.
     */
    @GET(weakKnowledgesUrl)
    Call<YxHttpResult<List<WeakKnowledgePointInfo>>> getWeakKnowledgesCall();
}
