/*
 * Carries an order's name, periods and status; omitted arguments default to an empty period list
 * and OrderStatus.DONE.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderPeriod
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderStatus
import java.io.Serializable

data class OrderBasicInfo(val name: String, val periods: List<OrderPeriod> = emptyList(), val status: OrderStatus = OrderStatus.DONE) : Serializable
