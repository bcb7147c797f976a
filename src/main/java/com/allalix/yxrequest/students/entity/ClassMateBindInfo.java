package com.allalix.yxrequest.students.entity;

public class ClassMateBindInfo {
    private String bindStudent;
    private String id;
    private boolean member;
    private String name;

    public String getBindStudent() { return bindStudent; }
    public String getId() { return id; }
    public boolean isMember() { return member; }
    public String getName() { return name; }

    public static class BindInfo {
    }

}
