package com.allalix.yxrequest.tikuApi.entity;

import java.util.List;

public class KnowledgeInfo {
    private List<String> examQuestions;
    private String level;

    public List<String> getExamQuestions() { return examQuestions; }
    public String getLevel() { return level; }


    public static class Answer {
    }

    public static class ExamQuestion {
    }

    public static class StuAnswer {
    }
}
