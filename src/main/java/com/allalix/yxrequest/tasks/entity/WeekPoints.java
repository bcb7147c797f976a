/*
 * Holds the point total for whichever dimension getWeekPoints was called with, week or semester,
 * despite the class name.
 */
package com.allalix.yxrequest.tasks.entity;

import java.io.Serializable;

public class WeekPoints implements Serializable {

    /**
     * pointsSum (integer, optional): 本周积分和
     */

    private int pointsSum;

    public int getPointsSum() {
        return pointsSum;
    }

    public void setPointsSum(int pointsSum) {
        this.pointsSum = pointsSum;
    }
}
