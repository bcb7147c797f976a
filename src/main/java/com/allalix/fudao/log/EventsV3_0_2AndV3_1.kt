/*
 * Holds event-name strings for EventCollector, mixing value_, kf_ and course_ prefixes; some
 * constants repeat strings held by other event objects.
 */
package com.allalix.fudao.log

object EventsV3_0_2AndV3_1 {
    const val courseSkjmSdhbBqr = "course_skjm_sdhb_Bqr"

    const val kfZybgBtmjx = "kf_zybg_Btmjx"

    const val kfYdyBcktmxq = "kf_ydy_Bcktmxq"

    /**
     * Most value_wd names below have a value_ydy counterpart with the same suffix, e.g.
     * value_wdsyks_gmks_Bljgm and value_ydysyks_gmks_Bljgm, and each is a separate event.
     */
    const val valueWdsyksGmksBljgm = "value_wdsyks_gmks_Bljgm"

    const val valueWdzfddgmksBqrzf = "value_wdzfddgmks_Bqrzf"

    const val valueWdzfddgmksPzfcgts = "value_wdzfddgmks_Pzfcgts"


    const val valueWdsyksKsjlBqzf = "value_wdsyks_ksjl_Bqzf"

    const val valueWdzfddkssjBqrzf = "value_wdzfddkssj_Bqrzf"

    const val valueWdzfddkssjPzfcgts = "value_wdzfddkssj_Pzfcgts"

    const val valueWdzfddgmdydBqrzf = "value_wdzfddgmdyd_Bqrzf"

    const val valueWdzfddgmdydPzfcgts = "value_wdzfddgmdyd_Pzfcgts"

    const val valueYdysyksGmksBljgm = "value_ydysyks_gmks_Bljgm"

    const val valueYdyzfddgmksBqrzf = "value_ydyzfddgmks_Bqrzf"

    const val valueYdyzfddgmksPzfcgts = "value_ydyzfddgmks_Pzfcgts"

    const val valueYdyzfddkssjKsjlBqzf = "value_ydyzfddkssj_ksjl_Bqzf"

    const val valueYdyzfddkssjBqrzf = "value_ydyzfddkssj_Bqrzf"

    const val valueYdyzfddkssjPzfcgts = "value_ydyzfddkssj_Pzfcgts"

    /**
     * kfYdyBlxpk and kfYdyLxpkBhj repeat EventsV3_0's values, and kfYdyBkchf repeats
     * EventsV2_7AndV2_8's, so either source constant records the same event.
     */
    const val kfYdyBlxpk = "kf_ydy_Blxpk"

    const val kfYdyLxpkBhj = "kf_ydy_lxpk_Bhj"

    const val kfYdyBkb = "kf_ydy_Bkb"

    const val kfYdyBfdks = "kf_ydy_Bfdks"

    const val kfYdyBkchf = "kf_ydy_Bkchf"

    const val kfWdBfdks = "kf_wd_Bfdks"

    const val courseSkjmBhyms = "course_skjm_Bhyms"

    const val courseSkjmBbshy = "course_skjm_Bbshy"

    const val courseSkjmBlshy = "course_skjm_Blshy"

    const val courseSkjmBhshy = "course_skjm_Bhshy"
}
