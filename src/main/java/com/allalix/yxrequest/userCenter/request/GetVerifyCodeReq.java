package com.allalix.yxrequest.userCenter.request;

public class GetVerifyCodeReq {
}
