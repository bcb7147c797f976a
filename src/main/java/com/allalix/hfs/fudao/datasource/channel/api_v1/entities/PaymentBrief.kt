package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

/**
 * <p/>
 * 支付简介
 */
data class PaymentBrief(
        val fee: Int = 0,//所需购买现金
        val studyBean: Int = 0, //学豆价余额
        val credit: Int = 0,//满分能量
        val usedCredit: Int = 0,//已使用的满分能量
        val expiredCredit: Int = 0,//过期的满分能量
        val remainValue: Int = 0,//剩余值（元）
        val standardClassPackagePeriod: List<StandardClassPackagePeriod> = emptyList(),//标准班标准包课时
        val otherRemainPeriod: Int = 0,
        val freezeOtherRemainPeriod: Int = 0//冻结课时
)
