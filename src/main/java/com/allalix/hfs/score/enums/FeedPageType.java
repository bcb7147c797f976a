/*
 * Assigns each feed page an integer code, where each list page has an even code and its detail
 * page the next odd one; getEnum turns a code back into the constant.
 */
package com.allalix.hfs.score.enums;

import java.io.Serializable;

public enum FeedPageType implements Serializable {
    PAGE_HOME(0),
    PAGE_HOME_DETAIL(1),
    PAGE_FAVORITE(2),
    PAGE_FAVORITE_DETAIL(3),
    PAGE_PRAISE(4),
    PAGE_PRAISE_DETAIL(5),
    PAGE_SHARE(6),
    PAGE_SHARE_DETAIL(7),
    PAGE_HISTORY(8),
    PAGE_HISTORY_DETAIL(9),
    PAGE_H5(10),
    PAGE_H5_DETAIL(11),
    PAGE_WDDY(12),
    PAGE_WDDY_DETAIL(13),
    PAGE_TJ(14),
    PAGE_TJ_DETAIL(15),
    PAGE_RB(16),
    PAGE_RB_DETAIL(17),
    PAGE_LMZY(18),
    PAGE_LMZY_DETAIL(19);

    private int mCode;

    FeedPageType(int code) {
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * A linear scan over values(); an unknown code such as 42 falls back to PAGE_HOME, so the
     * result is never null.
     */
    public static FeedPageType getEnum(int code) {
        for (FeedPageType type : FeedPageType.values()) {
            if (code == type.getCode()) {
                return type;
            }
        }

        return PAGE_HOME;
    }
}
