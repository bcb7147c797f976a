/*
 * A serializable record of lesson-hour counts for one class package level: the total, remaining,
 * frozen and after-sale remaining hours.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Every property has a default, so Period() with no arguments gives the BASIC level with all four
 * counts at zero.
 */
data class Period (

        /**
         * 课时级别
         */
        val level: ClassPackageLevel = ClassPackageLevel.BASIC,
        /**
         * 课时总数
         */
        val amount: Int = 0,
        /**
         * 剩余课时
         */
        val remain: Int = 0,
        /**
         * 冻结课时
         */
        val freeze: Int = 0,
        /**
         * 售后剩余课时
         */
        val afterSale: Int = 0
):Serializable
