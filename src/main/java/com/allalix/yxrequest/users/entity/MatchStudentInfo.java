package com.allalix.yxrequest.users.entity;

public class MatchStudentInfo {
    private boolean bindPromotionPopUp;
    private String identityCode;
    private String identityType;
    private String studentId;
    private StudentsBean students;

    public boolean isBindPromotionPopUp() { return bindPromotionPopUp; }
    public String getIdentityCode() { return identityCode; }
    public String getIdentityType() { return identityType; }
    public String getStudentId() { return studentId; }
    public StudentsBean getStudents() { return students; }

    public static class StudentsBean {
    }

}
