package com.allalix.yxrequest.payments.entity;

public class CourseCoupons {
    private long activityStartTime;
    private long couponOfflineTime;

    public long getActivityStartTime() { return activityStartTime; }
    public long getCouponOfflineTime() { return couponOfflineTime; }

}
