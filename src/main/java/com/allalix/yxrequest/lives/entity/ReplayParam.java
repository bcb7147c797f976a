package com.allalix.yxrequest.lives.entity;

public class ReplayParam {
    public static class Param {
    }

}
