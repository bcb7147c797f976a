package com.allalix.yxrequest.v3.exam.entity;

public class GuideQuestion {
    private String difference;
    private KnowLedge knowledge;
    private String name;
    private String type;

    public String getDifference() { return difference; }
    public KnowLedge getKnowledge() { return knowledge; }
    public String getName() { return name; }
    public String getType() { return type; }

    public static class KnowLedge {
    }

}
