/*
 * Full record of one question entry: the exam and paper it came from, the question text and
 * pictures, the correct answer and the student's own answers, class and grade statistics, notes,
 * marks, and knowledge points with videos. Every field has a plain getter and setter that store
 * and return references as given, so lists are shared rather than copied. The class and both
 * nested classes are Serializable, and so are MarkInfo and MarkInfoNew, the types held in the mark
 * lists. A complete instance can therefore pass through Java object serialization.
 */
package com.allalix.yxrequest.wrongItems.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes the serialization id from the class's shape;
 * adding, removing or retyping a field makes previously serialized instances fail to load.
 */
public class WrongDetail implements Serializable {
    private String answer;
    /**
     * Class and grade statistics come as an int manfen and count with a float score; because these
     * are primitives, a missing value reads as 0 rather than null.
     */
    private int classManfen;
    private int classNum;
    private float classScore;
    private String examId;
    private String examName;
    private long examTime;
    private int examType;
    private int gradeManfen;
    private int gradeNum;
    private float gradeScore;
    private boolean hideXbAnswer;
    /**
     * Two knowledge fields coexist: knowledge holds plain names, while knowledges holds
     * KnowledgeDetail entries with ids and videos. Setting one does not update the other.
     */
    private List<String> knowledge;
    private List<KnowledgeDetail> knowledges;
    private int master;
    private String myAnswer;
    /**
     * myAnswer is one string and myAnswerArr is a list; they are independent fields, each set on
     * its own.
     */
    private List<String> myAnswerArr;
    private String name;
    private List<String> notePics;
    private String noteText;
    private boolean notSelect;
    private String paperId;
    /**
     * An int, not a boolean like hideXbAnswer above, so callers compare it to a value themselves.
     */
    private int paperXbAnsUnlocked;
    private List<String> pictures;
    private String questionId;
    private int questionType;
    private float realScore;
    /**
     * remark and remark2 use different mark types, and setRemark and setRemark2 each change only
     * their own list.
     */
    private List<MarkInfo> remark;
    private List<MarkInfoNew> remark2;
    private float score;
    private String semesterName;
    private String shortName;
    private int type;
    /**
     * A nested list of answer strings, the same shape as Answer.contents in
     * RaiseBookExamPaperQuestionList.
     */
    private List<List<String>> xbAnswers;

    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public int getClassManfen() { return classManfen; }
    public void setClassManfen(int classManfen) { this.classManfen = classManfen; }
    public int getClassNum() { return classNum; }
    public void setClassNum(int classNum) { this.classNum = classNum; }
    public float getClassScore() { return classScore; }
    public void setClassScore(float classScore) { this.classScore = classScore; }
    public String getExamId() { return examId; }
    public void setExamId(String examId) { this.examId = examId; }
    public String getExamName() { return examName; }
    public void setExamName(String examName) { this.examName = examName; }
    public long getExamTime() { return examTime; }
    public void setExamTime(long examTime) { this.examTime = examTime; }
    public int getExamType() { return examType; }
    public void setExamType(int examType) { this.examType = examType; }
    public int getGradeManfen() { return gradeManfen; }
    public void setGradeManfen(int gradeManfen) { this.gradeManfen = gradeManfen; }
    public int getGradeNum() { return gradeNum; }
    public void setGradeNum(int gradeNum) { this.gradeNum = gradeNum; }
    public float getGradeScore() { return gradeScore; }
    public void setGradeScore(float gradeScore) { this.gradeScore = gradeScore; }
    public boolean isHideXbAnswer() { return hideXbAnswer; }
    public void setHideXbAnswer(boolean hideXbAnswer) { this.hideXbAnswer = hideXbAnswer; }
    public List<String> getKnowledge() { return knowledge; }
    public void setKnowledge(List<String> knowledge) { this.knowledge = knowledge; }
    public List<KnowledgeDetail> getKnowledges() { return knowledges; }
    public void setKnowledges(List<KnowledgeDetail> knowledges) { this.knowledges = knowledges; }
    public int getMaster() { return master; }
    public void setMaster(int master) { this.master = master; }
    public String getMyAnswer() { return myAnswer; }
    public void setMyAnswer(String myAnswer) { this.myAnswer = myAnswer; }
    public List<String> getMyAnswerArr() { return myAnswerArr; }
    public void setMyAnswerArr(List<String> myAnswerArr) { this.myAnswerArr = myAnswerArr; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<String> getNotePics() { return notePics; }
    public void setNotePics(List<String> notePics) { this.notePics = notePics; }
    public String getNoteText() { return noteText; }
    public void setNoteText(String noteText) { this.noteText = noteText; }
    public boolean isNotSelect() { return notSelect; }
    public void setNotSelect(boolean notSelect) { this.notSelect = notSelect; }
    public String getPaperId() { return paperId; }
    public void setPaperId(String paperId) { this.paperId = paperId; }
    public int getPaperXbAnsUnlocked() { return paperXbAnsUnlocked; }
    public void setPaperXbAnsUnlocked(int paperXbAnsUnlocked) { this.paperXbAnsUnlocked = paperXbAnsUnlocked; }
    public List<String> getPictures() { return pictures; }
    public void setPictures(List<String> pictures) { this.pictures = pictures; }
    public String getQuestionId() { return questionId; }
    public void setQuestionId(String questionId) { this.questionId = questionId; }
    public int getQuestionType() { return questionType; }
    public void setQuestionType(int questionType) { this.questionType = questionType; }
    public float getRealScore() { return realScore; }
    public void setRealScore(float realScore) { this.realScore = realScore; }
    public List<MarkInfo> getRemark() { return remark; }
    public void setRemark(List<MarkInfo> remark) { this.remark = remark; }
    public List<MarkInfoNew> getRemark2() { return remark2; }
    public void setRemark2(List<MarkInfoNew> remark2) { this.remark2 = remark2; }
    public float getScore() { return score; }
    public void setScore(float score) { this.score = score; }
    public String getSemesterName() { return semesterName; }
    public void setSemesterName(String semesterName) { this.semesterName = semesterName; }
    public String getShortName() { return shortName; }
    public void setShortName(String shortName) { this.shortName = shortName; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public List<List<String>> getXbAnswers() { return xbAnswers; }
    public void setXbAnswers(List<List<String>> xbAnswers) { this.xbAnswers = xbAnswers; }

    /**
     * Unlike RaiseBookExamPaperQuestionList.Knowledge, whose id is an int, this id is a string, so
     * the two cannot be copied field for field.
     */
    public static class KnowledgeDetail implements Serializable {
        private String id;
        private String name;
        private List<VideoData> videos;

        public String getId() { return id; }
        public String getName() { return name; }
        public List<VideoData> getVideos() { return videos; }
    }

    /**
     * Its id is also a string. It must stay Serializable, or serializing a WrongDetail that holds
     * videos will fail.
     */
    public static class VideoData implements Serializable {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }

}
