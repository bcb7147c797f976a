/*
 * Pairs each home feature with a display label and a drawable resource id, both fixed at
 * construction and exposed through two getters; the enum holds no other state.
 */
package com.allalix.hfs.score.enums;

import android.support.annotation.DrawableRes;

import com.allalix.hfs.R;

public enum FeatureType {
    EXAM("考试", R.drawable.home_icon_ks),
    CTB("错题巩固", R.drawable.home_icon_ctgg),
    ZNLX("智能练习", R.drawable.home_icon_znlx),
    TBX("同步学", R.drawable.home_icon_tbx),
    HOMEWORK("作业大师", R.drawable.home_icon_zyds),
    CZDA("成长档案", R.drawable.home_icon_xsda),
    MEMBER("会员专享", R.drawable.home_icon_hyzx),
    ENGLISH_PK("口语PK", R.drawable.home_icon_cjpk),
    KNOWLEDGE("知识库", R.drawable.home_icon_zsk);

    private String name;
    private @DrawableRes int icon;

    FeatureType(String name, @DrawableRes int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
