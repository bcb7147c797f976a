/*
 * Gives each resource kind a number used in JSON and in text.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class HfsResourceType(private val value: Int) {
  @SerializedName("1")
  DOCUMENT(1), // 文档

  @SerializedName("2")
  PICTURE(2); // 图片

  fun getValue(): Int {
    return this.value
  }

  /**
   * Returns the number as text, such as "2" for PICTURE, not the constant name.
   */
  override fun toString(): String {
    return this.value.toString()
  }
}
