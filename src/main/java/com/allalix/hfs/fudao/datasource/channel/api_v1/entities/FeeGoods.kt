/*
 * Holds one fee line item; every field has a default, so it can be built with no arguments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class FeeGoods(
        val no: Int = 0,
        val name: String = "",
        val quantity: Int = 0,
        val price: Int = 0) : Serializable
