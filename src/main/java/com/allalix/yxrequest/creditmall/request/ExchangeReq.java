/*
 * Mutable serializable request body for an exchange: an int number, an int payThrough, and the
 * strings soldGood and specification, each filled through a plain setter before the object is
 * sent.
 */
package com.allalix.yxrequest.creditmall.request;

import java.io.Serializable;

public class ExchangeReq implements Serializable {
    private int number;
    /**
     * payThrough is a bare int with no range check here, so any value passes through, and it stays
     * 0 if the setter is never called.
     */
    private int payThrough;
    private String soldGood;
    private String specification;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSoldGood() {
        return soldGood;
    }

    public void setSoldGood(String soldGood) {
        this.soldGood = soldGood;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getPayThrough() {
        return payThrough;
    }

    public void setPayThrough(int payThrough) {
        this.payThrough = payThrough;
    }
}
