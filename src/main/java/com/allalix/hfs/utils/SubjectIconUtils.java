/*
 * Maps a Chinese subject name to a wrong-question icon resource by substring matching. The first
 * subject word found wins, and anything unmatched falls back to the qt icons.
 */
package com.allalix.hfs.utils;

import com.allalix.hfs.R;

public class SubjectIconUtils {

    /**
     * isSmall true returns the plain icon and false the _gray variant. The subject must be
     * non-null. Order decides ties: "地理化学" matches 地理 first.
     */
    public static int getSubjectIcon(String subject, boolean isSmall) {
        if (subject.contains("地理")) {
            return isSmall ? R.drawable.wron_icon_dl : R.drawable.wron_icon_dl_gray;
        } else if (subject.contains("化学")) {
            return isSmall ? R.drawable.wron_icon_hx : R.drawable.wron_icon_hx_gray;
        } else if (subject.contains("历史")) {
            return isSmall ? R.drawable.wron_icon_ls : R.drawable.wron_icon_ls_gray;
        } else if (subject.contains("生物")) {
            return isSmall ? R.drawable.wron_icon_sw : R.drawable.wron_icon_sw_gray;
        } else if (subject.contains("数学")) {
            return isSmall ? R.drawable.wron_icon_sx : R.drawable.wron_icon_sx_gray;
        } else if (subject.contains("物理")) {
            return isSmall ? R.drawable.wron_icon_wl : R.drawable.wron_icon_wl_gray;
        } else if (subject.contains("英语")) {
            return isSmall ? R.drawable.wron_icon_yy : R.drawable.wron_icon_yy_gray;
        } else if (subject.contains("语文")) {
            return isSmall ? R.drawable.wron_icon_yw : R.drawable.wron_icon_yw_gray;
        } else if (subject.contains("政治")) {
            return isSmall ? R.drawable.wron_icon_zz : R.drawable.wron_icon_zz_gray;
        } else {
            return isSmall ? R.drawable.wron_icon_qt : R.drawable.wron_icon_qt_gray;
        }
    }

    /**
     * This mapping is kept separately from getSubjectIcon, and some results differ from its gray
     * icons: 数学 returns wron_icon_maths, and 物理 returns wron_icon_dl_gray.
     */
    public static int getSubjectGrayIcon(String subject) {
        if (subject.contains("地理")) {
            return R.drawable.wron_icon_dl_gray;
        } else if (subject.contains("化学")) {
            return R.drawable.wron_icon_hx_gray;
        } else if (subject.contains("历史")) {
            return R.drawable.wron_icon_ls_gray;
        } else if (subject.contains("生物")) {
            return R.drawable.wron_icon_sw_gray;
        } else if (subject.contains("数学")) {
            return R.drawable.wron_icon_maths;
        } else if (subject.contains("物理")) {
            return R.drawable.wron_icon_dl_gray;
        } else if (subject.contains("英语")) {
            return R.drawable.wron_icon_yy_gray;
        } else if (subject.contains("语文")) {
            return R.drawable.wron_icon_yw_gray;
        } else if (subject.contains("政治")) {
            return R.drawable.wron_icon_zz_gray;
        } else {
            return R.drawable.wron_icon_qt_gray;
        }
    }
}
