/*
 * Lists practice features, each pairing a display name with an icon drawable and a description
 * string resource. Every entry supplies all three, so the empty and zero defaults go unused.
 */
package com.allalix.user.practiceplace

import com.allalix.user.R

enum class FunctionEnum (var functionName: String = "", var iconResId : Int = 0, var desId: Int = 0){
    HOMEWORK("作业大师", R.drawable.home_icon_zyds, R.string.practice_place_des_zyds),
    ENGLISH_PK("口语PK", R.drawable.home_icon_kypk, R.string.practice_place_des_kypk),
    KNOWLEDGE("知识库", R.drawable.home_icon_zsk, R.string.practice_place_des_zsk),
    TBX("同步学", R.drawable.home_icon_tbx, R.string.practice_place_des_tbx),
    ZNLX("智能练习", R.drawable.home_icon_znlx, R.string.practice_place_des_znlx)
}
