package com.allalix.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * The level for a defeat ratio in 20-point bands, upper-inclusive, in the order of the level
     * icons (avatar_img_rs, _xc, _jr, _gs, _js).
     */
    public static String defeatRatioToDegree(double defeatRatio) {
        if (defeatRatio <= 20) {
            return "儒生";
        } else if (defeatRatio <= 40) {
            return "秀才";
        } else if (defeatRatio <= 60) {
            return "举人";
        } else if (defeatRatio <= 80) {
            return "贡士";
        }
        return "进士";
    }

    public static String formatRankLevel(double defeatRatio) {
        return defeatRatioToDegree(defeatRatio);
    }

    public static String ratioToLevel(double defeatRatio) {
        return defeatRatioToDegree(defeatRatio);
    }

    /** Shows the first 3 and last 4 digits of an 11-digit number: 138****1234. */
    public static String formatPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatName(String name) {
        return name == null ? "" : name.trim();
    }

    /** 2 to 20 Chinese characters, letters or spaces between them. */
    public static boolean isValidName(String name) {
        return !TextUtils.isEmpty(name) && name.matches("[\\u4e00-\\u9fa5A-Za-z·][\\u4e00-\\u9fa5A-Za-z· ]{0,18}[\\u4e00-\\u9fa5A-Za-z·]");
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
