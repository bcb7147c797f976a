/*
 * Request body for updateTimelineConfig, carrying subject, bookId and the current timeline index,
 * all set once in the constructor.
 */
package com.allalix.yxrequest.knowledgeBase.request;

import java.io.Serializable;

public class TimeLineConfigReq implements Serializable {

    private int subject;
    private long bookId;
    private int currentTimelineIndex;

    public TimeLineConfigReq(int subject, long bookId, int currentTimelineIndex) {
        this.subject = subject;
        this.bookId = bookId;
        this.currentTimelineIndex = currentTimelineIndex;
    }
}
