package com.allalix.yxrequest.payments.entity;

import java.io.Serializable;
import java.util.List;

public class Coupons implements Serializable {
    private boolean available;
    private long availableStartTime;
    private String couponId;
    private int couponType;
    private int discountType;
    private float discountValue;
    private String duration;
    private long expireTime;
    private String goodNo;
    private int goodType;
    private List<Good> goods;
    private int restrictType;
    private float restrictValue;
    private int subject;
    private int useStatus;

    public boolean isAvailable() { return available; }
    public void setAvailable(boolean available) { this.available = available; }
    public long getAvailableStartTime() { return availableStartTime; }
    public String getCouponId() { return couponId; }
    public int getCouponType() { return couponType; }
    public int getDiscountType() { return discountType; }
    public float getDiscountValue() { return discountValue; }
    public String getDuration() { return duration; }
    public long getExpireTime() { return expireTime; }
    public String getGoodNo() { return goodNo; }
    public int getGoodType() { return goodType; }
    public List<Good> getGoods() { return goods; }
    public int getRestrictType() { return restrictType; }
    public float getRestrictValue() { return restrictValue; }
    public int getSubject() { return subject; }
    public int getUseStatus() { return useStatus; }

    public static class Good implements Serializable {
        private int goodType;
        private String goodNo;
        private String goodName;
        private int limitation;

        public int getGoodType() { return goodType; }
        public String getGoodNo() { return goodNo; }
        public String getGoodName() { return goodName; }
        public int getLimitation() { return limitation; }
    }

}
