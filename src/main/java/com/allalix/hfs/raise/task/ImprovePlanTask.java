/*
 * Thin wrapper over one PracticesService instance: each method forwards its arguments straight to
 * a service call and returns the resulting Flowable as it is, with no thread switching, result
 * checking or caching, so callers must subscribe and choose schedulers themselves.
 */
package com.allalix.hfs.raise.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.raise.PracticesService;
import com.allalix.yxrequest.raise.entity.ImprovePlan;
import com.allalix.yxrequest.raise.request.ImprovePlanReq;
import com.allalix.yxrequest.raise.request.SubjectReq;

import io.reactivex.Flowable;

import java.util.List;

public class ImprovePlanTask {

    private PracticesService practicesService = ServiceCreator.create(PracticesService.class);

    public Flowable<YxHttpResult<List<ImprovePlan>>> getImprovePlans(int grade) {
        return practicesService.listImprovePlans(grade);
    }

    public Flowable<YxHttpResult> loadPlanSummary() {
        return practicesService.sendImprovePlanInvitation();
    }

    /**
     * Sends the subject number, wrapped in a SubjectReq, through the service's createImprovePlan
     * call.
     */
    public Flowable<YxHttpResult> getSubjectPlan(int subject) {
        return practicesService.createImprovePlan(new SubjectReq(subject));
    }

    /**
     * Sends the plan id and operate string together as one ImprovePlanReq through
     * updateImprovePlan.
     */
    public Flowable<YxHttpResult> createImprovePlan(int studentPlanId,
                                                    String operate) {
        return practicesService.updateImprovePlan(new ImprovePlanReq(studentPlanId, operate));
    }
}
