package com.allalix.yxrequest.v3.exam.entity;

public class LianKaoAnalysis {
    private GroupsBean groups;
    private int myIndex;
    private int myScore;

    public GroupsBean getGroups() { return groups; }
    public int getMyIndex() { return myIndex; }
    public int getMyScore() { return myScore; }

    public static class GroupsBean {
    }

}
