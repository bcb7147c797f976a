/*
 * Read-only login result: fdToken and token strings, a login name, an int role type, a flag saying
 * whether the password must be updated, and student and user ids. The login, loginSync and
 * wechatLogin calls all return it.
 */
package com.allalix.yxrequest.users.entity;

public class LoginInfo {
    private String fdToken;
    private String loginName;
    private int roleType;
    private boolean needUpdatePassword;
    private String studentId;
    private String userId;
    private String token;

    public String getFdToken() { return fdToken; }
    public String getLoginName() { return loginName; }
    public int getRoleType() { return roleType; }
    public boolean isNeedUpdatePassword() { return needUpdatePassword; }
    public String getStudentId() { return studentId; }
    public String getUserId() { return userId; }
    public String getToken() { return token; }

}
