/*
 * Serializable request for paying for one good, identified by a type code and a number, with the
 * payment route and the optional coupon, debit card and study-coin choices. Two fields are boxed
 * but exposed through int getters that turn null into 0, so a caller reading an untouched request
 * gets 0 rather than an exception.
 */
package com.allalix.yxrequest.payments.request;

import java.io.Serializable;

public class VoSendPayReq implements Serializable {
    private int goodType;

    private String goodNo;

    /**
     * 支付途径 0 支付宝 1 微信  
     */
    private int payThrough;

    /**
     * Starts at 1 unless setDeviceType changes it, while the other int fields start at 0.
     */
    private int deviceType = 1;

    /**
     * 使用优惠券
     */
    private String couponId;
    /**
     * 使用直播课抵扣卡
     */
    private String liveCourseDebitCardId;
    /**
     * 是否使用学币 1:是，0:否
     */
    private int useStudyCoin;

    private float studyCoinCount;

    /**
     * Boxed so it can stay null until set. The int setter autoboxes its argument, so after any
     * setter call it is non-null.
     */
    private Integer chinaPayType;

    /**
     * 使用直播课抵扣卡 1:是，0:否
     */
    private Integer useLiveCourseDebitCard;

    /**
     * 实时IP
     */
    private String ip;

    /**
     * An unset flag reads as 0, which the field comment defines as not using the card. For
     * example, a fresh request returns 0 here, and after setUseLiveCourseDebitCard(1) it returns
     * 1.
     */
    public int getUseLiveCourseDebitCard() {
        return useLiveCourseDebitCard == null ? 0 : useLiveCourseDebitCard;
    }

    public void setUseLiveCourseDebitCard(int useLiveCourseDebitCard) {
        this.useLiveCourseDebitCard = useLiveCourseDebitCard;
    }

    public String getLiveCourseDebitCardId() {
        return liveCourseDebitCardId;
    }

    public void setLiveCourseDebitCardId(String liveCourseDebitCardId) {
        this.liveCourseDebitCardId = liveCourseDebitCardId;
    }

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    //0 支付宝 1 微信  2 增值版商品支付中 3 珍藏有声书
    public int getPayThrough() {
        return payThrough;
    }

    public void setPayThrough(int payThrough) {
        this.payThrough = payThrough;
    }

    /**
     * Returns 0 when chinaPayType was never set, which avoids the NullPointerException that
     * unboxing null would throw.
     */
    public int getChinaPayType() {
        return chinaPayType == null ? 0 : chinaPayType;
    }

    public void setChinaPayType(int chinaPayType) {
        this.chinaPayType = chinaPayType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getUseStudyCoin() {
        return useStudyCoin;
    }

    public void setUseStudyCoin(int useStudyCoin) {
        this.useStudyCoin = useStudyCoin;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public float getStudyCoinCount() {
        return studyCoinCount;
    }

    public void setStudyCoinCount(float studyCoinCount) {
        this.studyCoinCount = studyCoinCount;
    }

}
