/*
 * Maps each payment channel to its numeric code, 1, 2, 3 and 7. These are not ordinals, so use
 * getValue.
 */
package com.allalix.hfs.credit.enums;

public enum PointPayThrough {
    CREDIT(1),//积分
    XUEBI(2),//学币
    BONUSBOX(3),//红包卡
    STUDYPOINT(7);//大学习

    private int value;

    public int getValue() {
        return value;
    }

    private PointPayThrough(int value) {
        this.value = value;
    }
}
