/*
 * Serializable read-only mark with content text, int type and i, and float x, y, w and h.
 * WrongDetail keeps a list of these in remark2, beside the MarkInfo list in remark.
 */
package com.allalix.yxrequest.wrongItems.entity;

public class MarkInfoNew implements java.io.Serializable {
    private String content;
    private float h;
    private int i;
    private int type;
    private float w;
    private float x;
    private float y;

    public String getContent() { return content; }
    public float getH() { return h; }
    public int getI() { return i; }
    public int getType() { return type; }
    public float getW() { return w; }
    public float getX() { return x; }
    public float getY() { return y; }

}
