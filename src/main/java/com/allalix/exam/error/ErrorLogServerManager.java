/*
 * Turns a subject code into analytics event ids for the wrong-question book. logDcEntry sends its
 * event straight to the server through LogUtils, while the six getters only return an id for the
 * caller to report. All seven methods accept subject codes 1 to 9, and each code gives one fixed
 * id. Any other code is ignored: logDcEntry then logs nothing and the getters return an empty
 * string, so a caller should check for empty before reporting.
 */
package com.allalix.exam.error;

import com.allalix.log.LogUtils;

/**
 * 专门记录服务器埋点的管理类
 */
public class ErrorLogServerManager {
    /**
     * 按学科上报进入埋点
     *
     * @param subject 学科
     */
    public static void logDcEntry(int subject) {
        // Example: subject 3 sends "ctb_dc_yy_in" once. Subject 0 or 10 falls to default and
        // nothing is sent.
        switch (subject) {
            case 1:
                // Each case sends one event and breaks, so a call logs at most once.
                LogUtils.logToServer("ctb_dc_yw_in");
                break;
            case 2:
                LogUtils.logToServer("ctb_dc_sx_in");
                break;
            case 3:
                LogUtils.logToServer("ctb_dc_yy_in");
                break;
            case 4:
                LogUtils.logToServer("ctb_dc_wl_in");
                break;
            case 5:
                LogUtils.logToServer("ctb_dc_hx_in");
                break;
            case 6:
                LogUtils.logToServer("ctb_dc_sw_in");
                break;
            case 7:
                LogUtils.logToServer("ctb_dc_zz_in");
                break;
            case 8:
                LogUtils.logToServer("ctb_dc_ls_in");
                break;
            case 9:
                LogUtils.logToServer("ctb_dc_dl_in");
                break;
            // Codes outside 1 to 9 end here: nothing is logged and no exception is thrown.
            default:
                break;
        }
    }

    /**
     * 按学科返回埋点事件id
     *
     * @param subject 学科
     * @return 上报事件id
     */
    public static String getSelfCtbEvent(int subject) {
        // Starts empty, so an unmatched subject returns "" rather than null.
        String event = "";
        // Example: subject 2 returns "ctb_sxctb_self_in". Each case sets the id and breaks, so
        // exactly one assignment happens.
        switch (subject) {
            case 1:
                event = "ctb_ywctb_self_in";
                break;
            case 2:
                event = "ctb_sxctb_self_in";
                break;
            case 3:
                event = "ctb_yyctb_self_in";
                break;
            case 4:
                event = "ctb_wlctb_self_in";
                break;
            case 5:
                event = "ctb_hxctb_self_in";
                break;
            case 6:
                event = "ctb_swctb_self_in";
                break;
            case 7:
                event = "ctb_zzctb_self_in";
                break;
            case 8:
                event = "ctb_lsctb_self_in";
                break;
            case 9:
                event = "ctb_dlctb_self_in";
                break;
            default:
                break;
        }
        return event;
    }

    /**
     * 按学科返回埋点事件id
     *
     * @param subject 学科
     * @return 上报事件id
     */
    public static String getSelfCtbSxEvent(int subject) {
        // Same empty default as getSelfCtbEvent: a code outside 1 to 9 returns "".
        String event = "";
        // These ids add "sx" after the subject's "ctb" part of the getSelfCtbEvent pattern; for
        // example, subject 1 returns "ctb_ywctbsx_self_in".
        switch (subject) {
            case 1:
                event = "ctb_ywctbsx_self_in";
                break;
            case 2:
                event = "ctb_sxctbsx_self_in";
                break;
            case 3:
                event = "ctb_yyctbsx_self_in";
                break;
            case 4:
                event = "ctb_wlctbsx_self_in";
                break;
            case 5:
                event = "ctb_hxctbsx_self_in";
                break;
            case 6:
                event = "ctb_swctbsx_self_in";
                break;
            case 7:
                event = "ctb_zzctbsx_self_in";
                break;
            case 8:
                event = "ctb_lsctbsx_self_in";
                break;
            case 9:
                event = "ctb_dlctbsx_self_in";
                break;
            default:
                break;
        }
        return event;
    }

    /**
     * 按学科返回埋点事件id
     *
     * @param subject 学科
     * @return 上报事件id
     */
    public static String getSelfCtbHszEvent(int subject) {
        // Empty default again, so any subject outside 1 to 9 yields "".
        String event = "";
        // Example: subject 5 returns "ctb_hxctbhsz_self_in"; subject 0 matches no case and returns
        // "".
        switch (subject) {
            case 1:
                event = "ctb_ywctbhsz_self_in";
                break;
            case 2:
                event = "ctb_sxctbhsz_self_in";
                break;
            case 3:
                event = "ctb_yyctbhsz_self_in";
                break;
            case 4:
                event = "ctb_wlctbhsz_self_in";
                break;
            case 5:
                event = "ctb_hxctbhsz_self_in";
                break;
            case 6:
                event = "ctb_swctbhsz_self_in";
                break;
            case 7:
                event = "ctb_zzctbhsz_self_in";
                break;
            case 8:
                event = "ctb_lsctbhsz_self_in";
                break;
            case 9:
                event = "ctb_dlctbhsz_self_in";
                break;
            default:
                break;
        }
        return event;
    }

    /**
     * 按学科返回埋点事件id
     *
     * @param subject 学科
     * @return 上报事件id
     */
    public static String getCtxqlxmsEvent(int subject) {
        // Empty default: an unknown subject returns "" and the caller should skip reporting.
        String event = "";
        // Example: subject 4 returns "ctb_wlctxqlxms_self_in".
        switch (subject) {
            case 1:
                event = "ctb_ywctxqlxms_self_in";
                break;
            case 2:
                event = "ctb_sxctxqlxms_self_in";
                break;
            case 3:
                event = "ctb_yyctxqlxms_self_in";
                break;
            case 4:
                event = "ctb_wlctxqlxms_self_in";
                break;
            case 5:
                event = "ctb_hxctxqlxms_self_in";
                break;
            case 6:
                event = "ctb_swctxqlxms_self_in";
                break;
            case 7:
                event = "ctb_zzctxqlxms_self_in";
                break;
            case 8:
                event = "ctb_lsctxqlxms_self_in";
                break;
            case 9:
                event = "ctb_dlxqfxms_self_in";
                break;
            default:
                break;
        }
        return event;
    }

    /**
     * 按学科返回埋点事件id
     *
     * @param subject 学科
     * @return 上报事件id
     */
    public static String getCtxqfxmsEvent(int subject) {
        // Empty default: subjects outside 1 to 9 give "".
        String event = "";
        // Example: subject 7 returns "ctb_zzctxqfxms_self_in".
        switch (subject) {
            case 1:
                event = "ctb_ywctxqfxms_self_in";
                break;
            case 2:
                event = "ctb_sxctxqfxms_self_in";
                break;
            case 3:
                event = "ctb_yyctxqfxms_self_in";
                break;
            case 4:
                event = "ctb_wlctxqfxms_self_in";
                break;
            case 5:
                event = "ctb_hxctxqfxms_self_in";
                break;
            case 6:
                event = "ctb_swctxqfxms_self_in";
                break;
            case 7:
                event = "ctb_zzctxqfxms_self_in";
                break;
            case 8:
                event = "ctb_lsctxqfxms_self_in";
                break;
            case 9:
                event = "ctb_dlxqlxms_self_in";
                break;
            default:
                break;
        }
        return event;
    }


    /**
     * 按学科返回埋点事件id
     *
     * @param subject 学科
     * @return 上报事件id
     */
    public static String getFctbBjEvent(int subject) {
        // Empty default: unmatched subjects give "".
        String event = "";
        // Example: subject 8 returns "ctb_flsbj_self_in"; each id puts the subject part between
        // "ctb_f" and "bj_self_in".
        switch (subject) {
            case 1:
                event = "ctb_fywbj_self_in";
                break;
            case 2:
                event = "ctb_fsxbj_self_in";
                break;
            case 3:
                event = "ctb_fyybj_self_in";
                break;
            case 4:
                event = "ctb_fwlbj_self_in";
                break;
            case 5:
                event = "ctb_fhxbj_self_in";
                break;
            case 6:
                event = "ctb_fswbj_self_in";
                break;
            case 7:
                event = "ctb_fzzbj_self_in";
                break;
            case 8:
                event = "ctb_flsbj_self_in";
                break;
            case 9:
                event = "ctb_fdlbj_self_in";
                break;
            default:
                break;
        }
        return event;
    }

}
