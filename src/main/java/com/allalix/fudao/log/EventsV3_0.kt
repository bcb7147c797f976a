/*
 * Holds event-name strings for EventCollector; a few values repeat strings declared in
 * EventsV3_0_2AndV3_1, so those constants report the very same events.
 */
package com.allalix.fudao.log

object EventsV3_0 {
    /**
     * Same value as EventsV3_0_2AndV3_1.kfYdyBlxpk, and kfYdyLxpkBhj below matches its namesake
     * there too.
     */
    const val kfYdyBlxpk = "kf_ydy_Blxpk"

    const val kfYdyLxpkBhj = "kf_ydy_lxpk_Bhj"

    const val kfYdyBlxkc = "kf_ydy_Blxkc"

    const val kfYdyLxkcBgklxkc = "kf_ydy_lxkc_Bgklxkc"

    const val kfYdyLxkcBbj = "kf_ydy_lxkc_Bbj"

    const val kfYdyLxkcBqx = "kf_ydy_lxkc_Bqx"

    const val kfYdyLxkcBzzxz = "kf_ydy_lxkc_Bzzxz"

    const val kfYdyLxkcBsc = "kf_ydy_lxkc_Bsc"

    const val kfYdyScBsc = "kf_ydy_sc_Bsc"

    const val kfYdyBxzhf = "kf_ydy_Bxzhf"

    const val kfYdyBxzwc = "kf_ydy_Bxzwc"

    const val kfYdyBsyxf = "kf_ydy_Bsyxf"

    /**
     * The lxpk names recur here under kf_fdczzx_, e.g. kf_fdczzx_lxpk_Bhj against kf_ydy_lxpk_Bhj,
     * so each prefix counts on its own.
     */
    const val kfFdczzxLslxBlxpk = "kf_fdczzx_lslx_Blxpk"

    const val kfFdczzxLxpkBhj = "kf_fdczzx_lxpk_Bhj"

    const val kfFdczzxBkyxf = "kf_fdczzx_Bkyxf"

    const val kfFdczzxBkgl = "kf_fdczzx_Bkgl"

    const val kfFdczzxBzxf = "kf_fdczzx_Bzxf"

    const val kfFdczzxBdhl = "kf_fdczzx_Bdhl"

    const val kfFdczzxByqhy = "kf_fdczzx_Byqhy"

    const val kfFdczzxBgdrw = "kf_fdczzx_Bgdrw"

    const val kfFdczzxBgdyp = "kf_fdczzx_Bgdyp"

    const val kfFdczzxBjxyp = "kf_fdczzx_Bjxyp"

    const val kfFdrwByqhy = "kf_fdrw_Byqhy"

    const val kfFdrwBfdrw = "kf_fdrw_Bfdrw"
}
