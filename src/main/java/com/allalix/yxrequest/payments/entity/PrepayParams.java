package com.allalix.yxrequest.payments.entity;

public class PrepayParams {
    private String alipayArg;
    private boolean complete;
    private String courseId;
    private String paymentId;
    private String wechatArg;

    public String getAlipayArg() { return alipayArg; }
    public boolean isComplete() { return complete; }
    public String getCourseId() { return courseId; }
    public String getPaymentId() { return paymentId; }
    public String getWechatArg() { return wechatArg; }

}
