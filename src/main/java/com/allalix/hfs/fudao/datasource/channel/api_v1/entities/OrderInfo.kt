/*
 * Serializable single-flag holder; isReserved stays false unless it is set.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class OrderInfo(val isReserved: Boolean = false): Serializable
