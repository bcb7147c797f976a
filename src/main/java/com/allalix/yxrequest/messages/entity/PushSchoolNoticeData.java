/*
 * Payload of a pushed school notice: a message id, a related exam id and an integer popover value,
 * held in plain fields behind accessors. The strings stay null and popover stays 0 until set.
 */
package com.allalix.yxrequest.messages.entity;

import java.io.Serializable;

public class PushSchoolNoticeData implements Serializable {
    //消息Id
    private String msgId;
    //考试Id
    private String examId;
    //是否弹框
    private int popover;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public int getPopover() {
        return popover;
    }

    public void setPopover(int popover) {
        this.popover = popover;
    }
}
