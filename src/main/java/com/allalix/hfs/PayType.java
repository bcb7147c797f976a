/*
 * Holds two numeric pay types and the string keys used around payment: an action name, the
 * pay-type and page-type keys, and one good-type key for each kind of purchase.
 */
package com.allalix.hfs;

public class PayType {

    public static final int PAY_TYPE_WECHAT = 11;
    /**
     * HfsCommonPref.getStudentIntValue passes this value along when reading a stored pay type.
     */
    public static final int PAY_TYPE_ALIPAY = 14;

    public static final String ACTION_WECHAT = "action_wechat";
    public static final String VALUE_PAYTYPE_KEY = "value_paytype";
    public static final String PAGE_TYPE_KEY = "page_type";
    public static final String GOOD_TYPE_VIP = "good_type_vip";
    public static final String GOOD_TYPE_XUEBI = "good_type_xuebi";
    public static final String GOOD_TYPE_PRACTISE = "good_type_practise";
    public static final String GOOD_TYPE_LIVE = "good_type_live";
    public static final String GOOD_TYPE_COACH = "good_type_coach";
    public static final String GOOD_TYPE_FUDAO_LESSON = "good_type_fudao_lesson";
}
