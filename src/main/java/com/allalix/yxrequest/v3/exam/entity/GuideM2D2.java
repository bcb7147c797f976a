package com.allalix.yxrequest.v3.exam.entity;

import java.util.List;

public class GuideM2D2 {
    private List<Question> questions;
    private String subject;

    public List<Question> getQuestions() { return questions; }
    public String getSubject() { return subject; }

    public static class Question {
    }

}
