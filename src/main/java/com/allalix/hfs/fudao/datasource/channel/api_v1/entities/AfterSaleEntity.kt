/*
 * Serializable after-sale summary in which every field defaults to an empty string or zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class AfterSaleEntity(val orderId: String = "", val createTime: Long = 0, val count: Int = 0, val name: String = "") : Serializable
