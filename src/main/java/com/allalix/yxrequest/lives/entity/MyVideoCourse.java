package com.allalix.yxrequest.lives.entity;

public class MyVideoCourse {
    private ListBean list;

    public ListBean getList() { return list; }

    public static class ListBean {
    }

}
