/*
 * Answer kinds; Gson maps the lowercase strings choice, text and image.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class KbAnswerType{
    @SerializedName("choice") CHOICE,
    @SerializedName("text") TEXT,
    @SerializedName("image") IMAGE
}
