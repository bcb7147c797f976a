/*
 * Declares the HTTP endpoints of a question bank and English speaking service as a Retrofit
 * interface. The String constants hold relative paths. Each method's annotation picks one of them,
 * fills its braces from @Path arguments and appends @Query arguments to the query string. Most
 * methods return a Flowable wrapping YxHttpResult, and one returns a Call for the same paper
 * lookup. No state is kept here: a Retrofit instance with a Flowable call adapter and a converter
 * for the body and result types must build the implementation.
 */
package com.allalix.yxrequest.tikuApi;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.BookKnowledge;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowRankList;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadAudioResult;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookResource;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadDialogDetail;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadSentenceDetail;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadWordDetail;
import com.allalix.yxrequest.tikuApi.entity.ErrorMessage;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperCityFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperLastUpdateInfo;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperList;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperListFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperQuestionList;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperSubjectOverView;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperUserConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestion;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionTreeConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;
import com.allalix.yxrequest.tikuApi.entity.FunnyVideo;
import com.allalix.yxrequest.tikuApi.entity.KbQuestionDetail;
import com.allalix.yxrequest.tikuApi.entity.Knowledge;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeInfo;
import com.allalix.yxrequest.tikuApi.entity.KnowledgePointQuestionList;
import com.allalix.yxrequest.tikuApi.entity.PagerUrl;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookOverView;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;
import com.allalix.yxrequest.tikuApi.entity.ScoreRecommendKnowledgePoint;
import com.allalix.yxrequest.tikuApi.request.BookChapterReq;
import com.allalix.yxrequest.tikuApi.request.EnglishBookReq;
import com.allalix.yxrequest.tikuApi.request.ImageUrlReq;
import com.allalix.yxrequest.tikuApi.request.ReadAudioReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path below starts with a slash, so Retrofit resolves it against the root of the base URL's
 * host and drops any path segment the base URL carries.
 */
@BaseUrl(value = "https://tikuserv.example")
public interface TikuService {
    String exampaperDownloadPath = "/kb_api/v2/exampapers/{exampaper_id}/download/";
    /**
     * The {question_ids} segment is filled from one String argument, so any list of ids reaches it
     * already joined into that string.
     */
    String questionsDownloadPath = "/kb_api/v2/questions/{question_ids}/download/";
    String erratumPath = "/user_api/v1/resources/erratum/";
    String speakingRecoPath = "/english_api/v1/speaking/reco/";
    String speakingBookPath = "/english_api/v1/speaking/book/";
    String speakingBookTracePath = "/english_api/v1/speaking/book/trace/";
    String speakingScoresPath = "/english_api/v1/speaking/scores/";
    String speakingBookEditPath = "/english_api/v1/speaking/book/";
    String engWordPath = "/kb_api/v2/eng_words/{eng_word_id}/";
    String engSentencePath = "/kb_api/v2/eng_sentences/{eng_sentence_id}/";
    String engDialogPath = "/kb_api/v2/eng_dialogs/{eng_dialog_id}/";
    String engWordTopPath = "/kb_api/v2/eng_words/{eng_word_id}/top/";
    String engSentenceTopPath = "/kb_api/v2/eng_sentences/{eng_sentence_id}/top/";
    String weakKnowledgesRecoPath = "/user_api/v1/weak/knowledges/reco/";
    String experimentVideosRecoPath = "/user_api/v1/experiment/videos/reco/";
    String userBooksProfilePath = "/user_api/v1/books/profile";
    /**
     * This constant equals userBooksProfilePath. The PUT in updateExamQuestionUserConfig uses that
     * one and the GET in fetchUserBooksProfile uses this one, so changing only one of them sends
     * the two requests to different URLs. Unlike most paths here it has no trailing slash, and
     * Retrofit sends it exactly as written.
     */
    String userBooksProfileAltPath = "/user_api/v1/books/profile";
    String userExamPapersProfilePath = "/user_api/v1/exampapers/profile";
    /**
     * This constant equals userExamPapersProfilePath, one serving the GET and the other the PUT,
     * so the two must change together.
     */
    String userExamPapersProfileAltPath = "/user_api/v1/exampapers/profile";
    String userKnowledgePath = "/user_api/v1/knowledges/{knowledge_id}/";
    String questionsProfilePath = "/kb_api/v2/questions/profile/";
    String kbBooksPath = "/kb_api/v2/books/";
    String kbBookPath = "/kb_api/v2/books/{book_id}/";
    String knowledgeTreesPath = "/kb_api/v2/knowledge_trees/";
    String knowledgeTreePath = "/kb_api/v2/knowledge_trees/{knowledge_tree_id}/";
    String knowledgeNodesKnowledgesPath = "/kb_api/v2/knowledge_trees/knowledge_nodes/knowledges/";
    String knowledgeQuestionsPath = "/kb_api/v2/knowledges/{knowledge_id}/questions/";
    String questionPath = "/kb_api/v2/questions/{question_id}/";
    String questionFiltersPath = "/kb_api/v2/questions/filters/";
    String aplusPapersPath = "/user_api/v1/aplus/papers/";
    /**
     * fetchRaiseBookExamPaper and fetchRaiseBookExamPaperCall both use this path with the same
     * arguments.
     */
    String aplusPaperPath = "/aplus_api/v1/papers/{paper_id}/";
    String aplusQuestionsPath = "/aplus_api/v1/questions/";
    String aplusPaperDownloadTimesPath = "/aplus_api/v1/papers/{paper_id}/download_times/";
    String exampapersProfilePath = "/kb_api/v2/exampapers/profile/";
    String exampapersRecentlyPath = "/kb_api/v2/exampapers/recently/";
    String exampapersCategorysPath = "/kb_api/v2/exampapers/categorys/";
    String exampapersCategoryPath = "/kb_api/v2/exampapers/categorys/{category_id}/";
    String exampapersFiltersPath = "/kb_api/v2/exampapers/filters/";
    String regionsSimplePath = "/kb_api/v2/regions/simple/";
    String exampaperPath = "/kb_api/v2/exampapers/{exampaper_id}/";
    String knowledgePath = "/kb_api/v2/knowledges/{knowledge_id}/";

    /**
     * The literal equals questionPath, so editing that constant does not reach this request.
     * Example: questionId 42 with device null gives GET /kb_api/v2/questions/42/ with no device
     * parameter, because Retrofit omits a query whose value is null.
     */
    @GET("/kb_api/v2/questions/{question_id}/")
    Flowable<YxHttpResult<KbQuestionDetail>> fetchQuestionDetail(@Path("question_id") long questionId, @Query("device") String device);

    /**
     * With the RxJava call adapter each subscription to the returned Flowable sends a new HTTP
     * request. Nothing is sent until something subscribes.
     */
    @GET(exampaperPath)
    Flowable<YxHttpResult<ExamPaperQuestionList>> fetchExamPaperQuestions(@Path("exampaper_id") long examPaperId, @Query("fields_type") String fieldsType, @Query("ques_type") String questionsType, @Query("device") String device);

    /**
     * The int limit and offset are primitives, so they are always sent, while null String filters
     * are left out. Example: knowledgeId 7, limit 10, offset 20, only device set gives
     * /kb_api/v2/knowledges/7/questions/?limit=10&offset=20&device=… in parameter order.
     */
    @GET(knowledgeQuestionsPath)
    Flowable<YxHttpResult<KnowledgePointQuestionList>> fetchKnowledgePointQuestions(@Path("knowledge_id") long knowledgeId, @Query("difficulty") String difficulty, @Query("type") String type, @Query("exam_type") String examType, @Query("limit") int limit, @Query("offset") int offset, @Query("device") String device);

    /**
     * The raw YxHttpResult carries no typed payload for the caller to read. The ErrorMessage body
     * is serialized by the Retrofit instance's converter.
     */
    @POST(erratumPath)
    Flowable<YxHttpResult> submitErratum(@Body ErrorMessage errorMessage);

    /**
     * This sends one ExamPaperUserConfig to the URL from which fetchUserExamPapersProfile reads a
     * list of them.
     */
    @PUT(userExamPapersProfilePath)
    Flowable<YxHttpResult> updateExamPaperUserConfig(@Body ExamPaperUserConfig userConfig);

    /**
     * This sends one ExamQuestionUserConfig to the URL from which fetchUserBooksProfile reads a
     * list of them.
     */
    @PUT(userBooksProfilePath)
    Flowable<YxHttpResult> updateExamQuestionUserConfig(@Body ExamQuestionUserConfig userConfig);

    @PUT(speakingBookTracePath)
    Flowable<YxHttpResult> updateBookChapterTrace(@Body BookChapterReq readBookChapterTraceEntity);

    /**
     * Unlike the other PUTs, it expects a typed ScoreEnglishReadPK result, the same type
     * fetchEnglishReadScores reads.
     */
    @PUT(speakingBookPath)
    Flowable<YxHttpResult<ScoreEnglishReadPK>> updateEnglishBook(@Body EnglishBookReq englishBookReq);

    /**
     * The result is a list of the nested ExamPaperQuestion type, the same type that
     * RaiseBookExamPaperQuestionList contains.
     */
    @POST(aplusQuestionsPath)
    Flowable<YxHttpResult<List<RaiseBookExamPaperQuestionList.ExamPaperQuestion>>> submitImageUrls(@Body ImageUrlReq imageUrlReq);

    @POST(speakingScoresPath)
    Flowable<YxHttpResult<EnglishFollowReadAudioResult>> submitReadAudio(@Body ReadAudioReq readAudioReq);

    @GET(questionsProfilePath)
    Flowable<YxHttpResult<List<ExamQuestion>>> fetchExamQuestionsProfile(@Query("period") String period);

    /**
     * A null String path value makes Retrofit throw IllegalArgumentException instead of sending
     * the request. This differs from a null query value, which is simply dropped.
     */
    @GET(userKnowledgePath)
    Flowable<YxHttpResult<KnowledgeInfo>> fetchKnowledgeInfo(@Path("knowledge_id") String knowledgeId, @Query("limit") int limit, @Query("offset") int offset);

    @GET(userBooksProfileAltPath)
    Flowable<YxHttpResult<List<ExamQuestionUserConfig>>> fetchUserBooksProfile(@Query("period") String period, @Query("grade") String grade);

    @GET(aplusPapersPath)
    Flowable<YxHttpResult<RaiseBookOverView>> fetchRaiseBookOverView(@Query("subject") String subject, @Query("grade") String grade, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The knowledge node lookup takes period, subject and name as query values; any that are null
     * are omitted.
     */
    @GET(knowledgeNodesKnowledgesPath)
    Flowable<YxHttpResult<Knowledge>> fetchKnowledgeTreeNodes(@Query("period") String period, @Query("subject") String subject, @Query("name") String name);

    /**
     * It takes no arguments, so every subscription sends the same bare GET.
     */
    @GET(experimentVideosRecoPath)
    Flowable<YxHttpResult<List<FunnyVideo>>> fetchFunnyVideos();

    @GET(knowledgeTreePath)
    Flowable<YxHttpResult<Knowledge>> fetchKnowledgeTree(@Path("knowledge_tree_id") int knowledgeTreeId);

    @GET(questionFiltersPath)
    Flowable<YxHttpResult<List<ExamQuestionFilter>>> fetchExamQuestionFilters(@Query("period") String period);

    @GET(userExamPapersProfileAltPath)
    Flowable<YxHttpResult<List<ExamPaperUserConfig>>> fetchUserExamPapersProfile(@Query("period") String period, @Query("grade") String grade);

    @GET(knowledgePath)
    Flowable<YxHttpResult<KnowledgeContent>> fetchKnowledgeContent(@Path("knowledge_id") String knowledgeId, @Query("fields_type") String detail, @Query("device") String device);

    @GET(weakKnowledgesRecoPath)
    Flowable<YxHttpResult<List<ScoreRecommendKnowledgePoint>>> fetchWeakKnowledgeRecommendations(@Query("limit") int limit);

    @PUT(aplusPaperDownloadTimesPath)
    Flowable<YxHttpResult> recordDownloadTimes(@Path("paper_id") String knowledgeId);

    /**
     * This returns the book list for a subject and period. kbBookPath, used by fetchBookKnowledge,
     * addresses one book.
     */
    @GET(kbBooksPath)
    Flowable<YxHttpResult<ExamQuestionBookConfig>> fetchExamQuestionBooks(@Query("subject") String subject, @Query("period") String period);

    @GET(exampapersProfilePath)
    Flowable<YxHttpResult<List<ExamPaperSubjectOverView>>> fetchExamPaperSubjectOverView(@Query("period") String period);

    /**
     * This returns the knowledge tree list for a subject and period. fetchKnowledgeTree reads one
     * tree by its int id.
     */
    @GET(knowledgeTreesPath)
    Flowable<YxHttpResult<ExamQuestionTreeConfig>> fetchExamQuestionTreeConfig(@Query("subject") String subject, @Query("period") String period);

    @GET(exampapersFiltersPath)
    Flowable<YxHttpResult<List<ExamPaperListFilter>>> fetchExamPaperListFilters(@Query("period") String period);

    @GET(aplusPaperPath)
    Flowable<YxHttpResult<RaiseBookExamPaperQuestionList>> fetchRaiseBookExamPaper(@Path("paper_id") String paperId, @Query("fields_type") String fieldsType);

    @GET(speakingRecoPath)
    Flowable<YxHttpResult<ScoreEnglishReadPK>> fetchEnglishReadScores(@Query("grade") String grade);

    /**
     * This returns a Retrofit Call instead of a Flowable. The caller runs it with execute, which
     * blocks the calling thread, or with enqueue. A Call runs only once, so repeating it requires
     * clone.
     */
    @GET(aplusPaperPath)
    Call<YxHttpResult<RaiseBookExamPaperQuestionList>> fetchRaiseBookExamPaperCall(@Path("paper_id") String paperId, @Query("fields_type") String fieldsType);

    @GET(speakingBookPath)
    Flowable<YxHttpResult<EnglishFollowReadBookResource>> fetchEnglishFollowReadBooks(@Query("grade") String grade);

    @GET(exampapersRecentlyPath)
    Flowable<YxHttpResult<ExamPaperLastUpdateInfo>> fetchExamPaperLastUpdate(@Query("period") String period, @Query("grade") String grade);

    @GET(engWordPath)
    Flowable<YxHttpResult<List<EnglishFollowReadWordDetail>>> fetchEnglishWordDetails(@Path("eng_word_id") String wordId);

    @GET(exampapersCategorysPath)
    Flowable<YxHttpResult<ExamPaperConfig>> fetchExamPaperConfig(@Query("period") String period, @Query("subject") String subject);

    @GET(engSentencePath)
    Flowable<YxHttpResult<List<EnglishFollowReadSentenceDetail>>> fetchEnglishSentenceDetails(@Path("eng_sentence_id") String sentenceId);

    /**
     * Both download lookups return a PagerUrl rather than file content. fields_type is omitted
     * when null.
     */
    @GET(exampaperDownloadPath)
    Flowable<YxHttpResult<PagerUrl>> fetchExamPaperDownloadUrl(@Path("exampaper_id") String exampaperId, @Query("fields_type") String fieldsType);

    @GET(engDialogPath)
    Flowable<YxHttpResult<List<EnglishFollowReadDialogDetail>>> fetchEnglishDialogDetails(@Path("eng_dialog_id") String engDialogId);

    @GET(questionsDownloadPath)
    Flowable<YxHttpResult<PagerUrl>> fetchQuestionsDownloadUrl(@Path("question_ids") String questionId, @Query("fields_type") String fieldsType);

    /**
     * Word and sentence rankings share the EnglishFollowRankList result and differ only in the
     * path segment filled.
     */
    @GET(engWordTopPath)
    Flowable<YxHttpResult<EnglishFollowRankList>> fetchEnglishWordRank(@Path("eng_word_id") String wordId);

    /**
     * Here the argument fills {eng_sentence_id}.
     */
    @GET(engSentenceTopPath)
    Flowable<YxHttpResult<EnglishFollowRankList>> fetchEnglishSentenceRank(@Path("eng_sentence_id") String wordId);

    /**
     * It takes no parameters and returns the region data as ExamPaperCityFilter.
     */
    @GET(regionsSimplePath)
    Flowable<YxHttpResult<ExamPaperCityFilter>> fetchCityFilters();
    /**
     * The category goes in the path. Province, city, year and exam_type are dropped when null, and
     * limit and offset are always sent. Example: categoryId 3 with every String null, limit 20 and
     * offset 0 requests /kb_api/v2/exampapers/categorys/3/?limit=20&offset=0.
     */
    @GET(exampapersCategoryPath)
    Flowable<YxHttpResult<ExamPaperList>> searchExamPapers(@Path("category_id") int categoryId,@Query("province") String province, @Query("city") String city, @Query("year") String year, @Query("exam_type") String examType, @Query("limit") int limit, @Query("offset") int offset);
    /**
     * The int book id fills the path, so 15 gives /kb_api/v2/books/15/. The result comes through
     * the same YxHttpResult wrapper as every other method here.
     */
    @GET(kbBookPath)
    Flowable<YxHttpResult<BookKnowledge>> fetchBookKnowledge(@Path("book_id") int bookId);
}
