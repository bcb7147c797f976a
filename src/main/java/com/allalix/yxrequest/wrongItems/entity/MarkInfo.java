/*
 * Serializable read-only mark made of a points string, an int type and float x and y; WrongDetail
 * keeps a list of these as remark.
 */
package com.allalix.yxrequest.wrongItems.entity;

import java.io.Serializable;

public class MarkInfo implements Serializable {
    private String points;
    private int type;
    private float x;
    private float y;

    public String getPoints() { return points; }
    public int getType() { return type; }
    public float getX() { return x; }
    public float getY() { return y; }

}
