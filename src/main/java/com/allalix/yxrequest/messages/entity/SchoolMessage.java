package com.allalix.yxrequest.messages.entity;

public class SchoolMessage {
    public static class MsgListBean {
    }

}
