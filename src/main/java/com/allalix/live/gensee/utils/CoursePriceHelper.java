/*
 * Picks the price pair a course should display and hands it to a listener as formatted strings:
 * the final price, and an original price to strike through or an empty string when there is no
 * discount. A member price wins when the student is a live member; otherwise the LivePref flag
 * decides whether the member discount is tried before the common discount.
 */
package com.allalix.live.gensee.utils;

import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.lives.entity.CoursePrice;

public class CoursePriceHelper {

    public interface DisplayPriceListener {
        void onPriceReady(String price, String originPrice);
    }

    /**
     * 卡价 ->
     * if (是会员)  会员价 :- 显示会员价
     * else (不是会员)  普通用户价 :- 当 (优惠价 不等于-1 &&  优惠价 不等于1), 显示优惠价且带一个横线的原价, 否则(也就是优惠价等于-1 或者 1) 显示原价
     *
     * 显示原价 -> 当 (优惠价 不等于-1 &&  优惠价 不等于1), 显示原价且带一个横线的原价 ,其他时显示原价
     */
    public static void formatDisplayPrice(CoursePrice coursePrice, DisplayPriceListener listener) {

        // With no listener or no price, no callback is made at all.
        if (listener == null || coursePrice == null) {
            return;
        }

        // -1 marks a missing member price, so membership alone is not enough to take this branch.
        if (coursePrice.getLiveCourseMemberPrice() != -1 && StudentInfoSPCache.isLiveMember()) {
            // 有会员价且是会员, 显示最终价, 无原价
            listener.onPriceReady( CommonUtils.formatNumber(coursePrice.getLiveCourseMemberPrice(), 2), "");
            return;
        }

        if (LivePref.isStudentFlagSet()) {

            // A discount of -1 or 1 counts as no discount. For price 100 and member discount 0.8,
            // the listener gets 80 as the price and 100 as the struck original, each passed
            // through formatNumber with 2 digits.
            if (coursePrice.getMemberDiscount() != -1 && coursePrice.getMemberDiscount() != 1) {
                // 显示卡价, 显示原价且带一个横线的原价
                float finalPrice = coursePrice.getMemberDiscount() * coursePrice.getPrice();
                listener.onPriceReady(CommonUtils.formatNumber(finalPrice, 2),
                        CommonUtils.formatNumber(coursePrice.getPrice(), 2));
            } else if (coursePrice.getCommonDiscount() != -1 && coursePrice.getCommonDiscount() != 1) {
                // 显示优惠价, 显示带一个横线的原价
                float finalPrice = coursePrice.getCommonDiscount() * coursePrice.getPrice();
                listener.onPriceReady(CommonUtils.formatNumber(finalPrice, 2),
                        CommonUtils.formatNumber(coursePrice.getPrice(), 2));
            } else {
                // 显示原价
                listener.onPriceReady(CommonUtils.formatNumber(coursePrice.getPrice(), 2), "");
            }
        } else {
            // Without the flag, the member discount is ignored and only the common discount is
            // checked.
            if (coursePrice.getCommonDiscount() != -1 && coursePrice.getCommonDiscount() != 1) {
                // 显示优惠价, 显示原价且带一个横线的原价
                float finalPrice = coursePrice.getCommonDiscount() * coursePrice.getPrice();
                listener.onPriceReady(CommonUtils.formatNumber(finalPrice, 2),
                        CommonUtils.formatNumber(coursePrice.getPrice(), 2));
            } else {
                // 显示原价
                listener.onPriceReady(CommonUtils.formatNumber(coursePrice.getPrice(), 2),
                        "");
            }
        }
    }
}
