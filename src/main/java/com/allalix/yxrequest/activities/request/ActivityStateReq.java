/*
 * Body for updateActivityState: an activity id and the user's current step, both set by the
 * constructor and changeable through setters. Implements Serializable so it can go through Java
 * serialization.
 */
package com.allalix.yxrequest.activities.request;

import java.io.Serializable;

public class ActivityStateReq implements Serializable {
    private String activityId;//唯一确定一个活动标识
    private String step;//用户当前参加的活动所处的步骤

    public ActivityStateReq(String activityId, String step) {
        this.activityId = activityId;
        this.step = step;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
