/*
 * Summarizes one paper's result: its id and subject, manfen and score, the orgManfen and orgScore
 * pair, transScore, a cheat flag with cheatOrgScore, and gradingType and paperSelectType codes.
 * Every member is a plain field with a getter and setter, so no value is checked or derived here.
 */
package com.allalix.yxrequest.v3.exam.entity;

import java.io.Serializable;

public class PaperBrief implements Serializable{

    /**
     * paperId : 10312
     * subject : 语文
     * score : 26.5
     */

    private String paperId;
    private String subject;
    private float manfen;
    private float score;
    /**
     * transScore is an int while the score fields are floats, so it holds whole numbers only.
     */
    private int transScore;
    private float orgManfen;
    private float orgScore;
    /**
     * Values other than 1 and 2 are accepted without any check. A flag that was never set reads as
     * 0, which matches neither listed value.
     */
    private int cheatFlag;//1正常，2作弊试卷
    private float cheatOrgScore;
    /**
     * gradingType and paperSelectType are int codes, and nothing in this class limits their
     * values.
     */
    private int gradingType;
    private int paperSelectType;

    public int getGradingType() {
        return gradingType;
    }

    public void setGradingType(int gradingType) {
        this.gradingType = gradingType;
    }

    public int getPaperSelectType() {
        return paperSelectType;
    }

    public void setPaperSelectType(int paperSelectType) {
        this.paperSelectType = paperSelectType;
    }

    public float getOrgManfen() {
        return orgManfen;
    }

    public void setOrgManfen(float orgManfen) {
        this.orgManfen = orgManfen;
    }

    public float getOrgScore() {
        return orgScore;
    }

    public void setOrgScore(float orgScore) {
        this.orgScore = orgScore;
    }

    public int getCheatFlag() {
        return cheatFlag;
    }

    public void setCheatFlag(int cheatFlag) {
        this.cheatFlag = cheatFlag;
    }

    public float getCheatOrgScore() {
        return cheatOrgScore;
    }

    public void setCheatOrgScore(float cheatOrgScore) {
        this.cheatOrgScore = cheatOrgScore;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public float getManfen() {
        return manfen;
    }

    public void setManfen(float manfen) {
        this.manfen = manfen;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getTransScore() {
        return transScore;
    }

    public void setTransScore(int transScore) {
        this.transScore = transScore;
    }
}
