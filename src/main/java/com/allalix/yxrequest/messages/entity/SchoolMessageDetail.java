/*
 * Holds the full content of one school message: sender name and avatar, time, text, the hasCheck
 * and hasReceipt flags, and attachments typed as DownloadFile from the exam package. hasReceipt is
 * the only field with a setter, so it is the one flag callers can change after loading.
 */
package com.allalix.yxrequest.messages.entity;

import com.allalix.yxrequest.exam.entity.DownloadFile;

import java.util.List;

public class SchoolMessageDetail {
    private boolean hasCheck;
    private boolean hasReceipt;
    private String messageId;
    private String senderAvatar;
    private String senderName;
    private long time;
    private String content;
    private List<DownloadFile> attachments;

    public boolean isHasCheck() { return hasCheck; }
    public boolean isHasReceipt() { return hasReceipt; }
    public void setHasReceipt(boolean hasReceipt) { this.hasReceipt = hasReceipt; }
    public String getMessageId() { return messageId; }
    public String getSenderAvatar() { return senderAvatar; }
    public String getSenderName() { return senderName; }
    public long getTime() { return time; }
    public String getContent() { return content; }
    public List<DownloadFile> getAttachments() { return attachments; }

}
