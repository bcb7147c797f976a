/*
 * Holds the cancelPayment payload, a float study-coin amount and a coupon id string, as a plain
 * bean whose unset float reads 0.0 and whose unset id reads null.
 */
package com.allalix.yxrequest.payments.entity;

import java.io.Serializable;

public class PaymentCancle implements Serializable {

    private float studyCoinFloat;
    private String couponId;

    public float getStudyCoinFloat() {
        return studyCoinFloat;
    }

    public void setStudyCoinFloat(float studyCoinFloat) {
        this.studyCoinFloat = studyCoinFloat;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
