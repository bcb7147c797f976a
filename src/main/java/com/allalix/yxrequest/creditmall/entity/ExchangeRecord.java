package com.allalix.yxrequest.creditmall.entity;

public class ExchangeRecord {
    private String bonusBox;
    private String payThrough;
    private String soldGood;
    private String time;
    private String type;

    public String getBonusBox() { return bonusBox; }
    public String getPayThrough() { return payThrough; }
    public String getSoldGood() { return soldGood; }
    public String getTime() { return time; }
    public String getType() { return type; }

}
