/*
 * Caches red packets by couponId, using a bulk insert that replaces clashing rows. A single row is
 * looked up by couponId alone, or also by roleType, use status and strict expiry and start-time
 * bounds. Updates match rows by primary key.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.allalix.hfs.room.student.entities.RedPacketDb

@Dao
interface RedPacketDbDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRedPackets(redPackets: List<RedPacketDb>)

    /**
     * Returns null when no row has this couponId.
     */
    @Query("SELECT * FROM red_packet_table WHERE couponId=:couponId")
    fun getRedPacketByCouponId(couponId: String): RedPacketDb?

    @Query("SELECT * FROM red_packet_table WHERE couponId=:couponId AND roleType IN (0,2) AND useStatus=:useStatus AND expireTill>:expireTill AND availableStartTime<:availableStartTime")
    fun getAvailableRedPacket(couponId: String, useStatus: Int, expireTill: Long, availableStartTime: Long): RedPacketDb?

    @Query("DELETE FROM red_packet_table")
    fun deleteAllRedPackets()

    /**
     * Takes any number of packets, and ones with no stored row are left unchanged.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateRedPackets(vararg redPackets: RedPacketDb)
}
