/*
 * Describes one mail: content, time, a sender and a list of receivers (both of the nested User
 * type), attached Gift entries with a gift expiry time, a receipt flag and an int receiveStatus.
 * Only hasReceipt and receiveStatus have setters, so they are the two values callers can change
 * locally.
 */
package com.allalix.yxrequest.mails.entity;

import java.util.List;

public class BoxInfo {
    private String content;
    private long giftExpireTime;
    private List<Gift> gifts;
    private boolean hasReceipt;
    private String id;
    /**
     * A raw int; this class gives no meaning to its values and never checks them.
     */
    private int receiveStatus;
    private List<User> receiver;
    private User sender;
    private long time;

    public String getContent() { return content; }
    public long getGiftExpireTime() { return giftExpireTime; }
    public List<Gift> getGifts() { return gifts; }
    public boolean isHasReceipt() { return hasReceipt; }
    public void setHasReceipt(boolean hasReceipt) { this.hasReceipt = hasReceipt; }
    public String getId() { return id; }
    public int getReceiveStatus() { return receiveStatus; }
    public void setReceiveStatus(int receiveStatus) { this.receiveStatus = receiveStatus; }
    public List<User> getReceiver() { return receiver; }
    public User getSender() { return sender; }
    public long getTime() { return time; }

    /**
     * One shape shared by the sender and each receiver, with name and nickName held as separate
     * fields.
     */
    public static class User {
        private String id;
        private String name;
        private String nickName;
        private String avatar;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getNickName() { return nickName; }
        public String getAvatar() { return avatar; }
    }

}
