package com.allalix.yxrequest.userRegister.entity;

public class BindWeChatUserInfo {
}
