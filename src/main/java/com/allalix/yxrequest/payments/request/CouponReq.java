/*
 * Request object holding one coupon id, set once in the constructor.
 */
package com.allalix.yxrequest.payments.request;

public class CouponReq {
    private String couponId;

    public CouponReq(String couponId) {
        this.couponId = couponId;
    }

}
