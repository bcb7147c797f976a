/*
 * Wraps a network result's code, message and data, and reports whether the code means success.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.network.YxHttpResult
import java.io.Serializable

class HfsResult<T> : YxHttpResult<T>, Serializable {
  /**
   * Fills the fields through the parent's setters.
   */
  constructor(code: Int, msg: String, data: T?) : super() {
    super.setCode(code)
    super.setMsg(msg)
    super.setData(data)
  }

  /**
   * Computed on each read, so it follows any later code change.
   */
  val success: Boolean
    get() = super.getCode() == ErrorCodes.SUCCESS
}
