/*
 * Gson maps each quoted code to a constant. value holds the same number as an Int, with zero
 * meaning NO_NEED.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class TeacherNeedAuthDataStatus(val value: Int) {
    @SerializedName("0")NO_NEED(0),//无需认证资料
    @SerializedName("1")BASIC_DATA(1),//基本资料
    @SerializedName("2")TEACHING_DATA(2),//教学信息
    @SerializedName("3")CERT_DATA(3)//教学资质
}
