/*
 * Holds recipient, phone and address fields; only province, city and district are var, so only
 * they can be reassigned after creation.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class DeliveryInfo(
        val recipient: String = "",
        val phone: String = "",
        var province: String = "",
        var city: String = "",
        var district: String = "",
        val detail: String = ""
) : Serializable
