/*
 * Holds four independent integer counters that start at zero, each raised by one through its own
 * increment method.
 */
package com.allalix.yxrequest.lives.request;

public class LiveStatisticsReq {
    private int countA = 0;
    private int countB = 0;
    private int countC = 0;
    private int countD = 0;

    public void incrementCountA(){
        // Plain int increment with no bound, so going past Integer.MAX_VALUE wraps to a negative
        // value.
        this.countA++;
    }

    public void incrementCountB(){
        this.countB++;
    }

    public void incrementCountC(){
        this.countC++;
    }

    public void incrementCountD(){
        this.countD++;
    }
}
