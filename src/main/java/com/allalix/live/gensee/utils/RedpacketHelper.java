package com.allalix.live.gensee.utils;

import android.widget.TextView;

import com.allalix.yxrequest.payments.entity.CourseCoupons;

import java.util.List;

/**
 * The red-packet tip of the course pages.
 */
public class RedpacketHelper {

    /** "领券：<first coupon>" and, with more, "等N张". */
    public static void showCouponText(TextView textView, List<CourseCoupons> coupons) {
        String text = "领券：" + coupons.get(0).getName();
        textView.setText(coupons.size() > 1 ? text + " 等" + coupons.size() + "张" : text);
    }
}
