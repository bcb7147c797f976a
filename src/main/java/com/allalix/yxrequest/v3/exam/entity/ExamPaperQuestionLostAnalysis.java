/*
 * Read-only loss analysis for an exam paper: int canRaiseRank and canRaiseScore, and a list of
 * questions, each with a name, float score and manfen, and an int difficulty and analysis tag.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.util.List;

public class ExamPaperQuestionLostAnalysis {
    private int canRaiseRank;
    private int canRaiseScore;
    private List<ExamPaperQuestion> questions;

    public int getCanRaiseRank() { return canRaiseRank; }
    public int getCanRaiseScore() { return canRaiseScore; }
    public List<ExamPaperQuestion> getQuestions() { return questions; }

    /**
     * This is not RaiseBookExamPaperQuestionList.ExamPaperQuestion, despite the same simple name;
     * here difficulty is an int, not a float.
     */
    public static class ExamPaperQuestion {
        private String name;
        private float score;
        private float manfen;
        private int difficulty;
        private int questionAnalysisTag;

        public String getName() { return name; }
        public float getScore() { return score; }
        public float getManfen() { return manfen; }
        public int getDifficulty() { return difficulty; }
        public int getQuestionAnalysisTag() { return questionAnalysisTag; }
    }

}
