/*
 * Lists the sign-up sources for tutoring purchases, each pairing an activity id string, an
 * entrance number and the string resource shown after a successful sign-up. FuDaoPayHelper maps an
 * id string back to a constant by comparing getActivityId, so the strings must stay unique, as
 * they are now.
 */
package com.allalix.hfs.fudao;

import android.support.annotation.StringRes;

import com.allalix.hfs.R;

import java.io.Serializable;

public enum FuDaoActivityId implements Serializable {

    /**
     * Entrance numbers are shared by groups of constants: 2, 5, 6 and 7 appear here, with most tab
     * and course sources on 5.
     */
    EXAM_B("examB", 2, R.string.sign_up_successfully_content),
    LOSE("lose", 2, R.string.sign_up_successfully_content),
    TAB("tab", 5, R.string.sign_up_successfully_content),
    TAB_0YUANSHITING("tab_0yuanshiting", 5,
            R.string.sign_up_successfully_0yuanshiting),
    //测评课
    TAB_CEPINGKE("tab_cepingke", 5, R.string.sign_up_successfully_cepingke),
    //互动课堂
    TAB_HUDONGKETANGE("tab_hudongketange", 5,
            R.string.sign_up_successfully_hudongketange),
    //预约名师
    TAB_YUYUEMINGSHI("tab_yuyuemingshi", 5,
            R.string.sign_up_successfully_yuyuemingshi),
    //  高分作文
    TAB_GAOFENZUOWEN("tab_gaofenzuowen", 5,
            R.string.sign_up_successfully_tifenzhuantike),
    //  初中数学
    TAB_CHUZHONGSHUXUE("tab_chuzhongshuxue", 5,
            R.string.sign_up_successfully_tifenzhuantike),
    //  高中数学
    TAB_GAOZHONGSHUXUE("tab_gaozhongshuxue", 5,
            R.string.sign_up_successfully_tifenzhuantike),
    //  英语单词
    TAB_YINGYUDANCI("tab_yingyudanci", 5,
            R.string.sign_up_successfully_tifenzhuantike),
    //  物理简单
    TAB_WULIJIANDAN("tab_wulijiandan", 5,
            R.string.sign_up_successfully_tifenzhuantike),
    //首页信息流
    FEED_AD("feed_ad", 6,
            R.string.sign_up_successfully_tifenzhuantike),

    HOMEPAGE_EXAMPOP("homepage_exampop", 7,
            R.string.sign_up_successfully_cepingke),

    /**
     * Id strings need not resemble the constant name, as here; lookups go by the string alone.
     */
    FUDAO_COURSE("tab_9kuai9lijibaoming", 5,
            R.string.sign_up_successfully_9),

    MEMBER_FUDAO_COURSE("huiyuan_9kuai9lijibaoming", 5,
            R.string.sign_up_successfully_9),

    YYMS_BAOMING_FUDAO("ks_9kuai9yyms", 5,
            R.string.sign_up_successfully_content),

    SFFX_BAOMING_FUDAO("ks_9kuai9sffx", 5,
            R.string.sign_up_successfully_content),

    H5_BAOMMING_FUDAO("h5_9kuai9baoming", 5,
            R.string.sign_up_successfully_content);

    /**
     * Fields are set once here and are only read afterwards, through the getters.
     */
    FuDaoActivityId(String activityId, int entrance, @StringRes int stringRes) {
        this.activityId = activityId;
        this.entrance = entrance;
        this.stringRes = stringRes;
    }

    private String activityId;
    private int entrance;
    private int stringRes;

    public String getActivityId() {
        return activityId;
    }

    public int getEntrance() {
        return entrance;
    }

    @StringRes
    public int getStringRes() {
        return stringRes;
    }
}
