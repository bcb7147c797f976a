/*
 * Lists the three study phases, each with display text and a numeric id.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class GradeEnum(val text: String, val id: Int) {
  /**
   * Gson maps the JSON value "1" to this constant, matching its id.
   */
  @SerializedName("1")
  XIAO_XUE("小学", 1),

  @SerializedName("2")
  CHU_ZHONG("初中", 2),

  @SerializedName("3")
  GAO_ZHONG("高中", 3);
}
