/*
 * Request body carrying a subject code, a numeric knowledge id and a device type, all supplied by
 * the caller through the constructor and changeable later through setters.
 */
package com.allalix.yxrequest.raise.request;

import java.io.Serializable;

public class GeneratePkReq implements Serializable {

    private int subject;
    /**
     * Held as a long here, while StartKnowledgeReq carries its knowledge id as a String.
     */
    private long knowledgeId;
    private int deviceType;

    public GeneratePkReq(int subject, long knowledgeId, int deviceType) {
        this.subject = subject;
        this.knowledgeId = knowledgeId;
        this.deviceType = deviceType;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public long getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
