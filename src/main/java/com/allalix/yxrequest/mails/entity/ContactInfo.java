/*
 * Address-book contact returned by the class contacts request. It holds user and student ids,
 * display names, an avatar and a membership flag, each read and written through plain setters and
 * getters.
 */
package com.allalix.yxrequest.mails.entity;

import java.io.Serializable;

//通讯录联系人
public class ContactInfo implements Serializable{

    //用户id
    private String userId;
    //学生Id
    private String studentId;
    //联系人昵称
    private String nickName;
    //学生名
    private String studentName;
    //联系人头像
    private String avatar;
    //是否是会员
    private boolean isMember;

    /**
     * Leaves every String null and isMember false until the setters run, so an object can be built
     * empty and filled in afterwards.
     */
    public ContactInfo() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public String getUserId() {
        return userId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the raw field, which stays false unless setIsMember(true) was called or the field
     * was filled directly.
     */
    public boolean getIsMember() {
        return isMember;
    }
}
