package com.allalix.yxrequest.students.entity;

import java.util.List;

public class RecentlyExamOverview {
    private String examId;
    private int gradeDefeatLevel;
    private boolean isManfen;
    private List<String> middleQuestionLostScores;
    private int rankRaise;
    private int scoreRaise;
    private List<String> simpleQuestionLostScores;
    private String studentId;
    private String worstSubjectText;

    public String getExamId() { return examId; }
    public int getGradeDefeatLevel() { return gradeDefeatLevel; }
    public boolean isIsManfen() { return isManfen; }
    public List<String> getMiddleQuestionLostScores() { return middleQuestionLostScores; }
    public int getRankRaise() { return rankRaise; }
    public int getScoreRaise() { return scoreRaise; }
    public List<String> getSimpleQuestionLostScores() { return simpleQuestionLostScores; }
    public String getStudentId() { return studentId; }
    public void setStudentId(String studentId) { this.studentId = studentId; }
    public String getWorstSubjectText() { return worstSubjectText; }

}
