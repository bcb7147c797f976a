package com.allalix.yxrequest.userRegister.entity;

/** The account a WeChat is already bound to, when binding it to this one needs a change. */
public class BindWeChatUserInfo {
    private String loginName;
    private int roleType;

    public String getLoginName() { return loginName; }
    public int getRoleType() { return roleType; }
}
