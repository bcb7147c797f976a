/*
 * Holds the teacher attached to a CourseDetail: an id, a display name, an avatar and a self
 * introduction.
 */
package com.allalix.yxrequest.lives.entity;

import java.io.Serializable;

public class LiveTeacher implements Serializable {
    //  teacherId	string	老师ID
    //  liveTeacherName	string	老师姓名
    //  avatar	string	老师头像
    //  selfIntro	string	老师简介
    private String teacherId;
    private String liveTeacherName;
    private String avatar;
    private String selfIntro;

    public String getTeacherId() {
        return teacherId;
    }

    /**
     * These setters return this for chaining. setSelfIntro returns void, so it has to come last in
     * any chain.
     */
    public LiveTeacher setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public String getLiveTeacherName() {
        return liveTeacherName;
    }

    public LiveTeacher setLiveTeacherName(String liveTeacherName) {
        this.liveTeacherName = liveTeacherName;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public LiveTeacher setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getSelfIntro() {
        return selfIntro;
    }

    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }
}
