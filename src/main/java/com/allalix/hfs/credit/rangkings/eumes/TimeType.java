package com.allalix.hfs.credit.rangkings.eumes;

/**
 * 1 本周 2 至今 rank by this week or all time
 */
public enum TimeType {

    WEEK(1),
    ALL(2);

    private int type;

    private TimeType(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }
}
