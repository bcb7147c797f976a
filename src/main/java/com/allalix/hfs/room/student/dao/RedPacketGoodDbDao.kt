/*
 * Caches red-packet goods in red_packet_good_table, filled by a bulk insert that replaces clashing
 * rows. Goods are looked up by limitation and goodType, with an optional goodNo filter, and
 * cleared as a whole.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.RedPacketGoodDb

@Dao
interface RedPacketGoodDbDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGoods(goods: List<RedPacketGoodDb>)

    /**
     * Both lookups return an empty list, not null, when nothing matches.
     */
    @Query("SELECT * FROM red_packet_good_table WHERE limitation=:limitation AND goodType=:goodType")
    fun getGoodsByLimitationAndType(limitation: Int, goodType: Int): List<RedPacketGoodDb>?

    @Query("SELECT * FROM red_packet_good_table WHERE limitation=:limitation AND goodType=:goodType AND goodNo=:goodNo")
    fun getGoodsByLimitationTypeAndNo(limitation: Int, goodType: Int, goodNo: String): List<RedPacketGoodDb>?

    @Query("DELETE FROM red_packet_good_table")
    fun deleteAllGoods()
}
