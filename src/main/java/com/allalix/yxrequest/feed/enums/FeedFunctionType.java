/*
 * Function kinds with int codes: 0 to 4 run in sequence, and the rest start at 101.
 */
package com.allalix.yxrequest.feed.enums;

import java.io.Serializable;

public enum FeedFunctionType implements Serializable{
    NONE(0), EXAM(1), ERROR(2), CROSS(3), PK(4), STUDYTIMELINE(101),
    HOMEWORKMASTER(102),
    MY_WALLET(103);
    private int code;
    FeedFunctionType(int code) {
        this.code =  code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans values() linearly. An unknown code, such as 5 or 100, returns NONE instead of null.
     */
    public static FeedFunctionType getEnum(int code) {
        FeedFunctionType[] enums = values();
        for (FeedFunctionType anEnum : enums) {
            if (code == anEnum.getCode()) {
                return anEnum;
            }
        }
        return NONE;
    }
}
