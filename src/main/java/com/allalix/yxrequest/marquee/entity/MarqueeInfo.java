/*
 * Holds one information string, readable through its getter only.
 */
package com.allalix.yxrequest.marquee.entity;

public class MarqueeInfo {
    private String information;

    public String getInformation() { return information; }

}
