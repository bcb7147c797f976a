package com.allalix.yxrequest.imageServ.entity;

public class KSCloudParams {
}
