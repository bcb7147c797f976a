/*
 * Maps score badge codes 1 to 6 to drawable icons, with NONE as code -1 and icon 0. Unlike
 * ProgressiveBadge, getEnum falls back to NONE instead of null, so its result is never null.
 * getIcon(int) returns 0 for an unknown code.
 */
package com.allalix.exam.enums;

import com.allalix.exam.R;

import java.io.Serializable;

public enum ScoreBadge implements Serializable{
    NONE(-1,0),
    GOD(1, R.drawable.exam_icon_ksxza),
    LOAD(2,R.drawable.exam_icon_ksxzb),
    EXCELLENT(3,R.drawable.exam_icon_ksxzc),
    GOOD(4,R.drawable.exam_icon_ksxzd),
    CHEER(5,R.drawable.exam_icon_ksxze),
    ATTENTION(6,R.drawable.exam_icon_ksxzf);

    private int icon;
    private int value;

    ScoreBadge(int value, int icon){
        this.icon = icon;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getIcon(){
        return this.icon;
    }

    public static ScoreBadge getEnum(int value){
        ScoreBadge[] values = values();
        for(ScoreBadge type: values){
            if(value == type.getValue()){
                return type;
            }
        }
        // Example: getEnum(7) matches nothing and returns NONE, whose icon is 0.
        return NONE;
    }

    public static int getIcon(int value){
        ScoreBadge[] values = values();
        for(ScoreBadge type: values){
            if(value == type.getValue()){
                return type.getIcon();
            }
        }
        return 0;
    }
}
