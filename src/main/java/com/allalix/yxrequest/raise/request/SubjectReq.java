/*
 * Request holding one int subject code, set only by the constructor.
 */
package com.allalix.yxrequest.raise.request;

public class SubjectReq {
    private int subject;

    public SubjectReq(int subject) {
        this.subject = subject;
    }

}
