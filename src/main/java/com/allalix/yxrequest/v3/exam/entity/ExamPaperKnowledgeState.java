/*
 * Read-only state of one knowledge point on an exam paper: its name, with chance, score and score
 * rate as floats that are each 0 unless filled.
 */
package com.allalix.yxrequest.v3.exam.entity;

public class ExamPaperKnowledgeState {
    private float chance;
    private String knowledgeName;
    private float score;
    private float scoreRate;

    public float getChance() { return chance; }
    public String getKnowledgeName() { return knowledgeName; }
    public float getScore() { return score; }
    public float getScoreRate() { return scoreRate; }

}
