/*
 * Request holding a student plan id and an operate string, set only by the constructor.
 */
package com.allalix.yxrequest.raise.request;

public class ImprovePlanReq {
    private int studentPlanId;
    private String operate;

    public ImprovePlanReq(int studentPlanId, String operate) {
        this.studentPlanId = studentPlanId;
        this.operate = operate;
    }

}
