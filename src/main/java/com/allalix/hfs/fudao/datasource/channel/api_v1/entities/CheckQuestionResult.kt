/*
 * Question check results; value equals the number in the string code Gson reads for each constant.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class CheckQuestionResult(val value:Int) {
    @SerializedName("1") RIGHT(1),
    @SerializedName("2") HALFRIGHT(2),
    @SerializedName("3") FAULT(3),
    @SerializedName("4") NOCHECK(4)
}
