/*
 * Builds an outgoing mail: callers fill title, content, receivers, pictures, gifts and receiptFor
 * through setters, and templateType is the only value that can be read back. Its nested Gift
 * differs from the mails entity Gift: quantity and virtualGoodCode are plain ints here, where the
 * entity uses a String and a VirtualGoodCode enum.
 */
package com.allalix.yxrequest.mails.request;

import java.util.ArrayList;

import java.util.List;

public class SendMailReq {
    private String content;
    private List<Gift> gifts;
    /**
     * Declared as ArrayList rather than List, so setPictures accepts only an ArrayList, while
     * receivers and gifts take any List.
     */
    private ArrayList<String> pictures;
    private String receiptFor;
    private List<String> receivers;
    private int templateType;
    private String title;

    public void setContent(String content) { this.content = content; }
    public void setGifts(List<Gift> gifts) { this.gifts = gifts; }
    public void setPictures(ArrayList<String> pictures) { this.pictures = pictures; }
    public void setReceiptFor(String receiptFor) { this.receiptFor = receiptFor; }
    public void setReceivers(List<String> receivers) { this.receivers = receivers; }
    public int getTemplateType() { return templateType; }
    public void setTemplateType(int templateType) { this.templateType = templateType; }
    public void setTitle(String title) { this.title = title; }

    public static class Gift {
        private int quantity;
        private int virtualGoodCode;

        public void setQuantity(int quantity) { this.quantity = quantity; }
        public void setVirtualGoodCode(int virtualGoodCode) { this.virtualGoodCode = virtualGoodCode; }
    }

}
