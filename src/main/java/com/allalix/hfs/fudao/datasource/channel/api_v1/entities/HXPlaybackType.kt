/*
 * Names three playback filters, each with a display label.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class HXPlaybackType(val typeStr: String) {
  ALL("全部"),
  NOT_BOUND("慧学营"),
  FORMAL("慧精讲"),
}
