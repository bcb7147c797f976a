/*
 * Enumerates playback categories; each constant carries its display label in typeStr.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class PlaybackType(val typeStr: String) {
    ALL("全部"),
    FORMAL("正式"),
    FREE("试听"),
    NOT_BOUND("答疑");
}
