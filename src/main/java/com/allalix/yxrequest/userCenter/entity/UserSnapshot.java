package com.allalix.yxrequest.userCenter.entity;

import java.util.List;

public class UserSnapshot {
    private boolean allowToChangeUserName;
    private String avatar;
    private String birthday;
    private List<String> emailAddress;
    private String gender;
    private boolean hadBoundWechat;
    private boolean hasAvailableStudyPackage;
    private LinkedStudentBean linkedStudent;
    private List<String> liveCourseDebitCards;
    private boolean liveCourseMember;
    private String location;
    private boolean member;
    private String nickName;
    private OrganInfoBean organInfo;
    private int phoneNumber;
    private String username;

    public boolean isAllowToChangeUserName() { return allowToChangeUserName; }
    public String getAvatar() { return avatar; }
    public String getBirthday() { return birthday; }
    public List<String> getEmailAddress() { return emailAddress; }
    public String getGender() { return gender; }
    public boolean isHadBoundWechat() { return hadBoundWechat; }
    public boolean isHasAvailableStudyPackage() { return hasAvailableStudyPackage; }
    public LinkedStudentBean getLinkedStudent() { return linkedStudent; }
    public List<String> getLiveCourseDebitCards() { return liveCourseDebitCards; }
    public boolean isLiveCourseMember() { return liveCourseMember; }
    public String getLocation() { return location; }
    public boolean isMember() { return member; }
    public String getNickName() { return nickName; }
    public OrganInfoBean getOrganInfo() { return organInfo; }
    public int getPhoneNumber() { return phoneNumber; }
    public String getUsername() { return username; }

    public static class LinkedStudentBean {
    }

    public static class OrganInfoBean {
    }

}
