/*
 * Collects event-name strings for EventCollector; the reported name is each constant's value, not
 * its identifier. Several families repeat the same suffixes under different prefixes, e.g.
 * kf_zxyfk_Bwt1 and kf_grzx_zxyfk_Bwt1, and analytics counts each of these as a separate event.
 */
package com.allalix.fudao.log

object EventsV2_7AndV2_8 {
    /**
     * These three continue the kf_zxyfk_Bwt series whose entries 1 to 4 are declared near the end,
     * so that series stops at 7.
     */
    const val kfZxyfkBwt5 = "kf_zxyfk_Bwt5"

    const val kfZxyfkBwt6 = "kf_zxyfk_Bwt6"

    const val kfZxyfkBwt7 = "kf_zxyfk_Bwt7"

    const val kfGrzxBzxyfk = "kf_grzx_Bzxyfk"

    const val kfGrzxZxyfkBlxbzr = "kf_grzx_zxyfk_Blxbzr"

    const val kfGrzxZxyfkBzxzx = "kf_grzx_zxyfk_Bzxzx"

    const val kfGrzxZxzxBkfdh = "kf_grzx_zxzx_Bkfdh"

    const val kfGrzxZxyfkByjfk = "kf_grzx_zxyfk_Byjfk"

    /**
     * The kf_grzx_zxyfk_Bwt series runs from 1 to 8 and never shares a value with the kf_zxyfk_Bwt
     * series.
     */
    const val kfGrzxZxyfkBwt1 = "kf_grzx_zxyfk_Bwt1"

    const val kfGrzxZxyfkBwt2 = "kf_grzx_zxyfk_Bwt2"

    const val kfGrzxZxyfkBwt3 = "kf_grzx_zxyfk_Bwt3"

    const val kfGrzxZxyfkBwt4 = "kf_grzx_zxyfk_Bwt4"

    const val kfGrzxZxyfkBwt5 = "kf_grzx_zxyfk_Bwt5"

    const val kfGrzxZxyfkBwt6 = "kf_grzx_zxyfk_Bwt6"

    const val kfGrzxZxyfkBwt7 = "kf_grzx_zxyfk_Bwt7"

    const val kfGrzxZxyfkBwt8 = "kf_grzx_zxyfk_Bwt8"

    const val kfWdzyBcgbzd = "kf_wdzy_Bcgbzd"

    const val kfWdzyBbcbj = "kf_wdzy_Bbcbj"

    const val kfWdzyBtcbj = "kf_wdzy_Btcbj"

    const val kfWdzyBqkbj = "kf_wdzy_Bqkbj"

    const val kfWdzyBcxbj = "kf_wdzy_Bcxbj"

    const val kfWdzyBfcxbj = "kf_wdzy_Bfcxbj"

    const val kfWdSbjc = "kf_wd_sbjc"

    const val kfSbjcBzdjc = "kf_sbjc_Bzdjc"

    const val kfSbjcBrgjc = "kf_sbjc_Brgjc"

    const val kfSbjcKmkfqxBqsz = "kf_sbjc_kmkfqx_Bqsz"

    /**
     * This value begins with uc_ rather than kf_, so it differs from both other Bkfdh names in
     * this object.
     */
    const val ucDlBkfdh = "uc_dl_Bkfdh"

    const val kfSbjcKmkfqxBqx = "kf_sbjc_kmkfqx_Bqx"

    const val courseSkjmBmgby = "course_skjm_Bmgby"

    const val courseSkjmBmggx = "course_skjm_Bmggx"

    const val kfYdyBkmsx = "kf_ydy_Bkmsx"

    const val kfYdyBsjsx = "kf_ydy_Bsjsx"

    /**
     * Same string as EventsV3_0_2AndV3_1.kfYdyBkchf, so recording through either constant produces
     * one and the same event.
     */
    const val kfYdyBkchf = "kf_ydy_Bkchf"

    const val kfYdyBskbg = "kf_ydy_Bskbg"

    const val kfWdzyBygq = "kf_wdzy_Bygq"

    const val kfWdzyBwpg = "kf_wdzy_Bwpg"

    const val kfWdzyBckbg = "kf_wdzy_Bckbg"

    const val kfWdzyBzzy = "kf_wdzy_Bzzy"

    /**
     * Holds the same string as kfYdyBfxx below, so recording either constant produces an identical
     * event.
     */
    const val kfYdyBfxxAlt = "kf_ydy_Bfxx"

    const val kfYdyBsk = "kf_ydy_Bsk"

    const val kfYdyBwdkb = "kf_ydy_Bwdkb"

    const val valueWdxfBxfye = "value_wdxf_Bxfye"

    const val valueWdxfBsyks = "value_wdxf_Bsyks"

    const val kfYdyBkc = "kf_ydy_Bkc"

    const val kfYdyBfxx = "kf_ydy_Bfxx"

    const val kfYdyBsjh = "kf_ydy_Bsjh"

    const val kfYdyBbd = "kf_ydy_Bbd"

    const val kfYdyBqx = "kf_ydy_Bqx"

    const val kfYdyBxs = "kf_ydy_Bxs"

    const val kfWdBxssz = "kf_wd_Bxssz"

    const val kfXsszBszksksj = "kf_xssz_Bszksksj"


    const val kfXsszSzksksjBqr = "kf_xssz_szksksj_Bqr"

    const val kfXsszSzksksjBqx = "kf_xssz_szksksj_Bqx"


    const val kfXsszQrqxtcBqr = "kf_xssz_qrqxtc_Bqr"

    const val kfXsszQrqxtcBqx = "kf_xssz_qrqxtc_Bqx"

    /**
     * Differs in value from kfGrzxBzxyfk, whose string carries grzx_, so the two are counted
     * apart.
     */
    const val kfWdBzxyfk = "kf_wd_Bzxyfk"

    const val kfZxyfkBlxbzr = "kf_zxyfk_Blxbzr"

    const val kfZxyfkQrbdtcBbd = "kf_zxyfk_qrbdtc_Bbd"

    const val kfZxyfkQrbdtcBqx = "kf_zxyfk_qrbdtc_Bqx"

    const val kfZxyfkBzxzx = "kf_zxyfk_Bzxzx"

    /**
     * Shares the Bkfdh suffix with kfGrzxZxzxBkfdh and ucDlBkfdh but not their values.
     */
    const val kfZxzxBkfdh = "kf_zxzx_Bkfdh"

    const val kfZxzxQrbdtcBbd = "kf_zxzx_qrbdtc_Bbd"

    const val kfZxzxQrbdtcBqx = "kf_zxzx_qrbdtc_Bqx"

    const val kfZxyfkByjfk = "kf_zxyfk_Byjfk"

    const val kfZxyfkBwt1 = "kf_zxyfk_Bwt1"

    const val kfZxyfkBwt2 = "kf_zxyfk_Bwt2"

    const val kfZxyfkBwt3 = "kf_zxyfk_Bwt3"

    const val kfZxyfkBwt4 = "kf_zxyfk_Bwt4"


}
