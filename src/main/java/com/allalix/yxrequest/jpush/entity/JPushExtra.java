package com.allalix.yxrequest.jpush.entity;

public class JPushExtra {
    public static class ExtrasBean {
    }

}
