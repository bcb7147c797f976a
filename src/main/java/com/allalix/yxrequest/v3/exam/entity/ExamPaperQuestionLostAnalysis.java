package com.allalix.yxrequest.v3.exam.entity;

import java.util.List;

public class ExamPaperQuestionLostAnalysis {
    private int canRaiseRank;
    private int canRaiseScore;
    private List<String> questions;

    public int getCanRaiseRank() { return canRaiseRank; }
    public int getCanRaiseScore() { return canRaiseScore; }
    public List<String> getQuestions() { return questions; }

    public static class ExamPaperQuestion {
    }

}
