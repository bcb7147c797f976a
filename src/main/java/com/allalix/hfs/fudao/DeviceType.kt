package com.allalix.hfs.fudao

import com.google.gson.annotations.SerializedName

/**
 * Numeric device-type codes. Gson reads and writes each constant as its number in string form,
 * such as "12" for ANDROID_PAD, while value holds the integer.
 */
enum class DeviceType(val value: Int){
    @SerializedName("1") ANDROID(1),
    @SerializedName("2") IOS(2),
    @SerializedName("3") PC(3),
    @SerializedName("11") ANDROID_PHONE(11),
    @SerializedName("12") ANDROID_PAD(12),
    @SerializedName("13") ANDROID_HUIXUE_PHONE(13),
    @SerializedName("14") ANDROID_HUIXUE_PAD(14),
    @SerializedName("15") ANDROID_HFS_PHONE(15),
    @SerializedName("16") ANDROID_HFS_P_PHONE(16)
}
