/*
 * Carries a payment id, course id and complete flag, plus two argument forms: alipayArg as a
 * String and wechatArg as a WeChatInfo object.
 */
package com.allalix.yxrequest.payments.entity;

public class PrepayParams {
    private String alipayArg;
    private boolean complete;
    private String courseId;
    private String paymentId;
    private WeChatInfo wechatArg;

    public String getAlipayArg() { return alipayArg; }
    public boolean isComplete() { return complete; }
    public String getCourseId() { return courseId; }
    public String getPaymentId() { return paymentId; }
    public WeChatInfo getWechatArg() { return wechatArg; }

}
