/*
 * Request body carrying a single int status, set at construction.
 */
package com.allalix.yxrequest.exam.request;

import java.io.Serializable;

public class StatusReq implements Serializable{
    private int status;

    public StatusReq(int status) {
        this.status = status;
    }

}
