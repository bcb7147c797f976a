package com.allalix.yxrequest.mails.entity;

public class Gift {
    private String name;
    private String picture;
    private String quantity;
    private String virtualGoodCode;

    public String getName() { return name; }
    public String getPicture() { return picture; }
    public String getQuantity() { return quantity; }
    public String getVirtualGoodCode() { return virtualGoodCode; }

}
