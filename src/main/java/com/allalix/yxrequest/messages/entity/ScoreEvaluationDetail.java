/*
 * Score evaluation for one student in one exam. It carries the score and manfen, the exam name,
 * time and ExamType, grade and level lists with the student's own values, weak-point data,
 * question statistics, and current and previous class rank and defeat ratios. Every member is a
 * field with a plain getter and setter and no derived logic, so each value is exactly what was
 * stored. Numbers default to 0, the boolean to false, and lists, strings and the enum to null
 * until set.
 */
package com.allalix.yxrequest.messages.entity;

import com.allalix.yxrequest.enums.ExamType;

import java.io.Serializable;
import java.util.List;

public class ScoreEvaluationDetail implements Serializable {

    /**
     * Floats keep fractional marks such as 87.5; score and manfen are stored separately, with no
     * range check between them.
     */
    private float manfen;
    private float score;
    private int classRankType;
    /**
     * Returned as-is by getGrade; myGrade is a separate int, and nothing here ties it to an entry
     * of this list.
     */
    private List<Integer> grade;
    private int myGrade;
    private String examName;
    /**
     * Held as a long with no conversion, so its unit is whatever the source sends.
     */
    private long examEventTime;
    private ExamType examType;
    /**
     * myLevel, levelNum and level are stored independently, with no check that the two lists have
     * equal length or that myLevel falls within them.
     */
    private int myLevel;
    private List<Integer> levelNum;
    private List<String> level;
    private boolean includeAbPaper;
    private float weakDefeat;
    private List<Float> questionStats;
    /**
     * Nested lists arrive as stored; the outer list or any inner list may be null or empty because
     * nothing here fills them.
     */
    private List<List<String>> weakAdvantage;
    private String studentName;
    /**
     * 班级当前考试排名
     */
    private int currentClassRank;
    /**
     * 班级上次考试排名
     */
    private int prevClassRank;

    /**
     * Stored as given with no scaling; holding current and previous side by side lets a caller
     * compare them, so 0.6 now against 0.4 before is a rise of 0.2.
     */
    private float currentClassDefeatRatio;
    private float prevClassDefeatRatio;

    /**
     * List getters return the stored references, so a caller that changes a returned list changes
     * this object's state as well.
     */
    public List<Integer> getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(List<Integer> levelNum) {
        this.levelNum = levelNum;
    }

    public List<String> getLevel() {
        return level;
    }

    public void setLevel(List<String> level) {
        this.level = level;
    }

    public int getMyLevel() {
        return myLevel;
    }

    public void setMyLevel(int myLevel) {
        this.myLevel = myLevel;
    }

    public boolean isIncludeAbPaper() {
        return includeAbPaper;
    }

    public void setIncludeAbPaper(boolean includeAbPaper) {
        this.includeAbPaper = includeAbPaper;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public long getExamEventTime() {
        return examEventTime;
    }

    public void setExamEventTime(long examEventTime) {
        this.examEventTime = examEventTime;
    }

    public ExamType getExamType() {
        return examType;
    }

    public void setExamType(ExamType examType) {
        this.examType = examType;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getManfen() {
        return manfen;
    }

    public void setManfen(float manfen) {
        this.manfen = manfen;
    }

    public List<List<String>> getWeakAdvantage() {
        return weakAdvantage;
    }

    public void setWeakAdvantage(List<List<String>> weakAdvantage) {
        this.weakAdvantage = weakAdvantage;
    }

    public float getWeakDefeat() {
        return weakDefeat;
    }

    public void setWeakDefeat(float weakDefeat) {
        this.weakDefeat = weakDefeat;
    }

    public List<Float> getQuestionStats() {
        return questionStats;
    }

    public void setQuestionStats(List<Float> questionStats) {
        this.questionStats = questionStats;
    }

    public int getCurrentClassRank() {
        return currentClassRank;
    }

    public void setCurrentClassRank(int currentClassRank) {
        this.currentClassRank = currentClassRank;
    }

    public int getPrevClassRank() {
        return prevClassRank;
    }

    public void setPrevClassRank(int prevClassRank) {
        this.prevClassRank = prevClassRank;
    }

    public List<Integer> getGrade() {
        return grade;
    }

    public void setGrade(List<Integer> grade) {
        this.grade = grade;
    }

    public int getMyGrade() {
        return myGrade;
    }

    public void setMyGrade(int myGrade) {
        this.myGrade = myGrade;
    }

    public float getCurrentClassDefeatRatio() {
        return currentClassDefeatRatio;
    }

    public void setCurrentClassDefeatRatio(float currentClassDefeatRatio) {
        this.currentClassDefeatRatio = currentClassDefeatRatio;
    }

    public int getClassRankType() {
        return classRankType;
    }

    public void setClassRankType(int classRankType) {
        this.classRankType = classRankType;
    }

    public float getPrevClassDefeatRatio() {
        return prevClassDefeatRatio;
    }

    public void setPrevClassDefeatRatio(float prevClassDefeatRatio) {
        this.prevClassDefeatRatio = prevClassDefeatRatio;
    }
}
