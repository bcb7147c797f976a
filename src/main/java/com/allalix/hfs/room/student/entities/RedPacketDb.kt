package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * 普通红包或新人红包数据持久化
 */
@Entity(tableName = "red_packet_table")
data class RedPacketDb(
        //红包优惠券 ID
        @PrimaryKey
        var couponId: String = "",

        //1未使用 2已使用 3过期
        var type: Int? = null,

        //限制优惠的商品类型（0-全品类 1-课程ID ； 2-教材ID ；3-商品类型 ）
        var goodType: Int? = null,

        //限制优惠的教材ID，goodType=3时不返回，goodType=1时优惠券id 等于 80000+课程ID
        var goodNo: String? = null,

        //限制优惠的教材/课程名称，goodType==3时不返回
        var goodName: String? = null,

        //优惠类型（1-满减 2-抵用 3-折扣）
        var discountType: Int? = null,

        //优惠额度，满减-起始额度
        var discountValue: Float? = null,

        //优惠券过期时间，过期时间之后，type为3
        var expireTill: Long? = null,

        //发放时间
        var receiveTime: Long? = null,

        //用户属性（0-全部用户 1-新用户 2-老用户）
        var roleType: Int? = null,

        //使用状态（0-未使用 1-已使用 2-已过期）
        var useStatus: Int? = null,

        var till: Long? = null,

        //使用时间（单位天）
        var duration: String? = null,

        //赠本优惠券适用的学科（0-通用，1-数学，2-语文，3-英语，4-物理，5-化学，6-生物）
        var subject: Int? = null,

        //赠本优惠券适用的系列id（教材id串）
        var goods: String? = null,

        //限制类型（0-无限制（任意金额） 1-满减（指定金额） 2-折扣（指定金额））
        var restrictType: Int? = null,

        //restrictType=0、2时为0；restrictType=1时，存在满减额度
        var restrictValue: Float? = null,

        var availableStartTime : Long? = null) : Serializable
