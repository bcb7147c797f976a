package com.allalix.yxrequest.users.entity;

public class MsgToken {
}
