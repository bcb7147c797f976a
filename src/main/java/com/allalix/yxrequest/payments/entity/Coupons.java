package com.allalix.yxrequest.payments.entity;

import java.util.List;

public class Coupons {
    private boolean available;
    private long availableStartTime;
    private String couponId;
    private String couponType;
    private String discountType;
    private int discountValue;
    private String duration;
    private long expireTime;
    private int goodNo;
    private String goodType;
    private List<Good> goods;
    private String restrictType;
    private int restrictValue;
    private String subject;
    private int useStatus;

    public boolean isAvailable() { return available; }
    public void setAvailable(boolean available) { this.available = available; }
    public long getAvailableStartTime() { return availableStartTime; }
    public String getCouponId() { return couponId; }
    public String getCouponType() { return couponType; }
    public String getDiscountType() { return discountType; }
    public int getDiscountValue() { return discountValue; }
    public String getDuration() { return duration; }
    public long getExpireTime() { return expireTime; }
    public int getGoodNo() { return goodNo; }
    public String getGoodType() { return goodType; }
    public List<Good> getGoods() { return goods; }
    public String getRestrictType() { return restrictType; }
    public int getRestrictValue() { return restrictValue; }
    public String getSubject() { return subject; }
    public int getUseStatus() { return useStatus; }

    public static class Good {
    }

}
