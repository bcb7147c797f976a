/*
 * Kinds of one-time notification, each with an integer code.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * In JSON, Gson uses the SerializedName string, which equals value.
 */
enum class OneTimeNotifyType(val value:Int){

    @SerializedName("1")
    EXCHANGE_FEE_TO_PERIOD(1),

    @SerializedName("2")
    CLASS_APPOINTMENT_RULE(2)
}
