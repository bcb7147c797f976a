/*
 * Turns a tapped practice function into an analytics event and an ARouter navigation. It holds no
 * state and is called from the activity's row click listener.
 */
package com.allalix.user.practiceplace;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

public final class PracticePlaceHelper {

    /**
     * 打开练习页面
     */
    private static void openPracticeActivity(Context context) {
        UmengEvent.onEvent(context, "kf_sy_lxg_Bznlx");
        // The intelligent practice route depends on client type: a parent goes to the parent
        // practice page, and every other client goes to the student page.
        if (HfsApp.getInstance().isParentClient()) {
            ARouter.getInstance()
                    .build("/raise/practice_parent_activity").navigation();
        } else {
            ARouter.getInstance()
                    .build("/raise/practice_student_activity").navigation();
        }
    }

    public static void handleFunctionClick(Context aContext, FunctionEnum function,
                                           ScoreEnglishReadPK englishPk) {
        if (function == FunctionEnum.ZNLX) {
            openPracticeActivity(aContext);
        } else if (function == FunctionEnum.TBX) {
            UmengEvent.onEvent(aContext, "kf_sy_lxg_Btbx");
            ARouter.getInstance().build("/raise/timeline/KnoweledgeTimelineActivity").navigation();
        } else if (function == FunctionEnum.HOMEWORK) {
            UmengEvent.onEvent(aContext, "kf_sy_lxg_Bzyds");
            ARouter.getInstance().build("/knowledge/HomeworkSubjectActivity").navigation();
        } else if (function == FunctionEnum.ENGLISH_PK) {
            // Without PK data the tap does nothing and logs no event; with data, the object
            // travels as a Serializable extra under key_english_pk_data.
            if (englishPk != null) {
                UmengEvent.onEvent(aContext, "kf_sy_lxg_Bkypk");
                ARouter.getInstance().build("/knowledge/englishfollowread/activity/EnglishFollowReadItemActivity")
                        .withSerializable("key_english_pk_data", englishPk)
                        .navigation();
            }
        } else {
            // Any function not matched above falls through to here; in the activity's array that
            // is only KNOWLEDGE.
            UmengEvent.onEvent(aContext, "kf_sy_lxg_Bzsk");
            ARouter.getInstance().build("/knowledge/index/KnowledgeBaseActivity").navigation();
        }
    }

}
