/*
 * Thin data layer for class crossing over an ExamServiceV2 created in the constructor.
 * fetchCrossInfo returns the raw request for the caller to schedule, while fetchCrossRecord
 * applies YxSchedulers itself.
 */
package com.allalix.exam.classCross;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.exam.ExamServiceV2;
import com.allalix.yxrequest.exam.entity.CrossInfo;
import com.allalix.yxrequest.exam.entity.CrossRecord;
import com.allalix.yxrequest.exam.request.CrossInfoReq;

import io.reactivex.Flowable;

public class ClassCrossTask {

    private ExamServiceV2 service;

    public ClassCrossTask() {
        this.service = ServiceCreator.create(ExamServiceV2.class);
    }

    public Flowable<YxHttpResult<CrossInfo>> fetchCrossInfo(String examId, String className, float score) {
        return service.getCrossInfo(examId, className, score);
    }

    public Flowable<YxHttpResult<CrossRecord>> fetchCrossRecord(String myExamId, String myClass, float myScore,
                                                                String crossClass) {
        // The request carries the exam id, the target class, the user's own class and the score,
        // in that order, the same order crossNewRecord uses.
        return service.postCrossInfo(myExamId, new CrossInfoReq(myExamId,crossClass, myClass,myScore))
                .compose(YxSchedulers.applySchedulers());
    }
}
