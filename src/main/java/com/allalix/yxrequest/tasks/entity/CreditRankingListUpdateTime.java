/*
 * Holds the ranking-list refresh time in a long, so values above the int range still fit.
 */
package com.allalix.yxrequest.tasks.entity;

public class CreditRankingListUpdateTime {

    /**
     * updateTime (integer, optional): 更新时间
     */

    private long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
