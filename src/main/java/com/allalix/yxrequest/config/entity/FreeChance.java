/*
 * Serializable pair of counts, total and remaining free chances, with plain setters and getters;
 * nothing here keeps the remaining count at or below the total.
 */
package com.allalix.yxrequest.config.entity;

import java.io.Serializable;

public class FreeChance implements Serializable {
    private int totalFreeChance;
    private int leftFreeChance;


    public void setTotalFreeChance(int totalFreeChance) {
        this.totalFreeChance = totalFreeChance;
    }

    public void setLeftFreeChance(int leftFreeChance) {
        this.leftFreeChance = leftFreeChance;
    }

    public int getTotalFreeChance() {
        return totalFreeChance;
    }

    public int getLeftFreeChance() {
        return leftFreeChance;
    }
}
