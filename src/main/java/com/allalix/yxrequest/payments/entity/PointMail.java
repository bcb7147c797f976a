/*
 * Holds one point-mall good: a name, an int good code, a number string and three float prices. It
 * has the same fields as PointMails.PointGoodsBean but is a separate type, so one cannot be
 * assigned to the other, and moving data between them means copying each field.
 */
package com.allalix.yxrequest.payments.entity;

import java.io.Serializable;

public class PointMail implements Serializable {

    private String name;
    private int goodCode;
    private String no;
    private float cost;
    private float original;
    private float iapCost;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(int goodCode) {
        this.goodCode = goodCode;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public float getOriginal() {
        return original;
    }

    public void setOriginal(float original) {
        this.original = original;
    }

    public float getIapCost() {
        return iapCost;
    }

    public void setIapCost(int iapCost) {
        this.iapCost = iapCost;
    }
}
