/*
 * Describes one coupon: when it becomes usable and expires, how it discounts (discountType with
 * discountValue) under a restriction (restrictType with restrictValue), which good or goods it
 * covers, and its use status. Nearly every field has a setter, so a Coupons object can be built in
 * code as well as read; goods has a getter only. isTargetValid filters coupons by client type.
 * Coupons and its nested Good are both Serializable.
 */
package com.allalix.yxrequest.payments.entity;

import java.io.Serializable;
import java.util.List;

public class Coupons implements Serializable {
    private boolean available;
    private long availableStartTime;
    private String couponId;
    private int couponType;
    private int discountType;
    /**
     * A float, so amounts such as 0.1 are held in binary floating point only approximately, and
     * sums of them can round.
     */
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
    private String goodName;
    /**
     * A time kept apart from expireTime, with its own setter; this class never compares the two or
     * derives one from the other.
     */
    private long till;
    private long receiveTime;
    private int targetType;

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
    public String getGoodName() { return goodName; }
    public long getTill() { return till; }
    public long getReceiveTime() { return receiveTime; }
    public int getTargetType() { return targetType; }

    /** Target 0 is every client; 1 the parent client, 2 the student client (the store keeps 0 and 2). */
    public boolean isTargetValid(boolean isParentClient) {
        // Traced for a student client (false): the right side is 2, so targetType 0 and 2 pass and
        // 1 fails. For a parent client, 0 and 1 pass. Any other value, such as 3, fails for both.
        return targetType == 0 || targetType == (isParentClient ? 1 : 2);
    }

    public void setAvailableStartTime(long availableStartTime) { this.availableStartTime = availableStartTime; }
    public void setCouponId(String couponId) { this.couponId = couponId; }
    public void setCouponType(int couponType) { this.couponType = couponType; }
    public void setDiscountType(int discountType) { this.discountType = discountType; }
    public void setDiscountValue(float discountValue) { this.discountValue = discountValue; }
    public void setDuration(String duration) { this.duration = duration; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
    public void setGoodNo(String goodNo) { this.goodNo = goodNo; }
    public void setGoodType(int goodType) { this.goodType = goodType; }
    public void setRestrictType(int restrictType) { this.restrictType = restrictType; }
    public void setRestrictValue(float restrictValue) { this.restrictValue = restrictValue; }
    public void setSubject(int subject) { this.subject = subject; }
    public void setUseStatus(int useStatus) { this.useStatus = useStatus; }
    public void setGoodName(String goodName) { this.goodName = goodName; }
    public void setTill(long till) { this.till = till; }
    public void setReceiveTime(long receiveTime) { this.receiveTime = receiveTime; }
    public void setTargetType(int targetType) { this.targetType = targetType; }

    public static class Good implements Serializable {
        private int goodType;
        private String goodNo;
        private String goodName;
        /**
         * The only Good field without a setter, so it can be read but not set in code.
         */
        private int limitation;
        /**
         * Each Good holds its own couponId with a setter; nothing here keeps it equal to the outer
         * Coupons.couponId.
         */
        private String couponId;

        public int getGoodType() { return goodType; }
        public String getGoodNo() { return goodNo; }
        public String getGoodName() { return goodName; }
        public int getLimitation() { return limitation; }
        public String getCouponId() { return couponId; }
        public void setCouponId(String couponId) { this.couponId = couponId; }
        public void setGoodType(int goodType) { this.goodType = goodType; }
        public void setGoodNo(String goodNo) { this.goodNo = goodNo; }
        public void setGoodName(String goodName) { this.goodName = goodName; }
    }

}
