/*
 * Carries a live teacher's profile: name, avatar, phase, teaching time, status, course count,
 * experience text, self introduction and a list of subjects. It is a plain Serializable bean whose
 * setters all return void and contain no logic.
 */
package com.allalix.yxrequest.lives.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 直播老师介绍实体
 */
public class CourseTeacherIntro implements Serializable {
    private String name;
    private String avatar;
    /**
     * Phase and status are raw ints. This class defines no meaning for their codes, and an unset
     * field reads as 0.
     */
    private int phase;
    /**
     * Kept as a float, so fractional totals such as 1.5 are allowed. No unit is fixed in this
     * class.
     */
    private float teachingTimeCount;
    private int status;
    private int courseCount;
    private String teachingExp;
    private String selfIntro;
    /**
     * Null until set, so an absent subject list shows up as null rather than as an empty list. The
     * list is stored by reference.
     */
    private List<String> subjects;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public float getTeachingTimeCount() {
        return teachingTimeCount;
    }

    public void setTeachingTimeCount(float teachingTimeCount) {
        this.teachingTimeCount = teachingTimeCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public String getTeachingExp() {
        return teachingExp;
    }

    public void setTeachingExp(String teachingExp) {
        this.teachingExp = teachingExp;
    }

    public String getSelfIntro() {
        return selfIntro;
    }

    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }
}
