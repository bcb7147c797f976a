package com.allalix.yxrequest.exam.entity;

public class ComparedRecord {
    private String left;
    private RecordBean record;

    public String getLeft() { return left; }
    public RecordBean getRecord() { return record; }

    public static class RecordBean {
    }

}
