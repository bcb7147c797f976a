/*
 * Declares the exam-report HTTP endpoints as a Retrofit interface, so callers get each request as
 * an RxJava Flowable of YxHttpResult wrapping the entity type named in the method. Route templates
 * are string constants; Retrofit fills each {examId} or {paperId} from the matching @Path
 * argument, appends @Query arguments as query parameters and sends @Header("checkYlt") as a
 * request header. Constants are compile-time strings, which is what lets them appear inside the
 * annotations. Routes are grouped by scope: whole exam, single paper (exam plus paper id), joint
 * exam (liankao) reports and the member and non-member score-report guides.
 */
package com.allalix.yxrequest.v3.exam;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.exam.entity.ExamKnowledge;
import com.allalix.yxrequest.exam.entity.PaperAnswer;
import com.allalix.yxrequest.exam.entity.PaperKnowledge;
import com.allalix.yxrequest.exam.entity.QuestionDetailAnalysis;
import com.allalix.yxrequest.exam.entity.TeacherComment;
import com.allalix.yxrequest.exam.entity.Trend;
import com.allalix.yxrequest.messages.entity.ScoreEvaluationDetail;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;
import com.allalix.yxrequest.v3.exam.entity.ExamOverView;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperAnalysis;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperKnowledgeState;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionLostAnalysis;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionScore;
import com.allalix.yxrequest.v3.exam.entity.ExamPublishStatus;
import com.allalix.yxrequest.v3.exam.entity.GossipReportsOverview;
import com.allalix.yxrequest.v3.exam.entity.GossipReportsProgressRank;
import com.allalix.yxrequest.v3.exam.entity.GuideM1;
import com.allalix.yxrequest.v3.exam.entity.GuideM2D1;
import com.allalix.yxrequest.v3.exam.entity.GuideM2D2;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D1;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D2;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D3;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D4;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;
import com.allalix.yxrequest.v3.exam.entity.LianKaoAnalysis;
import com.allalix.yxrequest.v3.exam.entity.LianKaoReport;
import com.allalix.yxrequest.v3.exam.entity.LianKaoSingleOverview;
import com.allalix.yxrequest.v3.exam.entity.M3Choice;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;
import com.allalix.yxrequest.v3.exam.entity.SameGroupAnalysis;
import com.allalix.yxrequest.v3.exam.entity.ScoreTrend;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The BaseUrl annotation is declared outside this interface, so what it does is not visible here.
 * Every constant below starts with a slash, which Retrofit resolves against the host root of the
 * base URL and not against any path it holds.
 */
@BaseUrl("https://exam-api.example")
public interface ExamService {

    /**
     * Used by getLianKaoReportOverview. With examId "e1" and groupType 2 the request becomes
     * /v3/exam/e1/liankao-report/overview?groupType=2, with the checkYlt header added.
     */
    String LIANKAO_REPORT_OVERVIEW = "/v3/exam/{examId}/liankao-report/overview";
    /**
     * Used by getLianKaoSameGroupAnalysis, which takes no groupType and returns the same
     * LianKaoAnalysis type as the per-paper route below.
     */
    String LIANKAO_REPORT_SAME_GROUP_ANALYSIS = "/v3/exam/{examId}/liankao-report/same-group-analysis";
    /**
     * Unlike most per-paper routes here, this one uses the segment paper and not papers. Retrofit
     * sends the template as written, so the two forms are not interchangeable.
     */
    String PAPER_LIANKAO_REPORT_OVERVIEW = "/v3/exam/{examId}/paper/{paperId}/liankao-report/overview";
    String PAPER_LIANKAO_REPORT_SAME_GROUP_ANALYSIS = "/v3/exam/{examId}/papers/{paperId}/liankao-report/same-group-analysis";
    /**
     * Distinct from QUESTION_DETAIL: this one has the papers segment, is called with the checkYlt
     * header and yields PaperQuestionDetail.
     */
    String PAPER_QUESTION_DETAIL = "/v3/exam/{examId}/papers/{paperId}/question-detail";
    /**
     * Used by getPaperAnswerPicture, one of the per-paper calls that sends no checkYlt header.
     */
    String PAPER_ANSWER_PICTURE = "/v3/exam/{examId}/papers/{paperId}/answer-picture";
    /**
     * Has no placeholders; getImportantExamTrends takes no arguments and returns a list of Trend.
     */
    String IMPORTANT_EXAM_TRENDS = "/v3/exam/important-exam-trends";
    /**
     * Not scoped to an exam; getTeacherComments pages it only through the start and limit query
     * values.
     */
    String COMMENTS = "/v3/exam/comments";
    /**
     * The exam id follows a report segment here, while EXAM_OVERVIEW puts it directly after
     * /v3/exam. The two are separate routes with different result types.
     */
    String REPORT_OVERVIEW = "/v3/exam/report/{examId}/overview";
    /**
     * Exam and paper ids sit next to each other with no papers segment between them;
     * getPaperKnowledgeAnalysis fills both.
     */
    String PAPER_KNOWLEDGE_ANALYSIS = "/v3/exam/{examId}/{paperId}/knowledge-analysis";
    /**
     * Only the deprecated getExamKnowledge uses this whole-exam route; the per-paper form above is
     * served by getPaperKnowledgeAnalysis.
     */
    String KNOWLEDGE_ANALYSIS = "/v3/exam/{examId}/knowledge-analysis";
    /**
     * Used by getQuestionDetail, which sends no checkYlt header and yields QuestionDetailAnalysis.
     */
    String QUESTION_DETAIL = "/v3/exam/{examId}/{paperId}/question-detail";
    /**
     * Used by getPublishStatus with the exam id only.
     */
    String PUBLISH_STATUS = "/v3/exam/{examId}/publish-status";
    String EXAM = "/v3/exam";
    /**
     * Used by getExamList; start and limit are primitive ints, so both query values are always
     * sent.
     */
    String EXAM_LIST = "/v3/exam/list";
    /**
     * Used by getExamBrief with the exam id only, and without the checkYlt header.
     */
    String EXAM_BRIEF = "/v3/exam/{examId}/brief";
    /**
     * Whole-exam gossip overview; the per-paper form below returns the same GossipReportsOverview
     * type.
     */
    String GOSSIP_REPORTS_OVERVIEW = "/v3/exam/{examId}/gossip-reports/overview";
    /**
     * Per-paper gossip overview, filled from examId and paperId by getPaperGossipReportsOverview.
     */
    String PAPER_GOSSIP_REPORTS_OVERVIEW = "/v3/exam/{examId}/papers/{paperId}/gossip-reports/overview";
    /**
     * getGossipReportsProgressRank adds groupType as a query value, for example ?groupType=1.
     */
    String GOSSIP_REPORTS_PROGRESS_RANK = "/v3/exam/{examId}/gossip-reports/progress-rank";
    /**
     * Per-paper progress rank; takes both ids plus the groupType query and returns the same type
     * as the whole-exam route.
     */
    String PAPER_GOSSIP_REPORTS_PROGRESS_RANK = "/v3/exam/{examId}/papers/{paperId}/gossip-reports/progress-rank";
    /**
     * Used by getExamOverview, which sends checkYlt and returns ExamOverView.
     */
    String EXAM_OVERVIEW = "/v3/exam/{examId}/overview";
    /**
     * Same-group routes, whole-exam and per-paper, all return SameGroupAnalysis and take a
     * groupType query value.
     */
    String SAME_GROUP_ANALYSIS = "/v3/exam/{examId}/same-group-analysis";
    /**
     * The level variant is a separate route but is mapped to the same SameGroupAnalysis type as
     * the plain same-group route.
     */
    String SAME_GROUP_LEVEL_ANALYSIS = "/v3/exam/{examId}/same-group-level-analysis";
    /**
     * Per-paper same-group analysis; getPaperSameGroupAnalysis fills both ids and the groupType
     * query.
     */
    String PAPER_SAME_GROUP_ANALYSIS = "/v3/exam/{examId}/papers/{paperId}/same-group-analysis";
    /**
     * Per-paper level analysis, again returning SameGroupAnalysis.
     */
    String PAPER_SAME_GROUP_LEVEL_ANALYSIS = "/v3/exam/{examId}/papers/{paperId}/same-group-level-analysis";
    /**
     * Has no placeholders, so getTrends sends examId as a query value: examId "e1" and groupType 3
     * give /v3/exam/trends?examId=e1&groupType=3.
     */
    String TRENDS = "/v3/exam/trends";
    /**
     * Per-paper trend list, returned as List of ScoreTrend, the same element type as TRENDS.
     */
    String PAPER_SUBJECT_TRENDS = "/v3/exam/{examId}/papers/{paperId}/subject-trends";
    /**
     * The members guide is the only guide route whose method also sends the checkYlt header; the
     * non-member guides below take just the exam id.
     */
    String SCORE_REPORTS_MEMBERS_GUIDE = "/v3/exam/{examId}/score-reports/members/guide";
    /**
     * Returns GuideM2D1, the first of the two M2 guide variants.
     */
    String SCORE_REPORTS_NOT_MEMBERS_GUIDE_GOOD_STUDENT = "/v3/exam/{examId}/score-reports/not-members/guide/good-student";
    /**
     * Returns GuideM2D2, the second M2 guide variant.
     */
    String SCORE_REPORTS_NOT_MEMBERS_GUIDE_NORMAL_STUDENT = "/v3/exam/{examId}/score-reports/not-members/guide/normal-student";
    /**
     * First of four purchase-guide routes, each mapped to its own GuideM3 type, here GuideM3D1.
     */
    String SCORE_REPORTS_NOT_MEMBERS_PURCHASE_GUIDE_GOOD_LEVEL = "/v3/exam/{examId}/score-reports/not-members/purchase-guide/good-level";
    /**
     * Mapped to GuideM3D2.
     */
    String SCORE_REPORTS_NOT_MEMBERS_PURCHASE_GUIDE_BAD_LEVEL = "/v3/exam/{examId}/score-reports/not-members/purchase-guide/bad-level";
    /**
     * Mapped to GuideM3D3.
     */
    String SCORE_REPORTS_NOT_MEMBERS_PURCHASE_GUIDE_BEST_SUBJECT_SHINING_POINT = "/v3/exam/{examId}/score-reports/not-members/purchase-guide/best-subject-shining-point";
    /**
     * Mapped to GuideM3D4.
     */
    String SCORE_REPORTS_NOT_MEMBERS_PURCHASE_GUIDE_WORST_SUBJECT_BAD_POINT = "/v3/exam/{examId}/score-reports/not-members/purchase-guide/worst-subject-bad-point";
    /**
     * Shared by two methods: getAnalysisSelection reads an M3Choice with GET, and
     * submitAnalysisSelection POSTs an M3Choice body to the same path and returns an untyped
     * YxHttpResult.
     */
    String SCORE_REPORTS_NOT_MEMBERS_ANALYSIS_SELECTION = "/v3/exam/{examId}/score-reports/not-members/analysis-selection";
    /**
     * Whole-exam subject scores; getPapersAnalysis sends checkYlt and the groupType query.
     */
    String PAPERS_ANALYSIS = "/v3/exam/{examId}/papers-analysis";
    /**
     * Used by getPaperQuestionsLost for per-question lost-score data.
     */
    String PAPER_QUESTIONS_LOST = "/v3/exam/{examId}/papers/{paperId}/questions-lost";
    /**
     * Used by getPaperKnowledgeStat, which returns a list of ExamPaperKnowledgeState.
     */
    String PAPER_KNOWLEDGE_STAT = "/v3/exam/{examId}/papers/{paperId}/knowledge-stat";
    /**
     * Used by getPaperQuestionsScore, which returns a list of ExamPaperQuestionScore. Like every
     * per-paper route, both path values are URL-encoded unless marked encoded.
     */
    String PAPER_QUESTIONS_SCORE = "/v3/exam/{examId}/papers/{paperId}/questions-score";


    //考点分析
    @Deprecated
    @GET(KNOWLEDGE_ANALYSIS)
    Flowable<YxHttpResult<List<ExamKnowledge>>> getExamKnowledge(@Path("examId") String examId);

    //课程选择
    @GET(SCORE_REPORTS_NOT_MEMBERS_ANALYSIS_SELECTION)
    Flowable<YxHttpResult<M3Choice>> getAnalysisSelection(@Path("examId") String examId);


    //闲聊报告总览
    @GET(GOSSIP_REPORTS_OVERVIEW)
    Flowable<YxHttpResult<GossipReportsOverview>> getGossipReportsOverview(@Path("examId") String examId);

    /**
     * Returns ScoreEvaluationDetail from the messages entity package and not a v3 exam entity; it
     * takes only the exam id and no checkYlt header.
     */
    @GET(REPORT_OVERVIEW)
    Flowable<YxHttpResult<ScoreEvaluationDetail>> getReportOverview(@Path("examId") String examId);

    /**
     * Plain offset paging: start and limit become query values, so start 20 and limit 10 request
     * /v3/exam/list?start=20&limit=10.
     */
    @GET(EXAM_LIST)
    Flowable<YxHttpResult<HistoryExam>> getExamList(@Query("start") int start, @Query("limit") int limit);

    //考试发布状态
    @GET(PUBLISH_STATUS)
    Flowable<YxHttpResult<ExamPublishStatus>> getPublishStatus(@Path("examId") String examId);

    //闲聊报告进步排名
    @GET(GOSSIP_REPORTS_PROGRESS_RANK)
    Flowable<YxHttpResult<GossipReportsProgressRank>> getGossipReportsProgressRank(@Path("examId") String examId,
                                                                                   @Query("groupType") int groupType);

    //课程选择
    @POST(SCORE_REPORTS_NOT_MEMBERS_ANALYSIS_SELECTION)
    Flowable<YxHttpResult> submitAnalysisSelection(@Path("examId") String examId, @Body M3Choice m3Choice);

    //试卷闲聊报告总览
    @GET(PAPER_GOSSIP_REPORTS_OVERVIEW)
    Flowable<YxHttpResult<GossipReportsOverview>> getPaperGossipReportsOverview(@Path("examId") String examId,
                                                                                @Path("paperId") String paperId);

    //试卷闲聊报告进步排名
    @GET(PAPER_GOSSIP_REPORTS_PROGRESS_RANK)
    Flowable<YxHttpResult<GossipReportsProgressRank>> getPaperGossipReportsProgressRank(@Path("examId") String examId,
                                                                                        @Path("paperId") String paperId,
                                                                                        @Query("groupType") int groupType);

    //考试概览
    @GET(EXAM_OVERVIEW)
    Flowable<YxHttpResult<ExamOverView>> getExamOverview(@Header("checkYlt") boolean checkYlt,
                                                         @Path("examId") String examId);

    //考试同组分析
    @GET(SAME_GROUP_ANALYSIS)
    Flowable<YxHttpResult<SameGroupAnalysis>> getSameGroupAnalysis(@Header("checkYlt") boolean checkYlt,
                                                                   @Path("examId") String examId,
                                                                   @Query("groupType") int groupType);

    //试卷趋势
    @GET(PAPER_SUBJECT_TRENDS)
    Flowable<YxHttpResult<List<ScoreTrend>>> getPaperSubjectTrends(@Header("checkYlt") boolean checkYlt,
                                                                    @Path("examId") String examId,
                                                                    @Path("paperId") String paperId);

    //试卷同组分析
    @GET(PAPER_SAME_GROUP_ANALYSIS)
    Flowable<YxHttpResult<SameGroupAnalysis>> getPaperSameGroupAnalysis(@Header("checkYlt") boolean checkYlt,
                                                                        @Path("examId") String examId,
                                                                        @Path("paperId") String paperId,
                                                                        @Query("groupType") int groupType);

    //考试评论
    @GET(COMMENTS)
    Flowable<YxHttpResult<List<TeacherComment>>> getTeacherComments(@Query("start") int start, @Query("limit") int limit);

    //考试卡片
    @GET(EXAM_BRIEF)
    Flowable<YxHttpResult<ExamBrief>> getExamBrief(@Path("examId") String examId);


    //答案图片
    @GET(PAPER_ANSWER_PICTURE)
    Flowable<YxHttpResult<PaperAnswer>> getPaperAnswerPicture(@Path("examId") String examId,
                                                              @Path("paperId") String paperId);

    //会员成绩报告引导
    @GET(SCORE_REPORTS_MEMBERS_GUIDE)
    Flowable<YxHttpResult<GuideM1>> getScoreReportsMembersGuide(@Header("checkYlt") boolean checkYlt, @Path("examId") String examId);

    //考试同级分析
    @GET(SAME_GROUP_LEVEL_ANALYSIS)
    Flowable<YxHttpResult<SameGroupAnalysis>> getSameGroupLevelAnalysis(@Header("checkYlt") boolean checkYlt,
                                                                        @Path("examId") String examId,
                                                                        @Query("groupType") int groupType);

    //题目得失分分析
    @GET(PAPER_QUESTIONS_LOST)
    Flowable<YxHttpResult<ExamPaperQuestionLostAnalysis>> getPaperQuestionsLost(@Header("checkYlt") boolean checkYlt,
                                                                                @Path("examId") String examId,
                                                                                @Path("paperId") String paperId);

    //试卷同级分析
    @GET(PAPER_SAME_GROUP_LEVEL_ANALYSIS)
    Flowable<YxHttpResult<SameGroupAnalysis>> getPaperSameGroupLevelAnalysis(@Header("checkYlt") boolean checkYlt,
                                                                             @Path("examId") String examId,
                                                                             @Path("paperId") String paperId,
                                                                             @Query("groupType") int groupType);

    //题目详情
    @GET(QUESTION_DETAIL)
    Flowable<YxHttpResult<QuestionDetailAnalysis>> getQuestionDetail(@Path("examId") String examId, @Path("paperId") String paperId);

    //联考报告 整体正确率
    @GET(LIANKAO_REPORT_SAME_GROUP_ANALYSIS)
    Flowable<YxHttpResult<LianKaoAnalysis>> getLianKaoSameGroupAnalysis(@Header("checkYlt") boolean checkYlt,
                                                                        @Path("examId") String examId);

    //考试趋势
    @GET(TRENDS)
    Flowable<YxHttpResult<List<ScoreTrend>>> getTrends(@Header("checkYlt") boolean checkYlt,
                                                       @Query("examId") String examId,
                                                       @Query("groupType") int groupType);

    //考点状态
    @GET(PAPER_KNOWLEDGE_STAT)
    Flowable<YxHttpResult<List<ExamPaperKnowledgeState>>> getPaperKnowledgeStat(@Header("checkYlt") boolean checkYlt,
                                                                                @Path("examId") String examId,
                                                                                @Path("paperId") String paperId);

    //联考报告整体得分
    @GET(PAPER_LIANKAO_REPORT_OVERVIEW)
    Flowable<YxHttpResult<LianKaoSingleOverview>> getPaperLianKaoReportOverview(@Header("checkYlt") boolean checkYlt,
                                                                                @Path("examId") String examId,
                                                                                @Path("paperId") String paperId,
                                                                                @Query("groupType") int groupType);

    //没买课触发考试M2 优秀生
    @GET(SCORE_REPORTS_NOT_MEMBERS_GUIDE_GOOD_STUDENT)
    Flowable<YxHttpResult<GuideM2D1>> getScoreReportsNotMembersGuideGoodStudent(@Path("examId") String examId);

    //考试科目得分
    @GET(PAPERS_ANALYSIS)
    Flowable<YxHttpResult<ExamPaperAnalysis>> getPapersAnalysis(@Header("checkYlt") boolean checkYlt,
                                                                @Path("examId") String examId,
                                                                @Query("groupType") int groupType);

    //试卷大题小题得分
    @GET(PAPER_QUESTIONS_SCORE)
    Flowable<YxHttpResult<List<ExamPaperQuestionScore>>> getPaperQuestionsScore(@Header("checkYlt") boolean checkYlt,
                                                                                @Path("examId") String examId,
                                                                                @Path("paperId") String paperId);


    //没买课触发考试M2 平庸生
    @GET(SCORE_REPORTS_NOT_MEMBERS_GUIDE_NORMAL_STUDENT)
    Flowable<YxHttpResult<GuideM2D2>> getScoreReportsNotMembersGuideNormalStudent(@Path("examId") String examId);

    //联考报告总览
    @GET(LIANKAO_REPORT_OVERVIEW)
    Flowable<YxHttpResult<LianKaoReport>> getLianKaoReportOverview(@Header("checkYlt") boolean checkYlt,
                                                                   @Path("examId") String examId,
                                                                   @Query("groupType") int groupType);

    //联考报告试卷同组分析
    @GET(PAPER_LIANKAO_REPORT_SAME_GROUP_ANALYSIS)
    Flowable<YxHttpResult<LianKaoAnalysis>> getPaperLianKaoReportSameGroupAnalysis(@Header("checkYlt") boolean checkYlt,
                                                                                   @Path("examId") String examId,
                                                                                   @Path("paperId") String paperId);


    //没买课触发考试M3 良好水平
    @GET(SCORE_REPORTS_NOT_MEMBERS_PURCHASE_GUIDE_GOOD_LEVEL)
    Flowable<YxHttpResult<GuideM3D1>> getScoreReportsPurchaseGuideGoodLevel(@Path("examId") String examId);

    //试卷大题小题得分明细
    @GET(PAPER_QUESTION_DETAIL)
    Flowable<YxHttpResult<PaperQuestionDetail>> getPaperQuestionDetail(@Header("checkYlt") boolean checkYlt,
                                                                       @Path("examId") String examId,
                                                                       @Path("paperId") String paperId);

    //没买课触发考试M3 较差水平
    @GET(SCORE_REPORTS_NOT_MEMBERS_PURCHASE_GUIDE_BAD_LEVEL)
    Flowable<YxHttpResult<GuideM3D2>> getScoreReportsPurchaseGuideBadLevel(@Path("examId") String examId);

    //考点分析
    @GET(PAPER_KNOWLEDGE_ANALYSIS)
    Flowable<YxHttpResult<List<PaperKnowledge>>> getPaperKnowledgeAnalysis(@Header("checkYlt") boolean checkYlt,
                                                                           @Path("examId") String examId,
                                                                           @Path("paperId") String paperId);

    //没买课触发考试M3 最佳科目的闪光点
    @GET(SCORE_REPORTS_NOT_MEMBERS_PURCHASE_GUIDE_BEST_SUBJECT_SHINING_POINT)
    Flowable<YxHttpResult<GuideM3D3>> getScoreReportsPurchaseGuideBestSubjectShiningPoint(@Path("examId") String examId);

    //没买课触发考试M3 最差科目的失分点
    @GET(SCORE_REPORTS_NOT_MEMBERS_PURCHASE_GUIDE_WORST_SUBJECT_BAD_POINT)
    Flowable<YxHttpResult<GuideM3D4>> getScoreReportsPurchaseGuideWorstSubjectBadPoint(@Path("examId") String examId);

    //重要考试趋势
    @GET(IMPORTANT_EXAM_TRENDS)
    Flowable<YxHttpResult<List<Trend>>> getImportantExamTrends();
}
