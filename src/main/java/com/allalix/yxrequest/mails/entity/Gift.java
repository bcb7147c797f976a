/*
 * Describes a mail gift: name, picture, quantity and a VirtualGoodCode enum value. quantity is
 * held as a String here, while SendMailReq.Gift holds it as an int.
 */
package com.allalix.yxrequest.mails.entity;

import com.allalix.yxrequest.enums.VirtualGoodCode;

public class Gift {
    private String name;
    private String picture;
    private String quantity;
    private VirtualGoodCode virtualGoodCode;

    public String getName() { return name; }
    public String getPicture() { return picture; }
    public String getQuantity() { return quantity; }
    public VirtualGoodCode getVirtualGoodCode() { return virtualGoodCode; }

}
