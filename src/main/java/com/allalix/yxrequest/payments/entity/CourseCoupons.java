/*
 * Holds a coupon group's id and name with two times, activityStartTime and couponOfflineTime, each
 * read through a getter only.
 */
package com.allalix.yxrequest.payments.entity;

public class CourseCoupons {
    private long activityStartTime;
    private long couponOfflineTime;
    private String couponGroupId;
    private String name;

    public long getActivityStartTime() { return activityStartTime; }
    public long getCouponOfflineTime() { return couponOfflineTime; }
    public String getCouponGroupId() { return couponGroupId; }
    public String getName() { return name; }

}
