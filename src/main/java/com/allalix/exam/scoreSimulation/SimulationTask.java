/*
 * Thin wrapper that builds the ExamServiceV2 client once, in its constructor, and returns that
 * client's getSimulateInfo stream for an exam id unchanged.
 */
package com.allalix.exam.scoreSimulation;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.exam.ExamServiceV2;
import com.allalix.yxrequest.exam.entity.SimulateInfo;

import io.reactivex.Flowable;

public class SimulationTask {

    private ExamServiceV2 examService;

    public SimulationTask() {
        examService = ServiceCreator.createService(ExamServiceV2.class);
    }

    public Flowable<YxHttpResult<SimulateInfo>> getSimulateInfo(String examId) {
        return examService.getSimulateInfo(examId);
    }
}
