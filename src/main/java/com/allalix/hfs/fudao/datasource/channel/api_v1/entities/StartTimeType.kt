/*
 * Enum tying each slot start option to an integer code.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

/**
 * 选取轴上节次开始时间：整点为1，半点为2
 * */
enum class StartTimeType(val value: Int) {

    /**
     * Read codes from value, since ordinal gives 0 and 1.
     */
    INTEGRAL(1), HALF(2)
}
