/*
 * Receipt for posted action logs as returned by LogService.postAction, holding a message id and an
 * integer submit status behind plain accessors.
 */
package com.allalix.yxrequest.log.entity;

import java.io.Serializable;

/**
 * 行为日志回执
 */

public class ActionAck implements Serializable {
    private String msgId;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int submitStatus;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(int submitStatus) {
        this.submitStatus = submitStatus;
    }
}
