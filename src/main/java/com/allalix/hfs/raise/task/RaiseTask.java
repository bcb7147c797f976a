/*
 * Wraps two Retrofit services in RxJava Flowables for the practice, guide, knowledge-point, PK and
 * statistics screens. Most network calls pass the server result through a map step that writes the
 * data, on success, into the local stores reached through INSTANCE singletons. The matching
 * getLocal methods read those same stores back and emit an empty list rather than null. The submit
 * methods first run UploadImageHelper.uploadImageAnswers, then make a blocking Retrofit call
 * inside map and substitute a default result when there is no body. Questions, answers and
 * statuses are keyed by practiceId, so they must be stored under an id before the submit methods
 * that read them. RaisePref holds the guide status and the knowledge-point counts.
 */
package com.allalix.hfs.raise.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.allalix.hfs.raise.RaisePref;
import com.allalix.hfs.room.student.impl.ErrorExerciseCountDbImpl;
import com.allalix.hfs.room.student.impl.ExerciseResultCountDbImpl;
import com.allalix.hfs.room.student.impl.IntelligentExerciseCountDbImpl;
import com.allalix.hfs.room.student.impl.IntelligentPracticeSubjectOverViewDbImpl;
import com.allalix.hfs.room.student.impl.PracticeAnswersImpl;
import com.allalix.hfs.room.student.impl.PracticeQuestionsImpl;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.hfs.room.student.impl.PractiseRecordDbIml;
import com.allalix.hfs.room.student.impl.WeakKnowledgePointImpl;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ByteUtil;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.raise.KnowledgesService;
import com.allalix.yxrequest.raise.PracticesService;
import com.allalix.yxrequest.raise.entity.ErrorExerciseCountItem;
import com.allalix.yxrequest.raise.entity.ExerciseResultItem;
import com.allalix.yxrequest.raise.entity.IntelligentExerciseCountItem;
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView;
import com.allalix.yxrequest.raise.entity.KnowledgePointSizeDetail;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.SubjectPractice;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;
import com.allalix.yxrequest.raise.entity.knowledge.KnowledgeStatus;
import com.allalix.yxrequest.raise.entity.pk.Analyses;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.pk.PkBrief;
import com.allalix.yxrequest.raise.entity.pk.ResponsePk;
import com.allalix.yxrequest.raise.entity.pk.Submit;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;
import com.allalix.yxrequest.raise.entity.question.Response;
import com.allalix.yxrequest.raise.entity.question.Specific;
import com.allalix.yxrequest.raise.request.GuideReq;
import com.allalix.yxrequest.raise.request.StartKnowledgeReq;
import com.allalix.yxrequest.raise.request.StartSpecificsReq;
import com.allalix.yxrequest.raise.request.SubmitPkReq;
import com.allalix.yxrequest.raise.request.SubmitReq;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;

/**
 * Holds no state besides the two service proxies. Each method builds a new cold Flowable, so
 * nothing runs until it is subscribed, except the status read in submitPk, which runs at call
 * time.
 */
public class RaiseTask {
    /**
     * Proxy for the practice, guide, mentoring, statistics and PK endpoints.
     */
    private PracticesService practicesService;
    /**
     * Proxy for the knowledge-point practice endpoints: start, status, detail, analyses and
     * submit.
     */
    private KnowledgesService knowledgesService;

    /**
     * Used as the practise-type tag on guide and history records, as the GuideReq type when every
     * guide question scored full marks, and as the last argument of several saveAnswers calls.
     */
    public static final int TYPE_ONE = 1;
    /**
     * Tag for specific records from startKnowledgePractice and getSpecificDetail, and the GuideReq
     * type when the guide was not fully correct. joinPk derives 3 from it, and getHomepageRecords
     * uses 0, so records carry tags 0 to 3.
     */
    public static final int TYPE_TWO = 2;

    /**
     * Both proxies are created once per RaiseTask, so callers may reuse one instance for many
     * requests.
     */
    public RaiseTask() {
        practicesService = ServiceCreator.create(PracticesService.class);
        knowledgesService = ServiceCreator.create(KnowledgesService.class);
    }

    /**
     * 获取个人薄弱知识点列表
     */
    public Flowable<YxHttpResult<List<WeakKnowledgePointInfo>>> getWeakKnowledgePoints() {
        // The server result is passed through unchanged and nothing is cached.
        // refreshWeakKnowledgePoints is the variant that also stores the list.
        return practicesService.listWeakKnowledges().subscribeOn(Schedulers.io());
    }

    /**
     * Builds the guide practice locally from bundled assets instead of the network. It stores one
     * record, the guide questions and their analyses, all under the fixed id
     * "guide_problem_practice_id", then emits true once and completes.
     */
    public Flowable<Object> initGuidePractice(final Context context) {
        return Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                //构建练习
                PractiseRecord record = new PractiseRecord();
                // The same literal id is used for the questions and answers below. That lets later
                // calls such as submitGuideAnswers and getLocalQuestions find all three by one
                // practiceId.
                record.setPracticeId("guide_problem_practice_id");
                // The record gets the current wall-clock time in milliseconds.
                record.setTime(System.currentTimeMillis());
                // Tagged like the other guide and history records, so it is stored under the same
                // type as records from getPracticeHistory.
                record.setPractiseType(TYPE_ONE);
                List<PractiseRecord> practiseRecords = new ArrayList<>();
                practiseRecords.add(record);
                // saveRecords takes a list, so the single record is wrapped in a one-element list.
                PractiseRecordDbIml.INSTANCE.saveRecords(practiseRecords);
                ///题目
                String guideProblemJson = ByteUtil.readAssetFile(context, "GuideProblem.json");
                if (!TextUtils.isEmpty(guideProblemJson)) {
                    // The anonymous TypeToken subclass keeps the full generic type at runtime.
                    // Gson then builds QuestionEntity objects inside the list rather than plain
                    // maps.
                    TypeToken<YxHttpResult<List<QuestionEntity>>> token = new TypeToken<YxHttpResult<List<QuestionEntity>>>() {
                    };
                    YxHttpResult<List<QuestionEntity>> entityList = JsonUtils.fromJson(guideProblemJson, token.getType());
                    if (null != entityList && entityList != null) {
                        // The asset uses the same YxHttpResult envelope as a server reply, so only
                        // its data part is stored.
                        List<QuestionEntity> questions = entityList.getData();
                        if (null != questions && questions != null) {
                            PracticeQuestionsImpl.INSTANCE.saveQuestions("guide_problem_practice_id", questions);
                        }
                    }
                }
                ///题目解析
                String guideAnalysisJson = ByteUtil.readAssetFile(context, "GuideAnalysis.json");
                // Same handling as the question asset: an empty or missing analysis file just
                // skips this step.
                if (!TextUtils.isEmpty(guideAnalysisJson)) {
                    TypeToken<YxHttpResult<List<AnalysisEntity>>> token = new TypeToken<YxHttpResult<List<AnalysisEntity>>>() {
                    };
                    YxHttpResult<List<AnalysisEntity>> answers = JsonUtils.fromJson(guideAnalysisJson, token.getType());
                    if (null != answers && answers != null) {
                        List<AnalysisEntity> analysisEntities = answers.getData();
                        if (null != analysisEntities && analysisEntities != null) {
                            // isFirst is false here. TYPE_ONE fills the position that the network
                            // analysis methods fill with subjectId.
                            PracticeAnswersImpl.INSTANCE.saveAnswers(false, "guide_problem_practice_id", analysisEntities, TYPE_ONE);
                        }
                    }
                }
                // Emitted after both optional steps, whether or not either asset was found.
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 获取旧题目
     */
    public Flowable<YxHttpResult<List<QuestionEntity>>> getOldQuestions(final String practiceId) {
        return practicesService.getSpecificsQuestions(practiceId, 1)
                .subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<QuestionEntity>>, YxHttpResult<List<QuestionEntity>>>() {
                    @Override
                    public YxHttpResult<List<QuestionEntity>> apply(YxHttpResult<List<QuestionEntity>> response) throws Exception {
                        // Besides 0, code 9933 also counts as carrying usable questions. Any other
                        // code skips caching and leaves the stored questions untouched.
                        if (response.getCode() == 0 || response.getCode() == 9933) {
                            List<QuestionEntity> entities = response.getData();
                            // An empty or null list is not saved, so earlier cached questions for
                            // the same practiceId survive an empty reply.
                            if (entities != null && entities.size() > 0) {
                                PracticeQuestionsImpl.INSTANCE.saveQuestions(practiceId, entities);
                            }
                        }
                        return response;
                    }
                });
    }

    /***
     * 获取新题目
     */
    public Flowable<YxHttpResult<List<QuestionEntity>>> getNewQuestions(final String practiceId) {
        return practicesService.getMentoringQuestions(practiceId, 1)
                .subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<QuestionEntity>>, YxHttpResult<List<QuestionEntity>>>() {
                    @Override
                    public YxHttpResult<List<QuestionEntity>> apply(YxHttpResult<List<QuestionEntity>> response) throws Exception {
                        if (response.getCode() == 0 || response.getCode() == 9933) {
                            List<QuestionEntity> entities = response.getData();
                            if (entities != null && entities.size() > 0) {
                                PracticeQuestionsImpl.INSTANCE.saveQuestions(practiceId, entities);
                            }
                        }
                        return response;
                    }
                });
    }


    /**
     * 从本地读取练习题目
     */
    public Flowable<List<QuestionEntity>> getLocalQuestions(final String practiceId) {
        return Flowable.create(new FlowableOnSubscribe<List<QuestionEntity>>() {

            @Override
            public void subscribe(FlowableEmitter<List<QuestionEntity>> emitter) throws Exception {
                ArrayList<QuestionEntity> list = PracticeQuestionsImpl.INSTANCE.getQuestions(practiceId);
                if (ListUtils.isEmpty(list)) {
                    list = new ArrayList<>();
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 获取题目解析
     */
    public Flowable<YxHttpResult<List<AnalysisEntity>>> getOldAnalysis(final boolean isFirst, final String practiceId, final int subjectId) {
        return practicesService.getSpecificsAnalyses(practiceId, subjectId, 1)
                .subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<AnalysisEntity>>, YxHttpResult<List<AnalysisEntity>>>() {
                    @Override
                    public YxHttpResult<List<AnalysisEntity>> apply(YxHttpResult<List<AnalysisEntity>> response) throws Exception {
                        if (response.getCode() == 0) {
                            // Runs only on code 0. On other codes the local answers stay as they
                            // were and the server data is returned as is.
                            PracticeAnswersImpl.INSTANCE.saveAnswers(isFirst, practiceId, response.getData(), subjectId);
                            // The subscriber gets the full local answer list for practiceId, not
                            // just the server page. With 3 answers stored earlier and 2 new ones
                            // saved, the emitted list is whatever the store now holds for the id.
                            response.setData(PracticeAnswersImpl.INSTANCE.getAnswers(practiceId));
                        }
                        return response;
                    }
                });
    }

    /**
     * 获取题目解析
     */
    public Flowable<YxHttpResult<List<AnalysisEntity>>> getNewAnalysis(final boolean isFirst, final String practiceId, final int subjectId) {
        return practicesService.getMentoringAnalyses(practiceId, subjectId, 1)
                .subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<AnalysisEntity>>, YxHttpResult<List<AnalysisEntity>>>() {
                    @Override
                    public YxHttpResult<List<AnalysisEntity>> apply(YxHttpResult<List<AnalysisEntity>> response) throws Exception {
                        if (response.getCode() == 0) {
                            PracticeAnswersImpl.INSTANCE.saveAnswers(isFirst, practiceId, response.getData(), subjectId);
                            response.setData(PracticeAnswersImpl.INSTANCE.getAnswers(practiceId));
                        }
                        return response;
                    }
                });
    }


    /**
     * 从本地读取题目解析
     */
    public Flowable<List<AnalysisEntity>> getLocalAnalysis(final String practiceId) {
        return Flowable.create(new FlowableOnSubscribe<List<AnalysisEntity>>() {

            @Override
            public void subscribe(FlowableEmitter<List<AnalysisEntity>> emitter) throws Exception {
                ArrayList<AnalysisEntity> list = PracticeAnswersImpl.INSTANCE.getAnswers(practiceId);
                if (ListUtils.isEmpty(list)) {
                    list = new ArrayList<>();
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Uploads image answers first, then submits all responses for practiceId to the mentoring
     * endpoint. A missing or empty upload result yields code -1 with the message "image upload
     * failed", and no submit is made. Unlike the specific and knowledge submits, local answers are
     * not updated afterwards.
     */
    public Flowable<YxHttpResult> submitMentoringResponse(final String practiceId) {
        return UploadImageHelper.uploadImageAnswers(practiceId)
                .map(new Function<List<Response>, YxHttpResult>() {
                    @Override
                    public YxHttpResult apply(List<Response> responses) throws Exception {
                        // Null or empty is treated as an upload failure, so a practice with no
                        // responses at all is never sent.
                        if (responses == null || responses.size() == 0) {
                            YxHttpResult result = new YxHttpResult();
                            result.setCode(-1);
                            result.setMessage("图片上传失败");
                            return result;
                        }
                        //构建参数
                        SubmitReq req = new SubmitReq(JsonUtils.toJson(responses));
                        // A Retrofit Call, rather than a Flowable, is used so it can be executed
                        // synchronously inside this map.
                        Call<YxHttpResult> call = practicesService.submitMentoringResponse(req, practiceId);
                        YxHttpResult result = null;
                        try {
                            // execute blocks the current thread. Retrofit returns a null body for
                            // a non-2xx reply. An IOException is logged and swallowed, leaving
                            // result null.
                            result = call.execute().body();
                        } catch (IOException e) {
                            LogUtils.error("submitMentoringResponse", e.getMessage());
                        }
                        if (null == result) {
                            // The null case is folded into YxHttpResult.defaultResult, so the
                            // subscriber always receives an object and never an onError from the
                            // network step.
                            result = YxHttpResult.defaultResult();
                        }
                        return result;
                    }
                });
    }

    /**
     * 提交专项答案
     */
    public Flowable<YxHttpResult> submitSpecificResponse(final String practiceId) {
        return
                UploadImageHelper.uploadImageAnswers(practiceId)
                        .map(new Function<List<Response>, YxHttpResult>() {
                            @Override
                            public YxHttpResult apply(List<Response> responses) throws Exception {
                                if (responses == null || responses.size() == 0) {
                                    YxHttpResult result = new YxHttpResult();
                                    result.setCode(-1);
                                    result.setMessage("图片上传失败");
                                    return result;
                                }
                                SubmitReq req = new SubmitReq(JsonUtils.toJson(responses));
                                Call<YxHttpResult> call = practicesService.submitSpecificsResponse(req, practiceId);
                                YxHttpResult result = null;
                                try {
                                    result = call.execute().body();
                                } catch (IOException e) {
                                    LogUtils.error("submitSpecificResponse", e.getMessage());
                                }
                                if (null == result) {
                                    result = YxHttpResult.defaultResult();
                                }
                                // Local answers change only after the server accepts. A failed or
                                // default result leaves them untouched, so a retry resubmits the
                                // same data.
                                if (result.getCode() == 0) {
                                    //更新本地的练习状态
                                    for (int i = 0; i < responses.size(); i++) {
                                        Response response1 = responses.get(i);
                                        // Each uploaded response is applied to the stored answer
                                        // for this practiceId, one call per response.
                                        PracticeAnswersImpl.INSTANCE.updateAnswer(practiceId, response1);
                                    }
                                }
                                return result;
                            }
                        });
    }

    /**
     * 指导环节-提交答案
     */
    public Flowable<YxHttpResult> submitGuideAnswers(final String practiceId) {
        return Flowable.create(new FlowableOnSubscribe<YxHttpResult>() {
            @Override
            public void subscribe(FlowableEmitter<YxHttpResult> emitter) throws Exception {
                // If no questions are stored for practiceId, the subscriber completes without
                // calling onNext. The stream then emits nothing.
                int completeCount;
                // The question count is the target that completeCount must reach for the guide to
                // count as fully correct.
                ArrayList<QuestionEntity> list = PracticeQuestionsImpl.INSTANCE.getQuestions(practiceId);
                if (null == list || list.size() == 0) {
                    emitter.onComplete();
                    return;
                }
                List<AnalysisEntity> analysisEntities = PracticeAnswersImpl.INSTANCE.getAnswers(practiceId);
                // With no stored answers nothing can be counted, so the guide is reported as not
                // fully correct, type 2.
                if (null == analysisEntities || analysisEntities.size() == 0) {
                    completeCount = 0;
                } else {
                    completeCount = 0;
                    // Walks the stored answers, not the questions. A question counts only when its
                    // status exists and its score equals 1.0f exactly.
                    for (int i = 0; i < analysisEntities.size(); i++) {
                        AnalysisEntity answer = analysisEntities.get(i);
                        Response status = PracticeStatusImpl.INSTANCE.getStatus(practiceId, answer.getQuestionId());
                        // Example: 4 questions whose statuses score 1.0, 1.0, 1.0 and 0.5 give
                        // completeCount 3. 3 is not 4, so type becomes TYPE_TWO.
                        if (status != null && status.getScore() == 1.0f) {
                            completeCount++;
                        }
                    }
                }
                //构建提交参数
                int type;
                // Every question must be counted. One partial or missing status is enough to
                // choose TYPE_TWO.
                if (completeCount == list.size()) {
                    type = TYPE_ONE;
                } else {
                    type = TYPE_TWO;
                }
                // The request carries only the type, not the answers themselves.
                Call<YxHttpResult> call = practicesService.submitSpecificsGuide(new GuideReq(type));
                YxHttpResult result = null;
                try {
                    result = call.execute().body();
                } catch (IOException e) {
                    LogUtils.error("getGuideIcons", e.getMessage());
                }
                // A null body or a swallowed IOException gives the default result, so the status
                // check below always has an object.
                if (null == result) {
                    result = YxHttpResult.defaultResult();
                }
                // The guide status is written only when the server accepted. It is 3 when all
                // questions were fully correct and 2 otherwise, matching type 1 and type 2 above.
                if (result.getCode() == 0) {
                    if (completeCount == list.size()) {
                        RaisePref.setGuideStatus(3);
                    } else {
                        RaisePref.setGuideStatus(2);
                    }
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult, YxHttpResult>() {
                    @Override
                    public YxHttpResult apply(YxHttpResult response) throws Exception {
                        // Local analyses are rebuilt only after a successful submit. Other results
                        // pass through untouched.
                        if (null != response && response.getCode() == 0) {
                            ArrayList<QuestionEntity> list = PracticeQuestionsImpl.INSTANCE.getQuestions(practiceId);
                            if (null == list || list.size() == 0) {
                                return null;
                            }
                            List<AnalysisEntity> analysisEntities = new ArrayList<>();
                            // Loops over the questions, so each stored question gets one rebuilt
                            // analysis in question order.
                            for (int i = 0; i < list.size(); i++) {
                                QuestionEntity question = list.get(i);
                                AnalysisEntity answer = PracticeAnswersImpl.INSTANCE.getAnswerByQuestion(practiceId, question.getQuestionId());
                                // Every rebuilt entry is marked correct, whatever its score.
                                answer.setCorrect(true);
                                Response status = PracticeStatusImpl.INSTANCE.getStatus(practiceId, question.getQuestionId());
                                // No status means the question was never answered, so the score is
                                // 0 and levelAfter is left as stored.
                                if (null == status) {
                                    //未作答
                                    answer.setScore(0);
                                } else {
                                    // A status with no answers is also scored 0, and its stored
                                    // score is ignored.
                                    if (null == status.getAnswers() || status.getAnswers().size() == 0) {
                                        answer.setScore(0);
                                    } else {
                                        answer.setScore(status.getScore());
                                        answer.setAnswers(status.getAnswers());
                                        // levelAfter follows the score: 0 gives 0, exactly 1.0
                                        // gives 10, and any other score gives 5. A score of 0.5
                                        // therefore gives 5.
                                        if (status.getScore() == 0) {
                                            answer.setLevelAfter(0);
                                        } else if (status.getScore() == 1.0f) {
                                            answer.setLevelAfter(10);
                                        } else {
                                            answer.setLevelAfter(5);
                                        }
                                    }
                                }
                                analysisEntities.add(answer);
                            }
                            // Saved with isFirst true and 1 in the last position, the same pair
                            // that getPkAnalyses uses.
                            PracticeAnswersImpl.INSTANCE.saveAnswers(true, practiceId, analysisEntities, 1);
                        }
                        // The emitted value is the server result. The rebuilt analyses are only in
                        // the store, so readers use getLocalAnalysis.
                        return response;
                    }
                });
    }

    /***
     * 开始做专项
     */
    public Flowable<YxHttpResult<Specific>> startKnowledgePractice(final int knowledgeId, final String practiceId) {
        return knowledgesService.startKnowledgePractice(new StartKnowledgeReq(knowledgeId, practiceId))
                .map(new Function<YxHttpResult<Specific>, YxHttpResult<Specific>>() {
                    @Override
                    public YxHttpResult<Specific> apply(YxHttpResult<Specific> response) throws Exception {
                        if (response.getCode() == 0) {
                            Specific baseEntity = response.getData();
                            // The tag is set before saving, so the stored record carries type 2
                            // and not whatever the server sent.
                            baseEntity.setPractiseType(TYPE_TWO);
                            PractiseRecordDbIml.INSTANCE.saveSpecific(baseEntity);
                        }
                        return response;
                    }
                })
                .compose(YxSchedulers.switchSchedulers());
    }

    /**
     * 提交知识点练习答案
     */
    public Flowable<YxHttpResult> submitKnowledgePracticeAnswer(final String practiceId) {

        return UploadImageHelper.uploadImageAnswers(practiceId)
                .map(new Function<List<Response>, YxHttpResult>() {
                    @Override
                    public YxHttpResult apply(List<Response> responses) throws Exception {
                        // An empty upload result short-circuits to code -1 without contacting the
                        // server.
                        if (responses == null || responses.size() == 0) {
                            YxHttpResult result = new YxHttpResult();
                            result.setCode(-1);
                            result.setMessage("图片上传失败");
                            return result;
                        }
                        SubmitReq req = new SubmitReq(JsonUtils.toJson(responses));
                        Call<YxHttpResult> call = knowledgesService.submitKnowledgeResponse(practiceId, req);
                        YxHttpResult result = null;
                        try {
                            result = call.execute().body();
                        } catch (IOException e) {
                            LogUtils.error("submitKnowledgePracticeAnswer", e.getMessage());
                        }
                        if (null == result) {
                            result = YxHttpResult.defaultResult();
                        }
                        // Local answers change only on code 0, so a failed submit keeps them as
                        // they were before the call.
                        if (result.getCode() == 0) {
                            //更新本地的练习状态
                            for (int i = 0; i < responses.size(); i++) {
                                Response response1 = responses.get(i);
                                PracticeAnswersImpl.INSTANCE.updateAnswer(practiceId, response1);
                            }
                        }
                        return result;
                    }
                })
                .compose(YxSchedulers.switchSchedulers());
    }

    /***
     * 获取知识点状态
     */
    public Flowable<YxHttpResult<KnowledgeStatus>> getKnowledgeStatus(int knowledgeId, String practiceId) {
        return knowledgesService.getKnowledgeStatus(knowledgeId, practiceId).compose(YxSchedulers.switchSchedulers());
    }

    /**
     * 查询专项详情
     */
    public Flowable<YxHttpResult<Specific>> getSpecificDetail(final String practiceId) {
        return knowledgesService.getKnowledgeDetail(practiceId, 1)
                .map(new Function<YxHttpResult<Specific>, YxHttpResult<Specific>>() {
                    @Override
                    public YxHttpResult<Specific> apply(YxHttpResult<Specific> response) throws Exception {
                        if (response.getCode() == 0) {
                            Specific baseEntity = response.getData();
                            baseEntity.setPractiseType(TYPE_TWO);
                            PractiseRecordDbIml.INSTANCE.saveSpecific(baseEntity);
                        }
                        return response;
                    }
                })
                .compose(YxSchedulers.switchSchedulers());
    }

    /**
     * 获取专项题目
     */
    public Flowable<YxHttpResult<List<QuestionEntity>>> getSpecificQuestions(final String practiceId) {
        return knowledgesService.getKnowledgeDetail(practiceId, 1)
                .subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<Specific>, YxHttpResult<List<QuestionEntity>>>() {
                    @Override
                    public YxHttpResult<List<QuestionEntity>> apply(YxHttpResult<Specific> specificYxHttpResult) throws Exception {
                        // A fresh result object is built, and only the code is copied from the
                        // server reply. Message and other fields are not carried over.
                        YxHttpResult<List<QuestionEntity>> result = new YxHttpResult<>();
                        result.setCode(specificYxHttpResult.getCode());
                        if (result.getCode() == 0) {
                            // On code 0, data is read from the Specific. On other codes the data
                            // stays unset.
                            result.setData(specificYxHttpResult.getData().getQuestions());
                        }
                        return result;
                    }
                })
                .map(new Function<YxHttpResult<List<QuestionEntity>>, YxHttpResult<List<QuestionEntity>>>() {
                    @Override
                    public YxHttpResult<List<QuestionEntity>> apply(YxHttpResult<List<QuestionEntity>> response) throws Exception {
                        if (response.getCode() == 0) {
                            List<QuestionEntity> entities = response.getData();
                            // An empty question list is not saved, so earlier cached questions
                            // remain.
                            if (entities != null && entities.size() > 0) {
                                PracticeQuestionsImpl.INSTANCE.saveQuestions(practiceId, entities);
                            }
                        }
                        return response;
                    }
                }).compose(YxSchedulers.switchSchedulers());
    }

    /**
     * 获取题目解析
     */
    public Flowable<YxHttpResult<List<AnalysisEntity>>> getKnowledgeAnalysis(final boolean isFirst, final String practiceId, final int subjectId) {
        return knowledgesService.getKnowledgeAnalyses(practiceId, subjectId, 1)
                .subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<AnalysisEntity>>, YxHttpResult<List<AnalysisEntity>>>() {
                    @Override
                    public YxHttpResult<List<AnalysisEntity>> apply(YxHttpResult<List<AnalysisEntity>> response) throws Exception {
                        if (response.getCode() == 0) {
                            PracticeAnswersImpl.INSTANCE.saveAnswers(isFirst, practiceId, response.getData(), subjectId);
                            response.setData(PracticeAnswersImpl.INSTANCE.getAnswers(practiceId));
                        }
                        return response;
                    }
                })
                .compose(YxSchedulers.switchSchedulers());
    }

    /***
     * 查询该次课程历史课后练习记录
     */
    public Flowable<YxHttpResult<List<SubjectPractice>>> getPracticeHistory() {
        return practicesService.listFinishedSpecifics().subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<SubjectPractice>>, YxHttpResult<List<SubjectPractice>>>() {
                    @Override
                    public YxHttpResult<List<SubjectPractice>> apply(YxHttpResult<List<SubjectPractice>> response) throws Exception {
                        if (response.isSuccess()) {
                            List<SubjectPractice> entities = response.getData();
                            if (entities != null && entities.size() > 0) {
                                for (int i = 0; i < entities.size(); i++) {
                                    SubjectPractice practiceSubjectEntity = entities.get(i);
                                    // Null subject entries and empty record lists are skipped, so
                                    // nothing is saved for them.
                                    if (practiceSubjectEntity != null) {
                                        List<PractiseRecord> practiseRecords = practiceSubjectEntity.getList();
                                        if (practiseRecords != null && practiseRecords.size() > 0) {
                                            for (int j = 0; j < practiseRecords.size(); j++) {
                                                // The tag is set before sorting and saving, so
                                                // stored history records carry type 1.
                                                practiseRecords.get(j).setPractiseType(TYPE_ONE);
                                            }
                                            //排序 时间从后往前
                                            Collections.sort(practiseRecords, new Comparator() {
                                                @Override
                                                public int compare(Object o1, Object o2) {
                                                    return compareRecords(((PractiseRecord) o1), (PractiseRecord) o2);
                                                }

                                                public int compareRecords(PractiseRecord record, PractiseRecord record2) {
                                                    // Only the sign of the difference is used. The value
                                                    // is not cast to int, so large time gaps cannot wrap
                                                    // the result.
                                                    if (record2.getTime() - record.getTime() > 0) {
                                                        return 1;
                                                    } else if (record2.getTime() - record.getTime() < 0) {
                                                        return -1;
                                                    } else {
                                                        return 0;
                                                    }
                                                }
                                            });
                                            // Saving happens once per subject inside the loop.
                                            // Records of different subjects are written in
                                            // separate calls.
                                            PractiseRecordDbIml.INSTANCE.saveRecords(practiceSubjectEntity.getList());
                                        }
                                    }
                                }
                            }
                        }
                        return response;
                    }
                });
    }

    /***
     * 查询该次课程历史课后练习记录
     */
    public Flowable<YxHttpResult<List<SubjectPractice>>> getSubjectPracticeHistory(final int subjectId) {
        if (subjectId == -1) {
            return practicesService.listSpecificSubjectItems(subjectId).subscribeOn(Schedulers.io()).map(new Function<YxHttpResult<List<SubjectPractice>>, YxHttpResult<List<SubjectPractice>>>() {
                @Override
                public YxHttpResult<List<SubjectPractice>> apply(YxHttpResult<List<SubjectPractice>> response) throws Exception {
                    // On a non-zero code, or an empty list, the store is left unchanged, so an
                    // empty reply does not wipe the history.
                    if (response.getCode() == 0) {
                        List<SubjectPractice> entities = response.getData();
                        if (entities != null && entities.size() > 0) {
                            List<PractiseRecord> records = new ArrayList<>();
                            for (int i = 0; i < entities.size(); i++) {
                                SubjectPractice practiceSubjectEntity = entities.get(i);
                                List<PractiseRecord> practiseRecords = practiceSubjectEntity.getList();
                                if (practiseRecords != null && practiseRecords.size() > 0) {
                                    for (int j = 0; j < practiseRecords.size(); j++) {
                                        // Records are tagged type 1 before being collected across
                                        // all subjects.
                                        practiseRecords.get(j).setPractiseType(TYPE_ONE);
                                    }
                                    records.addAll(practiseRecords);
                                }
                            }
                            // clearAll runs first, so records no longer on the server disappear
                            // locally, not just get overwritten. It runs only when the server
                            // returned at least one subject.
                            PractiseRecordDbIml.INSTANCE.clearAll();
                            PractiseRecordDbIml.INSTANCE.saveRecords(records);
                        }
                    }
                    return response;
                }
            });
        } else {
            return practicesService.listSpecificSubjectItems(subjectId).subscribeOn(Schedulers.io()).map(new Function<YxHttpResult<List<SubjectPractice>>, YxHttpResult<List<SubjectPractice>>>() {
                @Override
                public YxHttpResult<List<SubjectPractice>> apply(YxHttpResult<List<SubjectPractice>> response) throws Exception {
                    if (response.getCode() == 0) {
                        List<SubjectPractice> entities = response.getData();
                        if (entities != null && entities.size() > 0) {
                            // Only index 0 is used. Any further entries in a single-subject reply
                            // are ignored.
                            SubjectPractice practiceSubjectEntity = entities.get(0);
                            if (practiceSubjectEntity != null) {
                                List<PractiseRecord> practiseRecords = practiceSubjectEntity.getList();
                                if (practiseRecords != null && practiseRecords.size() > 0) {
                                    for (int j = 0; j < practiseRecords.size(); j++) {
                                        practiseRecords.get(j).setPractiseType(TYPE_ONE);
                                    }
                                    // Only the records of this entry's subject are removed before
                                    // saving, so other subjects' cached history is kept.
                                    PractiseRecordDbIml.INSTANCE.removeRecord(practiceSubjectEntity.getSubject());
                                    PractiseRecordDbIml.INSTANCE.saveRecords(practiseRecords);
                                }
                            }
                        }
                    }
                    return response;
                }
            });
        }

    }

    /***
     * 获取待提升的薄弱知识点
     */
    public Flowable<YxHttpResult<List<WeakKnowledgePointInfo.KnowledgePoint>>> getRaiseKnowledgePoints() {
        return practicesService.listPractisedKnowledges();
    }

    /**
     * 获取个人薄弱知识点列表
     */
    public Flowable<List<WeakKnowledgePointInfo>> getLocalWeakKnowledgePoints() {
        return Flowable.create(new FlowableOnSubscribe<List<WeakKnowledgePointInfo>>() {

            @Override
            public void subscribe(FlowableEmitter<List<WeakKnowledgePointInfo>> emitter) throws Exception {
                List<WeakKnowledgePointInfo> list = WeakKnowledgePointImpl.INSTANCE.loadAllInfos();
                if (ListUtils.isEmpty(list)) {
                    list = new ArrayList<>();
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 获取个人薄弱知识点列表
     */
    public Flowable<YxHttpResult<List<WeakKnowledgePointInfo>>> refreshWeakKnowledgePoints() {
        return practicesService.listWeakKnowledges().subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<WeakKnowledgePointInfo>>, YxHttpResult<List<WeakKnowledgePointInfo>>>() {
                    @Override
                    public YxHttpResult<List<WeakKnowledgePointInfo>> apply(YxHttpResult<List<WeakKnowledgePointInfo>> response) throws Exception {
                        if (response.getCode() == 0) {
                            List<WeakKnowledgePointInfo> entities = response.getData();
                            if (entities != null && entities.size() > 0) {
                                // clear comes before save, so entries missing from the new list do
                                // not survive.
                                WeakKnowledgePointImpl.INSTANCE.clear();
                                WeakKnowledgePointImpl.INSTANCE.saveKnowledgePoints(entities);
                            }

                        }
                        return response;
                    }
                });
    }

    /***
     * 初始化专项
     */
    public Flowable<YxHttpResult<Specific>> startSpecific(int subjectId, int knowledgePoint) {
        return practicesService.startSpecifics(new StartSpecificsReq(subjectId, knowledgePoint))
                .subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<Specific>, YxHttpResult<Specific>>() {
                    @Override
                    public YxHttpResult<Specific> apply(YxHttpResult<Specific> response) throws Exception {
                        if (response.getCode() == 0) {
                            Specific specific = response.getData();
                            PractiseRecordDbIml.INSTANCE.saveSpecific(specific);
                        }
                        return response;
                    }
                });
    }

    /***
     * 查询练习记录
     */
    public Flowable<YxHttpResult<PractiseRecord>> getPracticeRecord(final String practiceId) {
        return practicesService.getSpecificsDetail(practiceId, 1).subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<PractiseRecord>, YxHttpResult<PractiseRecord>>() {
                    @Override
                    public YxHttpResult<PractiseRecord> apply(YxHttpResult<PractiseRecord> response) throws Exception {
                        if (response.getCode() == 0) {
                            PractiseRecord record = response.getData();
                            if (null != record) {
                                record.setPractiseType(TYPE_ONE);
                                List<PractiseRecord> records = new ArrayList<>();
                                records.add(record);
                                PractiseRecordDbIml.INSTANCE.saveRecords(records);
                            }
                        }
                        return response;
                    }
                });
    }

    /**
     * Cached per-subject overview rows, emitted as an empty list when none are stored.
     */
    public Flowable<List<IntelligentSubjectOverView.SubjectOverView>> getLocalSubjectOverViews() {
        return Flowable.create(new FlowableOnSubscribe<List<IntelligentSubjectOverView.SubjectOverView>>() {

            @Override
            public void subscribe(FlowableEmitter<List<IntelligentSubjectOverView.SubjectOverView>> emitter) throws Exception {
                List<IntelligentSubjectOverView.SubjectOverView> list = IntelligentPracticeSubjectOverViewDbImpl.INSTANCE.getOverViews();
                if (ListUtils.isEmpty(list)) {
                    list = new ArrayList<>();
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 智能提升入口总览
     */
    public Flowable<YxHttpResult<IntelligentSubjectOverView>> getSubjectOverView(int subject) {
        return practicesService.getSpecificsOverview(subject).subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<IntelligentSubjectOverView>, YxHttpResult<IntelligentSubjectOverView>>() {
                    @Override
                    public YxHttpResult<IntelligentSubjectOverView> apply(YxHttpResult<IntelligentSubjectOverView> response) throws Exception {
                        if (response.getCode() == 0) {
                            IntelligentSubjectOverView subjectOverView = response.getData();
                            if (null != subjectOverView) {
                                List<IntelligentSubjectOverView.SubjectOverView> subjects = subjectOverView.getSubjects();
                                if (null != subjects && subjects.size() > 0) {
                                    IntelligentPracticeSubjectOverViewDbImpl.INSTANCE.clear();
                                    IntelligentPracticeSubjectOverViewDbImpl.INSTANCE.saveOverViews(subjects);
                                }

                            }
                        }
                        return response;
                    }
                });
    }

    /**
     * 总计知识点数 剩余薄弱知识点
     */
    public Flowable<YxHttpResult<KnowledgePointSizeDetail>> getKnowledgePointSizeDetail() {
        // On code 0 with non-null data, writes two counts to RaisePref. The response itself is
        // returned unmodified.
        return practicesService.getImprovePlanOverallKnowledge().subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<KnowledgePointSizeDetail>, YxHttpResult<KnowledgePointSizeDetail>>() {
                    @Override
                    public YxHttpResult<KnowledgePointSizeDetail> apply(YxHttpResult<KnowledgePointSizeDetail> response) throws Exception {
                        if (response.getCode() == 0) {
                            KnowledgePointSizeDetail data = response.getData();
                            if (data != null) {
                                // Both counts are stored as strings. The knowledge-point total
                                // goes through setAllExercisedKnowledgePointCount and the
                                // remaining weak-point count through setLeftKnowledgePointCount.
                                RaisePref.setAllExercisedKnowledgePointCount(String.valueOf(data.getPracticeKnowledgeTotal()));
                                RaisePref.setLeftKnowledgePointCount(String.valueOf(data.getLeftWeakKnowledge()));
                            }
                        }
                        return response;
                    }
                });
    }

    /**
     * Cached wrong-question counts for one dateType and targetType pair. getErrorExerciseCounts
     * fills these rows and tags them with the same pair.
     */
    public Flowable<List<ErrorExerciseCountItem>> getLocalErrorExerciseCounts(final int dateType, final int targetType) {
        return Flowable.create(new FlowableOnSubscribe<List<ErrorExerciseCountItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<ErrorExerciseCountItem>> emitter) throws Exception {
                List<ErrorExerciseCountItem> list = ErrorExerciseCountDbImpl.INSTANCE.getItems(dateType, targetType);
                if (ListUtils.isEmpty(list)) {
                    list = new ArrayList<>();
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Fetches wrong-question counts per period, labels each item, reverses the list and replaces
     * the stored rows for this dateType and targetType. dateType 2 gives weekly labels and 1 gives
     * monthly labels; any other value leaves time unset.
     */
    public Flowable<YxHttpResult<List<ErrorExerciseCountItem>>> getErrorExerciseCounts(final int dateType, final int targetType) {
        return practicesService.listCuotibenItems(dateType, targetType).subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<ErrorExerciseCountItem>>, YxHttpResult<List<ErrorExerciseCountItem>>>() {
                    @Override
                    public YxHttpResult<List<ErrorExerciseCountItem>> apply(YxHttpResult<List<ErrorExerciseCountItem>> response) throws Exception {
                        if (response.getCode() == 0) {
                            List<ErrorExerciseCountItem> exerciseCountItems = response.getData();
                            if (exerciseCountItems != null && exerciseCountItems.size() > 0) {
                                for (int i = 0; i < exerciseCountItems.size(); i++) {
                                    ErrorExerciseCountItem item = exerciseCountItems.get(i);
                                    // Both keys are written onto every item, so the local query
                                    // and deleteItems can select exactly this slice.
                                    item.setTargetType(targetType);
                                    item.setDateType(dateType);
                                    // The first two items are taken as the current and previous
                                    // period. Item 0 is labelled "this week" and item 1 "last
                                    // week".
                                    if (dateType == 2) {
                                        if (i == 0) {
                                            item.setTime("本周");
                                        } else if (i == 1) {
                                            item.setTime("上周");
                                        } else {
                                            // Later items get a "start-end" label built from their
                                            // own start and end times through
                                            // DateUtils.formatDate.
                                            item.setTime(DateUtils.formatDate(item.getStartTime()) + "-" + DateUtils.formatDate(item.getEndTime()));
                                        }
                                    } else if (dateType == 1) {
                                        if (i == 0) {
                                            // The monthly labels are "this month" and "last month"
                                            // for items 0 and 1.
                                            item.setTime("本月");
                                        } else if (i == 1) {
                                            item.setTime("上月");
                                        } else {
                                            item.setTime(DateUtils.formatDate(item.getStartTime()) + "-" + DateUtils.formatDate(item.getEndTime()));
                                        }
                                    }
                                }
                                // The list is reversed after labelling. Four items labelled [this
                                // week, last week, range A, range B] are stored as [range B, range
                                // A, last week, this week].
                                Collections.reverse(exerciseCountItems);
                                // Old rows for the pair are deleted before saving, so the stored
                                // slice matches this reply. An empty reply skips both steps.
                                ErrorExerciseCountDbImpl.INSTANCE.deleteItems(dateType, targetType);
                                ErrorExerciseCountDbImpl.INSTANCE.saveItems(exerciseCountItems);
                            }
                        }
                        return response;
                    }
                });
    }

    /**
     * 查询智能提升入口的练习做答数
     */
    public Flowable<List<IntelligentExerciseCountItem>> getLocalIntelligentExerciseCounts(final int dateType, final int targetType) {
        return Flowable.create(new FlowableOnSubscribe<List<IntelligentExerciseCountItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<IntelligentExerciseCountItem>> emitter) throws Exception {
                List<IntelligentExerciseCountItem> list = IntelligentExerciseCountDbImpl.INSTANCE.getCountsInRange(dateType, targetType);
                if (ListUtils.isEmpty(list)) {
                    list = new ArrayList<>();
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 查询智能提升入口的练习做答数
     */
    public Flowable<YxHttpResult<List<IntelligentExerciseCountItem>>> getIntelligentExerciseCounts(final int dateType, final int targetType) {
        return practicesService.listImprovePlanQuestions(dateType, targetType).subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<IntelligentExerciseCountItem>>, YxHttpResult<List<IntelligentExerciseCountItem>>>() {
                    @Override
                    public YxHttpResult<List<IntelligentExerciseCountItem>> apply(YxHttpResult<List<IntelligentExerciseCountItem>> response) throws Exception {
                        if (response.getCode() == 0) {
                            List<IntelligentExerciseCountItem> exerciseCountItems = response.getData();
                            if (exerciseCountItems != null && exerciseCountItems.size() > 0) {
                                for (int i = 0; i < exerciseCountItems.size(); i++) {
                                    IntelligentExerciseCountItem item = exerciseCountItems.get(i);
                                    item.setTargetType(targetType);
                                    item.setDateType(dateType);
                                    // Weekly labels are used for dateType 2. Items 0 and 1 become
                                    // the current and previous week, and later items a formatted
                                    // date range.
                                    if (dateType == 2) {
                                        if (i == 0) {
                                            item.setTime("本周");
                                        } else if (i == 1) {
                                            item.setTime("上周");
                                        } else {
                                            item.setTime(DateUtils.formatDate(item.getStartTime()) + "-" + DateUtils.formatDate(item.getEndTime()));
                                        }
                                    } else if (dateType == 1) {
                                        if (i == 0) {
                                            item.setTime("本月");
                                        } else if (i == 1) {
                                            item.setTime("上月");
                                        } else {
                                            item.setTime(DateUtils.formatDate(item.getStartTime()) + "-" + DateUtils.formatDate(item.getEndTime()));
                                        }
                                    }
                                }
                                // Reversed in place after labelling, so the current period ends up
                                // last in the saved list.
                                Collections.reverse(exerciseCountItems);
                                // deleteCountsInRange clears the pair before saving, so stale
                                // periods from an earlier fetch do not linger.
                                IntelligentExerciseCountDbImpl.INSTANCE.deleteCountsInRange(dateType, targetType);
                                IntelligentExerciseCountDbImpl.INSTANCE.saveItems(exerciseCountItems);
                            }
                        }
                        return response;
                    }
                });
    }

    /**
     * 查询练习正确率
     */
    public Flowable<List<ExerciseResultItem>> getLocalExerciseResults(final int dateType, final int targetType) {
        return Flowable.create(new FlowableOnSubscribe<List<ExerciseResultItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<ExerciseResultItem>> emitter) throws Exception {
                List<ExerciseResultItem> list = ExerciseResultCountDbImpl.INSTANCE.getItems(dateType, targetType);
                if (ListUtils.isEmpty(list)) {
                    list = new ArrayList<>();
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 查询练习正确率
     */
    public Flowable<YxHttpResult<List<ExerciseResultItem>>> getExerciseResults(final int dateType, final int targetType) {
        return practicesService.listImprovePlanKnowledge(dateType, targetType).subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<ExerciseResultItem>>, YxHttpResult<List<ExerciseResultItem>>>() {
                    @Override
                    public YxHttpResult<List<ExerciseResultItem>> apply(YxHttpResult<List<ExerciseResultItem>> response) throws Exception {
                        if (response.getCode() == 0) {
                            List<ExerciseResultItem> exerciseCountItems = response.getData();
                            if (exerciseCountItems != null && exerciseCountItems.size() > 0) {
                                for (int i = 0; i < exerciseCountItems.size(); i++) {
                                    ExerciseResultItem item = exerciseCountItems.get(i);
                                    item.setDateType(dateType);
                                    item.setTargetType(targetType);
                                    // Weekly labels for dateType 2 and monthly labels for 1. Other
                                    // dateType values are stored without a time label.
                                    if (dateType == 2) {
                                        if (i == 0) {
                                            item.setTime("本周");
                                        } else if (i == 1) {
                                            item.setTime("上周");
                                        } else {
                                            item.setTime(DateUtils.formatDate(item.getStartTime()) + "-" + DateUtils.formatDate(item.getEndTime()));
                                        }
                                    } else if (dateType == 1) {
                                        if (i == 0) {
                                            item.setTime("本月");
                                        } else if (i == 1) {
                                            item.setTime("上月");
                                        } else {
                                            item.setTime(DateUtils.formatDate(item.getStartTime()) + "-" + DateUtils.formatDate(item.getEndTime()));
                                        }
                                    }
                                }
                                // Reversal comes after labelling, so the labels stay attached to
                                // the right items.
                                Collections.reverse(exerciseCountItems);
                                // The pair's old rows are deleted first, then the new ones saved.
                                ExerciseResultCountDbImpl.INSTANCE.deleteItems(dateType, targetType);
                                ExerciseResultCountDbImpl.INSTANCE.saveItems(exerciseCountItems);
                            }
                        }
                        return response;
                    }
                });
    }


    /**
     * Reads the stored records with the same 0 that getHomepageRecords uses to tag and replace
     * them, emitting an empty list when none exist.
     */
    public Flowable<List<PractiseRecord>> getLocalHomepageRecords() {
        return Flowable.create(new FlowableOnSubscribe<List<PractiseRecord>>() {

            @Override
            public void subscribe(FlowableEmitter<List<PractiseRecord>> emitter) throws Exception {
                List<PractiseRecord> list = PractiseRecordDbIml.INSTANCE.getRecords(0);
                if (ListUtils.isEmpty(list)) {
                    list = new ArrayList<>();
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 获取智能提升首页
     */
    public Flowable<YxHttpResult<List<PractiseRecord>>> getHomepageRecords() {
        return practicesService.listMentorings(-1).subscribeOn(Schedulers.io())
                .map(new Function<YxHttpResult<List<PractiseRecord>>, YxHttpResult<List<PractiseRecord>>>() {
                    @Override
                    public YxHttpResult<List<PractiseRecord>> apply(YxHttpResult<List<PractiseRecord>> response) throws Exception {
                        if (response.isSuccess()) {
                            List<PractiseRecord> exerciseCountItems = response.getData();
                            if (exerciseCountItems != null && exerciseCountItems.size() > 0) {
                                for (PractiseRecord practiseRecord : exerciseCountItems) {
                                    // Tagging 0 before saving keeps these records in the slice
                                    // that getLocalHomepageRecords reads and deleteRecord(0)
                                    // clears.
                                    practiseRecord.setPractiseType(0);
                                }
                                // Deletion uses the same 0 as the tag, so the other record types
                                // are not removed here.
                                PractiseRecordDbIml.INSTANCE.deleteRecord(0);
                                PractiseRecordDbIml.INSTANCE.saveRecords(exerciseCountItems);
                            }
                        }
                        return response;
                    }
                });
    }

    /**
     * 查询解析数据
     */
    public Flowable<YxHttpResult<Analyses>> getPkAnalyses(final String practicesId) {
        return practicesService.getPkAnalyses(practicesId)
                .compose(YxSchedulers.switchSchedulers())
                .map(new Function<YxHttpResult<Analyses>, YxHttpResult<Analyses>>() {
                    @Override
                    public YxHttpResult<Analyses> apply(YxHttpResult<Analyses> response) throws Exception {
                        if (response.getCode() == 0) {
                            PracticeQuestionsImpl.INSTANCE.saveQuestions(practicesId, response.getData().getQuestions());
                            // Saved with isFirst true and 1 in the last position, as
                            // submitGuideAnswers also does.
                            PracticeAnswersImpl.INSTANCE.saveAnswers(true, practicesId, response.getData().getAnalysis(), 1);
                        }
                        return response;
                    }
                });
    }

    /**
     * 提交练习数据
     */
    public Flowable<YxHttpResult<Submit>> submitPk(final String practicesId) {
        List<Response> s = PracticeStatusImpl.INSTANCE.getStatuses(practicesId);
        List<ResponsePk> pkResponses = new ArrayList<>();
        for (int i = 0; i < s.size(); i++) {
            // Only answers, duration, id and start time are copied from each status into
            // ResponsePk. The stored score is not part of the submit.
            ResponsePk responsePk = new ResponsePk();
            responsePk.setAnswers(s.get(i).getAnswers());
            responsePk.setDuration(s.get(i).getDuration());
            responsePk.setId(s.get(i).getId());
            responsePk.setStartTime(s.get(i).getStartTime());
            pkResponses.add(responsePk);
        }
        // All statuses for the PK go in one request, in the order getStatuses returned them.
        SubmitPkReq req = new SubmitPkReq(pkResponses);
        return practicesService.submitPk(practicesId, req)
                .compose(YxSchedulers.switchSchedulers());
    }

    /**
     * 加入比拼
     */
    public Flowable<YxHttpResult<JoinPk>> joinPk(final String pkId) {
        return practicesService.joinPk(pkId).map(new Function<YxHttpResult<JoinPk>, YxHttpResult<JoinPk>>() {
            @Override
            public YxHttpResult<JoinPk> apply(YxHttpResult<JoinPk> response) throws Exception {
                if (response.getCode() == 0) {
                    JoinPk joinPk = response.getData();
                    joinPk.setPractiseType(TYPE_TWO+1);
                    PractiseRecordDbIml.INSTANCE.saveJoinPk(joinPk);
                }
                return response;
            }
        }).compose(YxSchedulers.switchSchedulers());
    }

    /**
     * 查询PK简报
     */
    public Flowable<YxHttpResult<PkBrief>> getPkBrief(final String pkId) {
        return practicesService.getPkBrief(pkId).compose(YxSchedulers.switchSchedulers());
    }

}
