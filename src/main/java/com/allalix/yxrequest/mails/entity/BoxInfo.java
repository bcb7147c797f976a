package com.allalix.yxrequest.mails.entity;

import java.util.List;

public class BoxInfo {
    private String content;
    private long giftExpireTime;
    private List<String> gifts;
    private boolean hasReceipt;
    private String id;
    private int receiveStatus;
    private String receiver;
    private String sender;
    private String time;

    public String getContent() { return content; }
    public long getGiftExpireTime() { return giftExpireTime; }
    public List<String> getGifts() { return gifts; }
    public boolean isHasReceipt() { return hasReceipt; }
    public void setHasReceipt(boolean hasReceipt) { this.hasReceipt = hasReceipt; }
    public String getId() { return id; }
    public int getReceiveStatus() { return receiveStatus; }
    public void setReceiveStatus(int receiveStatus) { this.receiveStatus = receiveStatus; }
    public String getReceiver() { return receiver; }
    public String getSender() { return sender; }
    public String getTime() { return time; }

    public static class User {
    }

}
