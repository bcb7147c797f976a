/*
 * Request body with the subject and knowledge id from the caller; the constructor always fixes
 * deviceType to 1.
 */
package com.allalix.yxrequest.raise.request;

import java.io.Serializable;

public class StartKnowledgeReq implements Serializable {

    private int subject;
    private String knowledgeId;
    private int deviceType;

    public StartKnowledgeReq(int subject, String knowledgeId) {
        this.subject = subject;
        this.knowledgeId = knowledgeId;
        this.deviceType = 1;
    }
}
