/*
 * Describes one day's entry in the sign-in reward list: whether it was claimed, how many points it
 * gives, and a gift-box image string.
 */
package com.allalix.yxrequest.tasks.entity;

import java.io.Serializable;

public class CreditSignInDayReward implements Serializable {

    /**
     * hadReceived (boolean, optional),
     * bonusBox (string, optional): 礼盒图片地址 ,
     * pointNumber (integer, optional): 分数
     */

    private boolean hadReceived;

    /**
     * Primitive fields fall back to 0 or false when never set, so a missing value reads the same
     * as a real zero or false.
     */
    private int pointNumber;

    private String bonusBox;

    public boolean isHadReceived() {
        return hadReceived;
    }

    public void setHadReceived(boolean hadReceived) {
        this.hadReceived = hadReceived;
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(int pointNumber) {
        this.pointNumber = pointNumber;
    }

    public String getBonusBox() {
        return bonusBox;
    }

    public void setBonusBox(String bonusBox) {
        this.bonusBox = bonusBox;
    }
}
