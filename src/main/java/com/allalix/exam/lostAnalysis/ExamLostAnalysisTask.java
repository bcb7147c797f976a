/*
 * Fetches three views of one exam paper: the question loss analysis, per-knowledge-point score
 * stats and per-question score stats. All three take the same ylt flag, exam id and paper id and
 * pass them straight to the matching ExamService call. Each call's Flowable is returned with
 * YxSchedulers.switchSchedulers() already composed in, so callers only subscribe.
 */
package com.allalix.exam.lostAnalysis;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperKnowledgeState;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionLostAnalysis;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionScore;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 试卷失分分析
 */

public class ExamLostAnalysisTask {
    /**
     * Created once per task object and shared by all three request methods.
     */
    private ExamService examService = ServiceCreator.create(ExamService.class);

    /**
     * 获取考试试卷维度失分分析
     */
    public Flowable<YxHttpResult<ExamPaperQuestionLostAnalysis>> getPaperLostAnalysis(boolean isYlt, String examId, String paperId) {
        return examService.getPaperQuestionsLost(isYlt, examId, paperId).compose(YxSchedulers.switchSchedulers());
    }

    /**
     * 获取知识点得分情况
     */
    public Flowable<YxHttpResult<List<ExamPaperKnowledgeState>>> getKnowledgeStates(boolean isYlt, String examId, String paperId) {
        return examService.getPaperKnowledgeStat(isYlt, examId, paperId).compose(YxSchedulers.switchSchedulers());
    }

    /**
     * 获取试题分数统计
     */
    public Flowable<YxHttpResult<List<ExamPaperQuestionScore>>> getQuestionScores(boolean isYlt, String examId, String paperId) {
        return examService.getPaperQuestionsScore(isYlt, examId, paperId).compose(YxSchedulers.switchSchedulers());
    }
}
