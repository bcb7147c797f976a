package com.allalix.yxrequest.v3.exam.entity;

public class ExamPaperKnowledgeState {
    private float chance;
    private String knowledgeName;
    private float score;
    private int scoreRate;

    public float getChance() { return chance; }
    public String getKnowledgeName() { return knowledgeName; }
    public float getScore() { return score; }
    public int getScoreRate() { return scoreRate; }

}
