/*
 * Serializable holder for a single coupon group id, read and written through a plain getter and
 * setter with no checks.
 */
package com.allalix.yxrequest.payments.request;

import java.io.Serializable;

public class CouponGroupReq implements Serializable {
    private String couponGroupId;

    public String getCouponGroupId() {
        return couponGroupId;
    }

    public void setCouponGroupId(String couponGroupId) {
        this.couponGroupId = couponGroupId;
    }
}
