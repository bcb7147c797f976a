/*
 * Holds the reply of createPayment and createCombinationPayment: a complete flag, a paymentId, an
 * alipayArg string and a WeChatInfo object. The paymentId is a String, matching the String
 * paymentId that the path calls of PaymentsService take.
 */
package com.allalix.yxrequest.payments.entity;

import java.io.Serializable;

public class PaymentsResult implements Serializable {

    /**
     * Primitive boolean, so it reads false when unset.
     */
    private boolean complete;
    private String alipayArg;
    private String paymentId;
    private WeChatInfo wechatArg;

    public WeChatInfo getWechatArg() {
        return wechatArg;
    }

    public void setWechatArg(WeChatInfo wechatArg) {
        this.wechatArg = wechatArg;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getAlipayArg() {
        return alipayArg;
    }

    public void setAlipayArg(String alipayArg) {
        this.alipayArg = alipayArg;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
