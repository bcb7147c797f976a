/*
 * Gson reads and writes each constant as its numeric string code from 1 to 5, not by its name.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class GoodsType {
    /** 普通课 */
    @SerializedName("1") FEE,
    /** 陪伴课 */
    @SerializedName("2") STUDY_BEAN,
    /** 标准班级课 */
    @SerializedName("3") STANDARD_CLASS_PACKAGE,
    /** 标准班级升级商品 */
    @SerializedName("4") SCP_UPGRADE,
    /** 小班课 */
    @SerializedName("5") TEACHING_CLASS_PACKAGE

}
