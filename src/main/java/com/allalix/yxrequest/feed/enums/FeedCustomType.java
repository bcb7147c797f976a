/*
 * Feed item kinds, each with an int code equal to its declaration order, from NONE at 0 to
 * FEED_COLUMN_HOME at 15.
 */
package com.allalix.yxrequest.feed.enums;

import java.io.Serializable;

public enum FeedCustomType implements Serializable {
    NONE(0), BANNER(1), CREDIT(2), FEATURE(3),FEED_FUNCTION(4),
    FEED_LIVE(5), FEED_FUDAO(6), FEED_CONTENT(7),
    FEED_HISTORY_TIP(8),
    FOLLOW_WECHAT(9),
    FEED_EXAM_RELEASE(10),
    FEED_MY_COLUMN(11),
    FEED_RECOMMEND_COLUMN(12),
    FEED_VOICE(13),
    FEED_VIDEO(14),
    FEED_COLUMN_HOME(15);

    /**
     * The code is set explicitly, so inserting a constant mid-list would shift ordinal() but not
     * code.
     */
    private int code;

    FeedCustomType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
