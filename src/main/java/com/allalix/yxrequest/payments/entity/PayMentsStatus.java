/*
 * Holds the getPaymentStatus payload: a payment channel code and a status code, both plain ints
 * that read 0 when unset.
 */
package com.allalix.yxrequest.payments.entity;

import java.io.Serializable;

public class PayMentsStatus implements Serializable {

    private int payThrough;
    private int status;

    public int getPayThrough() {
        return payThrough;
    }

    public void setPayThrough(int payThrough) {
        this.payThrough = payThrough;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
