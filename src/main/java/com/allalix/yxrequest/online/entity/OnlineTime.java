package com.allalix.yxrequest.online.entity;

public class OnlineTime {
    private String timestamp;

    public String getTimestamp() { return timestamp; }

}
