/*
 * Serializable request holding one int status, set only through the constructor.
 */
package com.allalix.yxrequest.feed.req;

import java.io.Serializable;

public class StatusReq implements Serializable {
    int status;

    public StatusReq(int status) {
        this.status = status;
    }
}
