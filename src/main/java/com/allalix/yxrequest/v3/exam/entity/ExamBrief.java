/*
 * Holds a summary of one exam as a mutable Serializable bean: mode, group name, name, time and
 * type, two pairs of float marks (orgManfen/orgScore and manfen/score), and a list of PaperBrief
 * entries. Each getter returns the field as stored and each setter overwrites it without checks. A
 * caller fills the fields one by one, and any field left unset reads as 0 or null.
 */
package com.allalix.yxrequest.v3.exam.entity;

import com.allalix.yxrequest.enums.ExamType;
import com.allalix.yxrequest.v3.enums.ExamMode;

import java.io.Serializable;
import java.util.List;

public class ExamBrief implements Serializable {

    private ExamMode mode;
    private String groupName;
    /**
     * The org-prefixed pair is separate from manfen and score. Nothing here derives one pair from
     * the other, so each pair must be set on its own.
     */
    private float orgManfen;
    private float orgScore;
    private float manfen;
    private float score;
    private String name;
    private long time;
    private ExamType type;

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getPapers. The field stays null until it is set.
     */
    private List<PaperBrief> papers;

    public ExamMode getMode() {
        return mode;
    }

    public void setMode(ExamMode mode) {
        this.mode = mode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ExamType getType() {
        return type;
    }

    public void setType(ExamType type) {
        this.type = type;
    }

    public List<PaperBrief> getPapers() {
        return papers;
    }

    public void setPapers(List<PaperBrief> papers) {
        this.papers = papers;
    }
}
