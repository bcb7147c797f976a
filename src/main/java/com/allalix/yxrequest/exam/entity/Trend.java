/*
 * Serializable record of one exam in a trend. It holds the exam id, name, type, time, score with
 * its manfen value, level, class rank, a teacher comment code, stage, class name and two rank-part
 * strings. Most setters return this for chaining, but setRankPart, setClassRankPart and setStage
 * return void.
 */
package com.allalix.yxrequest.exam.entity;

import com.allalix.yxrequest.enums.ExamType;

import java.io.Serializable;

public class Trend implements Serializable{
    private String examId;
    private String name;
    private ExamType type;
    private long time;
    private float score;
    private float manfen;
    private float level;
    private int classRank;
    private int teacherComment;
    private String stage;
    private String className;
    private String rankPart;
    private String classRankPart;

    public String getRankPart() {
        return rankPart;
    }

    public void setRankPart(String rankPart) {
        this.rankPart = rankPart;
    }

    public String getClassRankPart() {
        return classRankPart;
    }

    public void setClassRankPart(String classRankPart) {
        this.classRankPart = classRankPart;
    }

    public float getManfen() {
        return manfen;
    }

    public Trend setManfen(float manfen) {
        this.manfen = manfen;
        return this;
    }
    
    public int getClassRank() {
        return classRank;
    }

    public Trend setClassRank(int classRank) {
        this.classRank = classRank;
        return this;
    }

    public int getTeacherComment() {
        return teacherComment;
    }

    public Trend setTeacherComment(int teacherComment) {
        this.teacherComment = teacherComment;
        return this;
    }

    public String getExamId() {
        return examId;
    }

    public Trend setExamId(String examId) {
        this.examId = examId;
        return this;
    }

    public String getName() {
        return name;
    }

    public Trend setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Falls back to ExamType.OTHER when no type was set, so callers can use the result without a
     * null check. The field itself still holds null, so serialization writes no type.
     */
    public ExamType getType() {
        if (type == null) {
            return ExamType.OTHER;
        }
        return type;
    }

    public Trend setType(ExamType type) {
        this.type = type;
        return this;
    }

    public long getTime() {
        return time;
    }

    public Trend setTime(long time) {
        this.time = time;
        return this;
    }

    public float getScore() {
        return score;
    }

    public Trend setScore(float score) {
        this.score = score;
        return this;
    }

    public float getLevel() {
        return level;
    }

    public Trend setLevel(float level) {
        this.level = level;
        return this;
    }

    public String getStage() {
        return stage;
    }

    /**
     * Returns void, unlike setName or setScore, so it has to be the last call in a setter chain or
     * be called on its own.
     */
    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getClassName() {
        return className;
    }

    public Trend setClassName(String className) {
        this.className = className;
        return this;
    }
}
