/*
 * Subjects, each with display text and numeric id; Gson maps the id string, such as "2", to its
 * constant, and an empty string to NONE.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

//科目枚举
enum class SubjectEnum(val text: String, val id: Int) {
    @SerializedName("1")
    CHINESE("语文", 1),

    @SerializedName("2")
    MATHEMATICS("数学", 2),

    @SerializedName("3")
    ENGLISH("英语", 3),

    @SerializedName("4")
    PHYSICS("物理", 4),

    @SerializedName("5")
    CHEMISTRY("化学", 5),

    @SerializedName("6")
    BIOLOGY("生物", 6),

    @SerializedName("7")
    POLITICS("政治", 7),

    @SerializedName("8")
    HISTORY("历史", 8),

    @SerializedName("9")
    GEOGRAPHY("地理", 9),

    @SerializedName("10")
    MATHEMATICAL_OLYMPIAD("奥数", 10),

    @SerializedName("")
    NONE("", 0);

    companion object {
        /**
         * Needs an exact match of a constant's text, so "数学" gives MATHEMATICS with id 2; any
         * other text, including empty, gives NONE instead of throwing. Keep this list in step with
         * the constants above.
         */
        fun parseSubjectText(text: String): SubjectEnum = when (text) {
            "语文" -> CHINESE
            "数学" -> MATHEMATICS
            "英语" -> ENGLISH
            "物理" -> PHYSICS
            "化学" -> CHEMISTRY
            "生物" -> BIOLOGY
            "政治" -> POLITICS
            "历史" -> HISTORY
            "地理" -> GEOGRAPHY
            "奥数" -> MATHEMATICAL_OLYMPIAD
            else -> NONE
        }
    }
}
