/*
 * Holds a course's price figures as floats: list price, member discount rate, promotional price,
 * member price and another discount. Because the fields are protected, CourseDetail and any other
 * subclass can read them directly.
 */
package com.allalix.yxrequest.lives.entity;

import java.io.Serializable;

public class CoursePrice implements Serializable {
    /**
     * Floats store amounts only approximately (0.1f is not exact), so sums built from these fields
     * can drift in the last digits.
     */
    protected float price; //原价
    /**
     * Nothing here enforces the 0 to 1 range or applies the rate to a price, so a value such as
     * 1.3f is stored as given.
     */
    protected float memberDiscount; //会员折扣，0 - 1 之间的浮点数
    protected float promotionPrice; //活动折扣价
    protected float  liveCourseMemberPrice; //会员价
    protected float commonDiscount; //其余折扣

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(float memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public float getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(float promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public float getLiveCourseMemberPrice() {
        return liveCourseMemberPrice;
    }

    public void setLiveCourseMemberPrice(float liveCourseMemberPrice) {
        this.liveCourseMemberPrice = liveCourseMemberPrice;
    }

    public float getCommonDiscount() {
        return commonDiscount;
    }

    public void setCommonDiscount(float commonDiscount) {
        this.commonDiscount = commonDiscount;
    }
}
