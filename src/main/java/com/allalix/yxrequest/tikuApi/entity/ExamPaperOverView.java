package com.allalix.yxrequest.tikuApi.entity;

public class ExamPaperOverView {

    private String name;

    public String getName() {
        return name;
    }
}
