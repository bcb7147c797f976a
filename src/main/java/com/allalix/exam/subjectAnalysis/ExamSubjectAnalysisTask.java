/*
 * Wraps the exam service's paper analysis request. The exam mode is mapped to an integer type, and
 * the shared schedulers are applied to the Flowable the service returns.
 */
package com.allalix.exam.subjectAnalysis;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.ExamService;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperAnalysis;

import io.reactivex.Flowable;

public class ExamSubjectAnalysisTask {

    private ExamService examService;

    public ExamSubjectAnalysisTask() {
        // Each task builds its own service, and each presenter builds its own task.
        this.examService = ServiceCreator.create(ExamService.class);
    }

    public Flowable<YxHttpResult<ExamPaperAnalysis>> fetchAnalysis(boolean isYlt, String examId,
                                                                   ExamMode examMode) {
        // The schedulers are applied here, so the presenter subscribes without choosing any
        // itself.
        return examService.getPapersAnalysis(isYlt, examId, getModeType(examMode))
                .compose(YxSchedulers.applySchedulers());
    }

    /**
     * WEN_LI and THREE_ONE_TWO map to 1. Null and every other mode map to 0.
     */
    private int getModeType(ExamMode examMode) {
        if (null == examMode) {
            return 0;
        }
        if (examMode == ExamMode.WEN_LI || examMode == ExamMode.THREE_ONE_TWO) {
            return 1;
        }
        return 0;
    }
}
