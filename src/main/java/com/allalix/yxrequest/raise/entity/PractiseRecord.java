/*
 * Describes one practice entry: its id, subject, type and title, teacher fields, content, deadline
 * and submit time, three status codes, answer counts and a knowledge name. Public constants list
 * the codes that the status fields and the practise type are compared against. The accessors store
 * and return fields without checking them against those codes.
 */
package com.allalix.yxrequest.raise.entity;

import java.io.Serializable;

public class PractiseRecord implements Serializable {
    /**
     * 否
     */
    public static final int PAY_STATUS_NO = 2;
    /**
     * 是
     */
    public static final int PAY_STATUS_YES = 3;
    /**
     * The pay codes are 1 for PAY_STATUS_TEST, 2 for PAY_STATUS_NO and 3 for PAY_STATUS_YES. The
     * correct and submit codes use 1 for yes and 2 for no, so a yes value from one group cannot
     * stand in for the other.
     */
    public static final int PAY_STATUS_TEST = 1;
    /**
     * 是
     */
    public static final int CORRECT_STATUS_YES = 1;
    /**
     * 否
     */
    public static final int CORRECT_STATUS_NO = 2;
    /**
     * 已提交
     */
    public static final int SUBMIT_STATUS_YES = 1;
    /**
     * 否
     */
    public static final int SUBMIT_STATUS_NO = 2;
    /**
     * 老师批阅
     */
    public final static int PRACTISE_TYPE_TEACHER_COACH = 0;
    /**
     * 作业提升
     */
    public final static int PRACTISE_TYPE_EXERCISE_SELF = 1;
    /**
     * 知识点练习
     */
    public final static int PRACTISE_TYPE_KNOWLEDGE = 2;
    /**
     * 挑战赛
     */
    public final static int PRACTISE_TYPE_PK = 3;
    private String practiceId;//练习ID
    private int subject; //练习的科目
    /**
     * An unset practiseType is 0, which equals PRACTISE_TYPE_TEACHER_COACH, so a record whose type
     * was never set reads as that type.
     */
    private int practiseType;//练习的类型：PRACTISE_TYPE_TEACHER_COACH：老师批阅；PRACTISE_TYPE_EXERCISE_SELF：作业提升；PRACTISE_TYPE_KNOWLEDGE：知识点练习；PRACTISE_TYPE_PK：挑战赛
    private String practiseTypeTitle;//练习类型标题
    private String teacherId;//老师id
    private String teacherName;//老师名称
    private String teacherAvatar;//老师头像
    private String content;//提问内容
    private long deadline;//截止时间
    private long time;//作业提交时间
    /**
     * An unset submitStatus, correctStatus or payStatus is 0, which matches none of the constants
     * above.
     */
    private int submitStatus;//提交状态
    private int correctStatus;//批阅状态
    private int payStatus;//付费状态，见PAY_STATUS_*
    /**
     * rightCount is not checked against totalCount. With 8 total and 6 right a caller computing a
     * ratio gets 0.75, and a totalCount of 0 needs a guard before dividing.
     */
    private int totalCount;//总题数
    private int rightCount;//正确的题数
    private String knowledgeName;//知识点名称

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    /**
     * The avatar accessors are spelled setTeacherAvater and getTeacherAvater while the field is
     * teacherAvatar, so anything that goes by accessor names must use that spelling.
     */
    public void setTeacherAvater(String teacherAvatar){
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherAvater() {
        return this.teacherAvatar;
    }

    public int getPractiseType() {
        return practiseType;
    }

    public void setPractiseType(int practiseType) {
        this.practiseType = practiseType;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public int getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(int submitStatus) {
        this.submitStatus = submitStatus;
    }

    public int getCorrectStatus() {
        return correctStatus;
    }

    public void setCorrectStatus(int correctStatus) {
        this.correctStatus = correctStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public String getPractiseTypeTitle() {
        return practiseTypeTitle;
    }

    public void setPractiseTypeTitle(String practiseTypeTitle) {
        this.practiseTypeTitle = practiseTypeTitle;
    }
}
