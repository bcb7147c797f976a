package com.allalix.yxrequest.wrongItems.entity;

import java.util.List;

public class WrongDetail {
    private String answer;
    private int classManfen;
    private int classNum;
    private int classScore;
    private String examId;
    private long examTime;
    private String examType;
    private int gradeManfen;
    private int gradeNum;
    private int gradeScore;
    private boolean hideXbAnswer;
    private List<KnowledgeDetail> knowledges;
    private String myAnswer;
    private List<String> myAnswerArr;
    private List<String> notePics;
    private String noteText;
    private String paperId;
    private int paperXbAnsUnlocked;
    private List<String> pictures;
    private String questionId;
    private String questionType;
    private int realScore;
    private String remark;
    private String remark2;
    private String score;
    private String semesterName;
    private String shortName;
    private String type;
    private List<String> xbAnswers;

    public String getAnswer() { return answer; }
    public int getClassManfen() { return classManfen; }
    public int getClassNum() { return classNum; }
    public int getClassScore() { return classScore; }
    public String getExamId() { return examId; }
    public long getExamTime() { return examTime; }
    public String getExamType() { return examType; }
    public int getGradeManfen() { return gradeManfen; }
    public int getGradeNum() { return gradeNum; }
    public int getGradeScore() { return gradeScore; }
    public boolean isHideXbAnswer() { return hideXbAnswer; }
    public List<KnowledgeDetail> getKnowledges() { return knowledges; }
    public String getMyAnswer() { return myAnswer; }
    public List<String> getMyAnswerArr() { return myAnswerArr; }
    public List<String> getNotePics() { return notePics; }
    public String getNoteText() { return noteText; }
    public String getPaperId() { return paperId; }
    public int getPaperXbAnsUnlocked() { return paperXbAnsUnlocked; }
    public void setPaperXbAnsUnlocked(int paperXbAnsUnlocked) { this.paperXbAnsUnlocked = paperXbAnsUnlocked; }
    public List<String> getPictures() { return pictures; }
    public String getQuestionId() { return questionId; }
    public String getQuestionType() { return questionType; }
    public int getRealScore() { return realScore; }
    public String getRemark() { return remark; }
    public String getRemark2() { return remark2; }
    public String getScore() { return score; }
    public String getSemesterName() { return semesterName; }
    public String getShortName() { return shortName; }
    public String getType() { return type; }
    public List<String> getXbAnswers() { return xbAnswers; }

    public static class KnowledgeDetail {
    }

    public static class VideoData {
    }

}
