/*
 * Maps each purchasable good type to an integer code and a display label, with a static lookup
 * from code back to label that falls back to "其它" when no constant matches.
 */
package com.allalix.hfs.membercenter.enums;

public enum  Good {
    MEMBERSHIP(1,"会员"),
    STUDYCOIN(2,"学币"),
    PRACTICE(3,"学习包"),
    LIVE_COURSE(4,"直播支付"),
    LIVE_COURSE_MEMBERSHIP(5,"爱云课畅听卡"),
    LIVE_COURSE_DEBIT_CARD(6,"直播课储值卡"),
    THIRD_EXAM_GOOD(7,"三方考试商品"),
    FD_PACKAGE(8,"辅导课时包"),
    CUOTIBEN_MEMBER(9,"错题巩固会员"),
    POINT_MALL_GOOD(10,"积分商城商品"),
    FEED_COLUMN(11,"feed栏目"),
    COMBINATION_LIVE_COURSE(12,"联报特惠课"),
    FD_DIVERSION_GOOD(14,"好分数名师1对1提分课"),
    COMBINATION_GOOD(15,"会员一年+好分数名师1对1提分课");
    private int value;
    private String description;

    private Good(int value, String description){
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
    /**
     * Linear scan over values(). No constant holds code 13, and none goes past 15, so
     * getDescription(13) or getDescription(99) returns the fallback label.
     */
    public static String getDescription(int value){
        Good[] goods = values();
        for (Good good : goods) {
            if(value == good.getValue()) return good.getDescription();
        }
        return "其它";
    }
}
