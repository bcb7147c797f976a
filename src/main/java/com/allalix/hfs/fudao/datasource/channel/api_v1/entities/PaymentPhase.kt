package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

/**
 * <p/>
 * 现金支付所处阶段
 */
enum class PaymentPhase
