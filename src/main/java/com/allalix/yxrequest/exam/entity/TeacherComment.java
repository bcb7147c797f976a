/*
 * Serializable teacher comment on an exam: its id, text, subject and teacher details, plus flower
 * and thank counts.
 */
package com.allalix.yxrequest.exam.entity;

public class TeacherComment implements java.io.Serializable {
    /**
     * The id, content and teacher fields have no setters, but examId, subject, flower and thank
     * do. Only those four can be changed after loading, for example to raise a count locally.
     */
    private String commentId;
    private String content;
    private String examId;
    /**
     * An int count with no bounds checks, so a setter can store any value, including a negative
     * one.
     */
    private int flower;
    private String subject;
    private String teacherAvatar;
    private String teacherId;
    private String teacherName;
    private int thank;

    public String getCommentId() { return commentId; }
    public String getContent() { return content; }
    public String getExamId() { return examId; }
    public void setExamId(String examId) { this.examId = examId; }
    public int getFlower() { return flower; }
    public void setFlower(int flower) { this.flower = flower; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getTeacherAvatar() { return teacherAvatar; }
    public String getTeacherId() { return teacherId; }
    public String getTeacherName() { return teacherName; }
    public int getThank() { return thank; }
    public void setThank(int thank) { this.thank = thank; }

}
