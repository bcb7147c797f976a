/*
 * Holds one int mark, set by the constructor and never exposed through a getter.
 */
package com.allalix.yxrequest.wrongItems.request;

public class MarkReq {
    private int mark;

    public MarkReq(int mark) {
        this.mark = mark;
    }

}
