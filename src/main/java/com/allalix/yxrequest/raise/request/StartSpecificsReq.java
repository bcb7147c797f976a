/*
 * Request body with caller-given subject and planType; the constructor always sets deviceType to
 * 1.
 */
package com.allalix.yxrequest.raise.request;

import java.io.Serializable;

public class StartSpecificsReq implements Serializable {

    private int subject;
    private int deviceType;
    private int planType;

    public StartSpecificsReq(int subject, int planType) {
        this.subject = subject;
        this.deviceType = 1;
        this.planType = planType;
    }
}
