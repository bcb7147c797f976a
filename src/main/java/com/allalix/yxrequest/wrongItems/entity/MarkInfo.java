package com.allalix.yxrequest.wrongItems.entity;

import java.util.List;

public class MarkInfo {
    private List<String> points;
    private String type;
    private String x;
    private String y;

    public List<String> getPoints() { return points; }
    public String getType() { return type; }
    public String getX() { return x; }
    public String getY() { return y; }

}
