/*
 * Holds a package plan id, its package ids and a goods money amount; Gson reads and writes them
 * under camelCase JSON keys.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExchangeGoodsRelInfo(
        @SerializedName("packagePlanId")
        val package_plan_id: String,
        @SerializedName("packageIds")
        val package_ids: List<String>,
        val goodsMoney: Int
): Serializable
