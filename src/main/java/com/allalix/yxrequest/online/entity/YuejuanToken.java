package com.allalix.yxrequest.online.entity;

public class YuejuanToken {
}
