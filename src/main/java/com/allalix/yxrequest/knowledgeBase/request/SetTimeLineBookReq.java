/*
 * Request body for updateTimelineBook: a subject code and a book id, fixed at construction with no
 * getters.
 */
package com.allalix.yxrequest.knowledgeBase.request;

import java.io.Serializable;

public class SetTimeLineBookReq implements Serializable {

    private int subject;
    private long bookId;

    public SetTimeLineBookReq(int subject, long bookId) {
        this.subject = subject;
        this.bookId = bookId;
    }
}
