/*
 * A serializable event carrying one recharge type string, given in the constructor and changeable
 * through the setter; the constants list the type values defined here.
 */
package com.allalix.hfs.event;

import java.io.Serializable;

public class ReChargeEvent implements Serializable {
    public static final String RECHARGE_VIP = "vip";
    public static final String RECHARGE_LIVE = "live";
    public static final String RECHARGE_FUDAO_LESSON = "fudao_lesson";
    public static final String RECHARGE_COLUMN = "column";
    public static final String RECHARGE_SUBJECT = "subject";
    public static final String RECHARGE_COACH = "coach";
    public static final String RECHARGE_XUEBI = "xuebi";
    public static final String RECHARGE_POINT_MALL_GOOD = "point_mail";
    /**
     * Nothing checks this against the constants above, so any string, including null, is stored as
     * given.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ReChargeEvent(String type) {
        this.type = type;
    }
}
