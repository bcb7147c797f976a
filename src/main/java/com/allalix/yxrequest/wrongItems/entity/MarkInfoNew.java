package com.allalix.yxrequest.wrongItems.entity;

public class MarkInfoNew {
    private String content;
    private String h;
    private String i;
    private String type;
    private String w;
    private String x;
    private String y;

    public String getContent() { return content; }
    public String getH() { return h; }
    public String getI() { return i; }
    public String getType() { return type; }
    public String getW() { return w; }
    public String getX() { return x; }
    public String getY() { return y; }

}
