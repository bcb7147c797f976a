/*
 * Maps badge codes 1 to 5 to drawable icons, with NONE as code -1 and icon 0. getEnum returns null
 * for an unknown code, unlike ScoreBadge, so callers must null-check it. getIcon(int) returns 0
 * for an unknown code, the same value as NONE's icon.
 */
package com.allalix.exam.enums;

import com.allalix.exam.R;

import java.io.Serializable;

public enum ProgressiveBadge implements Serializable{

    NONE(-1,0),
    GOLD(1, R.drawable.exam_icon_jbxza),
    SILVER(2,R.drawable.exam_icon_jbxzb),
    BRONZE(3,R.drawable.exam_icon_jbxzc),
    CHEER(4,R.drawable.exam_icon_jbxzd),
    ATTENTION(5,R.drawable.exam_icon_jbxze);

    private int icon;
    private int value;

    ProgressiveBadge(int value, int icon){
        this.icon = icon;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getIcon(){
        return this.icon;
    }

    public static ProgressiveBadge getEnum(int value){
        ProgressiveBadge[] values = values();
        for(ProgressiveBadge type: values){
            if(value == type.getValue()){
                return type;
            }
        }
        return null;
    }

    /**
     * Example: getIcon(3) returns BRONZE's drawable; getIcon(9) matches nothing and returns 0.
     */
    public static int getIcon(int value){
        ProgressiveBadge[] values = values();
        for(ProgressiveBadge type: values){
            if(value == type.getValue()){
                return type.getIcon();
            }
        }
        return 0;
    }
}
