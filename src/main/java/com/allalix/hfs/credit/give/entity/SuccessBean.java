/*
 * Plain data holder for the gift success screen, with a getter and setter for each field and no
 * other logic. Because it is Serializable, it can be put whole into an Intent extra or a Bundle.
 */
package com.allalix.hfs.credit.give.entity;

import java.io.Serializable;

/**
 * What the gift success screen shows: from 0 = given, 1 = received.
 */
public class SuccessBean implements Serializable {
    /**
     * Each field starts as null or 0 and keeps that value until its setter is called.
     */
    private String title;
    /**
     * from is a plain int with no check, so values other than 0 and 1 are stored as given.
     */
    private int from;
    private int code;
    private String vcodeName;
    private String picture;
    private String senderName;
    private String receiverName;
    private String content;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getFrom() { return from; }
    public void setFrom(int from) { this.from = from; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getVcodeName() { return vcodeName; }
    public void setVcodeName(String vcodeName) { this.vcodeName = vcodeName; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public String getReceiverName() { return receiverName; }
    public void setReceiverName(String receiverName) { this.receiverName = receiverName; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
