package com.allalix.yxrequest.tikuApi.entity;

import java.util.List;

public class RaiseBookExamPaperQuestionList {
    private List<String> questions;

    public List<String> getQuestions() { return questions; }

    public static class Answer {
    }

    public static class ExamPaperQuestion {
    }

    public static class Knowledge {
    }

    public static class Video {
    }

}
