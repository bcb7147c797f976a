/*
 * Snapshot of an account as read-only values: identity and contact strings, membership and WeChat
 * flags, a list of live-course debit cards and two nested student records. LinkedStudentBean and
 * OrganInfoBean each describe a student with school and grade, but their shapes differ. The linked
 * student holds kaohao and xuehao as lists and adds virtual and binding-time fields, while the
 * organ record holds them as single strings and adds a class name. No field has a setter, so
 * values stay at their defaults unless filled from outside the class.
 */
package com.allalix.yxrequest.userCenter.entity;

import java.util.List;

public class UserSnapshot {
    private boolean allowToChangeUserName;
    private String avatar;
    private String birthday;
    private String emailAddress;
    /**
     * Gender is a string here, whereas CustomProfile stores it as an int, so the two values cannot
     * be compared directly.
     */
    private String gender;
    private boolean hadBoundWechat;
    private boolean hasAvailableStudyPackage;
    private LinkedStudentBean linkedStudent;
    /**
     * Each element is a LiveCourseDebitCard; the getter hands back this same list, so changes made
     * through it show in the snapshot.
     */
    private List<LiveCourseDebitCard> liveCourseDebitCards;
    private boolean liveCourseMember;
    private String location;
    private boolean member;
    private String nickName;
    private OrganInfoBean organInfo;
    private String phoneNumber;
    private String username;

    public boolean isAllowToChangeUserName() { return allowToChangeUserName; }
    public String getAvatar() { return avatar; }
    public String getBirthday() { return birthday; }
    public String getEmailAddress() { return emailAddress; }
    public String getGender() { return gender; }
    public boolean isHadBoundWechat() { return hadBoundWechat; }
    public boolean isHasAvailableStudyPackage() { return hasAvailableStudyPackage; }
    public LinkedStudentBean getLinkedStudent() { return linkedStudent; }
    public List<LiveCourseDebitCard> getLiveCourseDebitCards() { return liveCourseDebitCards; }
    public boolean isLiveCourseMember() { return liveCourseMember; }
    public String getLocation() { return location; }
    public boolean isMember() { return member; }
    public String getNickName() { return nickName; }
    public OrganInfoBean getOrganInfo() { return organInfo; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getUsername() { return username; }

    public static class LinkedStudentBean {
        private String studentId;
        private String studentName;
        /**
         * List-valued here but a single string in OrganInfoBean, so code copying between the two
         * records has to pick or join elements.
         */
        private List<String> kaohao;
        private List<String> xuehao;
        private String xuejihao;
        private String schoolName;
        private String grade;
        private String schoolId;
        private int isVirtual;
        private int virtualType;
        private long bindTime;
        private long changeBindTime;

        public String getStudentId() { return studentId; }
        public String getStudentName() { return studentName; }
        public List<String> getKaohao() { return kaohao; }
        public List<String> getXuehao() { return xuehao; }
        public String getXuejihao() { return xuejihao; }
        public String getSchoolName() { return schoolName; }
        public String getGrade() { return grade; }
        public String getSchoolId() { return schoolId; }
        /**
         * Returns the stored int, not a boolean, so callers must compare it against a value
         * themselves.
         */
        public int isVirtual() { return isVirtual; }
        public int getVirtualType() { return virtualType; }
        public long getBindTime() { return bindTime; }
        public long getChangeBindTime() { return changeBindTime; }
    }

    public static class OrganInfoBean {
        private String studentName;
        private String studentId;
        private String grade;
        private String className;
        private String schoolName;
        private String schoolId;
        private String kaohao;
        private String xuehao;
        private String xuejihao;

        public String getStudentName() { return studentName; }
        public String getStudentId() { return studentId; }
        public String getGrade() { return grade; }
        public String getClassName() { return className; }
        public String getSchoolName() { return schoolName; }
        public String getSchoolId() { return schoolId; }
        public String getKaohao() { return kaohao; }
        public String getXuehao() { return xuehao; }
        public String getXuejihao() { return xuejihao; }
    }

}
