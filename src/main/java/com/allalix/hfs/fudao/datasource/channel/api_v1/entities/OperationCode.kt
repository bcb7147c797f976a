/*
 * Enumerates operation codes, pairing each constant with its numeric string in value; the
 * SerializedName annotations let Gson map those JSON strings to constants.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class OperationCode(val value: String) {
    /**
     * NONE has no SerializedName, so Gson reads and writes it by the name NONE, not by "0".
     */
    NONE("0"),
    @SerializedName("2001")
    TEACHER_PRAISE("2001"),
    @SerializedName("2002")
    STUDENT_REWARD("2002"),
    @SerializedName("2003")
    ATTEND_CLASS("2003"),
    @SerializedName("2004")
    STUDENT_JUDGEMENT("2004"),
    @SerializedName("2005")
    POST_HOMEWORK_ON_TIME("2005"),
    @SerializedName("2006")
    HOMEWORK_FULL_SCORE("2006"),
    @SerializedName("2007")
    REVIEW_PLAYBACK("2007"),
    @SerializedName("2008")
    REVIEW_FD_REPORT("2008"),
    @SerializedName("2101")
    INVITE_TO_SIGN_UP("2101"),
    @SerializedName("2102")
    INVITE_TO_FREE_LESSON("2102"),
    @SerializedName("2103")
    FIRST_CHARGE_TO_LIMIT("2103"),
    @SerializedName("2104")
    INVITE_TO_FORMAL_LESSON("2104"),
    @SerializedName("2201")
    WEEKLY_PERIOD_RANK("2201")
}
