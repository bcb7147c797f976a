/*
 * Holds the server's acknowledgement of an action upload; UploadTask2 deletes the file only when
 * msgId matches and submitStatus is 1.
 */
package com.allalix.log.log.entity;

import java.io.Serializable;

public class ActionAck implements Serializable {
    private String msgId;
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
