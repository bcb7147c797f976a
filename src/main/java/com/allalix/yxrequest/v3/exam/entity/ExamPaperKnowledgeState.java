package com.allalix.yxrequest.v3.exam.entity;

public class ExamPaperKnowledgeState {
    private String chance;
    private String knowledgeName;
    private String score;
    private int scoreRate;

    public String getChance() { return chance; }
    public String getKnowledgeName() { return knowledgeName; }
    public String getScore() { return score; }
    public int getScoreRate() { return scoreRate; }

}
