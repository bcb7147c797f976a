package com.allalix.yxrequest.lives.entity;

public class EverydaySession {
    private String count;
    private String date;

    public String getCount() { return count; }
    public String getDate() { return date; }

}
