package com.allalix.yxrequest.mails.entity;

public class MemberFreeGifts {
    private String left;
    private String total;

    public String getLeft() { return left; }
    public String getTotal() { return total; }

}
