package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * 优惠券 可用 课程或教材列表 持久化
 */
@Entity(tableName = "red_packet_good_table")
data class RedPacketGoodDb(
        var couponId: String? = null,

        //限制类型（0-通用，1-课程，2-教材）
        var limitation: Int? = null,

        //限制优惠的类型（0-系列 ； 1-课程ID ； 2-教材ID ）
        var goodType: Int? = null,

        //限制优惠的教材ID，goodType=3时不返回，goodType=1时为空
        var goodNo: String? = null,

        //限制优惠的教材/课程名称，goodType==3时不返回
        var goodName: String? = null
) : Serializable {
    // Auto-generated row id; kept out of the constructor so equals/hashCode ignore it
    @PrimaryKey(autoGenerate = true)
    var id : Int? = null
}
