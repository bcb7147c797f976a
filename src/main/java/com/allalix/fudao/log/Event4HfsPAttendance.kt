/*
 * Holds event-name strings for EventCollector; each constant's value is the name reported.
 */
package com.allalix.fudao.log

object Event4HfsPAttendance {
    const val fdZdhPt = "fd_zdh_Pt"
    const val fdXskbQpt = "fd_xskb_Qpt"
    const val fdPtktKtxq = "fd_ptkt_Ktxq"
    const val kfZdhFdgg = "kf_zdh_Fdgg"

    const val kfZdhFdsk = "kf_zdh_Fdsk"

}
