package com.allalix.yxrequest.users.entity;

public class LoginInfo {
    private String fdToken;
    private String loginName;
    private String roleType;
    private String studentId;
    private String userId;

    public String getFdToken() { return fdToken; }
    public String getLoginName() { return loginName; }
    public String getRoleType() { return roleType; }
    public String getStudentId() { return studentId; }
    public String getUserId() { return userId; }

}
