/*
 * Present kinds by numeric value; Gson maps the strings "1" and "2" to REAL and VIRTUAL.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class TcpPresentType(val value: Int) {
    @SerializedName("1")
    REAL(1), // 1: 实物

    @SerializedName("2")
    VIRTUAL(2) // 2: 虚拟
}
