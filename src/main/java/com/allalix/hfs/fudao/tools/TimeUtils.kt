package com.allalix.hfs.fudao.tools

/** Durations as the homework report shows them (written from its caller). */
object TimeUtils {
    /** 3725000 ms reads "1小时2分5秒", 65000 ms "1分5秒", 5000 ms "5秒". */
    fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return (if (hours > 0) "${hours}小时" else "") + (if (hours > 0 || minutes > 0) "${minutes}分" else "") + "${seconds % 60}秒"
    }
}
