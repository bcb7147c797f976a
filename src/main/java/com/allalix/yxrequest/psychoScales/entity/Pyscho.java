package com.allalix.yxrequest.psychoScales.entity;

import java.util.List;

public class Pyscho {
    private List<QuestionsBean> questions;
    private int status;

    public List<QuestionsBean> getQuestions() { return questions; }
    public int getStatus() { return status; }

    public static class QuestionsBean {
    }

}
