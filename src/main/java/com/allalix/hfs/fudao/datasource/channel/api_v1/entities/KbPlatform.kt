/*
 * Platform enum whose Gson names match each value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class KbPlatform(val value:String) {
    @SerializedName("pc")DEFAULT("pc"),
    @SerializedName("mobile")MOBILE("mobile");

    /**
     * DEFAULT prints as "pc", matching its serialized form.
     */
    override fun toString(): String {
        return value
    }
}
