/*
 * Wraps ExamService calls for rank analysis, and each method applies YxSchedulers.applySchedulers
 * to the Flowable it returns. Exam-level calls convert the mode through getModeCode, paper
 * same-group calls through getPaperModeCode, and paper trends send no mode. isFromAll picks the
 * level endpoint variants.
 */
package com.allalix.exam.rankAnalysis;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.SameGroupAnalysis;
import com.allalix.yxrequest.v3.exam.entity.ScoreTrend;

import io.reactivex.Flowable;

import java.util.List;

public class RankAnalysisTask {
    private ExamService examService;

    public RankAnalysisTask() {
        // The service is created once per task and shared by all methods.
        examService = ServiceCreator.create(ExamService.class);

    }
    /**
     * 考试维度，同分段对比
     * @param isFromAll : 是否是全部
     * @param examMode : 考试模式
     */
    public Flowable<YxHttpResult<SameGroupAnalysis>> getSameGroupAnalysis(boolean isYlt, String examId, boolean isFromAll, ExamMode examMode) {
        // isFromAll chooses the level endpoint; otherwise the plain same-group endpoint is used
        // with the same mode code.
        if(isFromAll) {
            return examService.getSameGroupLevelAnalysis(isYlt, examId, getModeCode(examMode)).compose(YxSchedulers.applySchedulers());
        }
        return examService.getSameGroupAnalysis(isYlt, examId, getModeCode(examMode)).compose(YxSchedulers.applySchedulers());
    }

    /**
     * 考试维度 超越轨迹
     */
    public Flowable<YxHttpResult<List<ScoreTrend>>> getScoreTrends(boolean isYlt, String examId, ExamMode examMode) {
        // Trends use the same mode mapping as same-group analysis; for example, THREE_ONE_TWO
        // sends 1.
        return examService.getTrends(isYlt, examId, getModeCode(examMode)).compose(YxSchedulers.applySchedulers());
    }

    /**
     * 试卷维度，同分段对比
     * @param isFromAll :是否是全部
     */
    public Flowable<YxHttpResult<SameGroupAnalysis>> getPaperSameGroupAnalysis(boolean isYlt, String examId, String paperId, boolean isFromAll, ExamMode examMode) {
        if(isFromAll) {
            // The level variant for a paper still passes the paper-level mode code.
            return examService.getPaperSameGroupLevelAnalysis(isYlt, examId, paperId, getPaperModeCode(examMode)).compose(YxSchedulers.applySchedulers());
        }
        return examService.getPaperSameGroupAnalysis(isYlt, examId, paperId, getPaperModeCode(examMode)).compose(YxSchedulers.applySchedulers());

    }

    /**
     * 试卷维度，超越轨迹
     */
    public Flowable<YxHttpResult<List<ScoreTrend>>> getPaperScoreTrends(boolean isYlt, String examId, String paperId) {
        // Paper trends carry only isYlt, the exam id and the paper id.
        return examService.getPaperSubjectTrends(isYlt, examId, paperId).compose(YxSchedulers.applySchedulers());
    }
    //从ExamMode拿取模式码
    private int getModeCode(ExamMode examMode){
        // Null falls back to 0, the same code as modes without special handling.
        if(examMode == null){
            return 0;
        }
        // Only WEN_LI and THREE_ONE_TWO map to 1; THREE_THREE and OHTER map to 0.
        if (examMode == ExamMode.WEN_LI||examMode == ExamMode.THREE_ONE_TWO){
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * 试卷维度的模式码恒为 0
     */
    private int getPaperModeCode(ExamMode examMode){
        return 0;
    }
}
