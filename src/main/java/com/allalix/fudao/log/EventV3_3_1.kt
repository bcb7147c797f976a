/*
 * Holds one event-name constant whose string is what gets reported.
 */
package com.allalix.fudao.log

object EventV3_3_1 {
    const val kfWdzyDczy = "kf_wdzy_Dczy"
}
