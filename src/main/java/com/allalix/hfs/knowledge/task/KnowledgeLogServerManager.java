/*
 * Sends one analytics event when a user enters the knowledge store or the paper store for a
 * subject. Both methods compare subject against the same nine subject names in the same order and
 * log a per-subject event through LogUtils.logEvent. The two methods differ only in the event
 * names they send. A subject outside that set, including null, logs nothing, so adding a subject
 * means adding a branch to both methods.
 */
package com.allalix.hfs.knowledge.task;

import android.text.TextUtils;

import com.allalix.log.LogUtils;

public class KnowledgeLogServerManager {

    /**
     * 记录进入知识仓库
     */
    public static void logKnowledgeEntry(String subject) {
        // TextUtils.equals makes each check null-safe; a null subject falls through every branch
        // and logs nothing.
        if (TextUtils.equals(subject, "语文")) {
            LogUtils.logEvent("zsk_stk_yw_in");
        } else if (TextUtils.equals(subject, "数学")) {
            LogUtils.logEvent("zsk_stk_sx_in");
        } else if (TextUtils.equals(subject, "英语")) {
            LogUtils.logEvent("zsk_stk_yy_in");
        } else if (TextUtils.equals(subject, "物理")) {
            LogUtils.logEvent("zsk_stk_wl_in");
        } else if (TextUtils.equals(subject, "化学")) {
            LogUtils.logEvent("zsk_stk_hx_in");
        } else if (TextUtils.equals(subject, "生物")) {
            LogUtils.logEvent("zsk_stk_sw_in");
        } else if (TextUtils.equals(subject, "政治")) {
            LogUtils.logEvent("zsk_stk_zz_in");
        } else if (TextUtils.equals(subject, "地理")) {
            LogUtils.logEvent("zsk_stk_dl_in");
        } else if (TextUtils.equals(subject, "历史")) {
            LogUtils.logEvent("zsk_stk_ls_in");
        }
    }


    /**
     * 记录进入试卷库
     */
    public static void logPaperEntry(String subject) {
        // Mirrors logKnowledgeEntry branch for branch, so keep the subject lists of both methods
        // in step.
        if (TextUtils.equals(subject, "语文")) {
            LogUtils.logEvent("zsk_sjk_yw_in");
        } else if (TextUtils.equals(subject, "数学")) {
            LogUtils.logEvent("zsk_sjk_sx_in");
        } else if (TextUtils.equals(subject, "英语")) {
            LogUtils.logEvent("zsk_sjk_yy_in");
        } else if (TextUtils.equals(subject, "物理")) {
            LogUtils.logEvent("zsk_sjk_wl_in");
        } else if (TextUtils.equals(subject, "化学")) {
            LogUtils.logEvent("zsk_sjk_hx_in");
        } else if (TextUtils.equals(subject, "生物")) {
            LogUtils.logEvent("zsk_sjk_sw_in");
        } else if (TextUtils.equals(subject, "政治")) {
            LogUtils.logEvent("zsk_sjk_zz_in");
        } else if (TextUtils.equals(subject, "地理")) {
            LogUtils.logEvent("zsk_sjk_dl_in");
        } else if (TextUtils.equals(subject, "历史")) {
            LogUtils.logEvent("zsk_sjk_ls_in");
        }
    }

}
