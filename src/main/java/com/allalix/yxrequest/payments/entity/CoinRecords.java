/*
 * Holds one study-coin transaction of the kind getStudyCoinRecords lists: an amount, a long time
 * value, a payment channel code and a remark, with plain accessors and no logic.
 */
package com.allalix.yxrequest.payments.entity;

import java.io.Serializable;

public class CoinRecords implements Serializable {

    /**
     * Float, so fractional amounts are kept and an unset value reads 0.0.
     */
    private float amountFloat;
    private long time;
    private int payThrough;
    private String remark;

    public float getAmountFloat() {
        return amountFloat;
    }

    public void setAmountFloat(float amountFloat) {
        this.amountFloat = amountFloat;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getPayThrough() {
        return payThrough;
    }

    public void setPayThrough(int payThrough) {
        this.payThrough = payThrough;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
