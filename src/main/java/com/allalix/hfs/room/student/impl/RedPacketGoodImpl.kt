/*
 * Caches in Room the goods that each red packet applies to, and turns the rows back into
 * Coupons.Good. saveGoods converts network goods into rows tagged with their coupon id and inserts
 * them. loadGoods returns two sets of rows for a good type: rows whose limitation is 1, and rows
 * whose limitation is 2 that also match the given good number. RedPacketImpl.saveCoupons calls
 * clear and then saveGoods once per coupon, and RedPacketImpl.loadCoupons starts from loadGoods.
 * Every public method is synchronized on this object, and saveGoods also locks the DAO instance.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.RedPacketGoodDb
import com.allalix.yxrequest.payments.entity.Coupons

/**
 * <pre>
 *
 *      info: 红包可适用商品/知识点列表数据库操作类
 *
</pre> *
 */
internal object RedPacketGoodImpl {

    /**
     * 初始化操作，暂时用不到
     */
    @Synchronized
    fun init() {

    }

    /**
     * 清空数据库
     */
    @Synchronized
    fun clear() {
        StudentDataBase.getInstance().getRedPacketGoodDao().deleteAllGoods()
    }

    @Synchronized
    fun loadGoods(
        type: Int,
        goodNo: String
    ): MutableList<Coupons.Good>? {

        // Converted to a mutable list so that the rows from the second query can be appended to
        // it.
        val globalList: MutableList<RedPacketGoodDb>?
                = StudentDataBase.getInstance().getRedPacketGoodDao().getGoodsByLimitationAndType(1, type)?.toMutableList()
        val specificList: List<RedPacketGoodDb>?
                = StudentDataBase.getInstance().getRedPacketGoodDao().getGoodsByLimitationTypeAndNo(2, type, goodNo)

        // Rows from the second query are added only when the first query returned a list, so the
        // merged list keeps the limitation-1 rows first.
        if (globalList != null && specificList != null && specificList.isNotEmpty()) {
            globalList.addAll(specificList)
        }

        // An empty merged list comes back as null rather than as an empty list, because toGoodList
        // returns null for it.
        return toGoodList(globalList)
    }

    @Synchronized
    fun saveGoods(couponId: String, goods: List<Coupons.Good>?) {
        // Locks the shared DAO instance as well as this object's monitor, which RedPacketImpl also
        // locks, around the insert.
        synchronized(StudentDataBase.getInstance().getRedPacketGoodDao()) {
            if (goods != null) {
                // toDbList returns null for an empty list, so an empty goods list inserts nothing.
                toDbList(couponId, goods)?.let {
                    StudentDataBase.getInstance().getRedPacketGoodDao().insertGoods(it)
                }
            }
        }
    }

    /**
     * 将网络模型转为数据库模型
     */
    private fun toDb(couponId: String, from: Coupons.Good?): RedPacketGoodDb? {
        if (from != null) {
            // limitation is stored here, but toGood does not copy it back, so loaded goods keep
            // the default value of Coupons.Good.
            return RedPacketGoodDb().also {
                it.couponId = couponId
                it.limitation = from.limitation
                it.goodType = from.goodType
                it.goodNo = from.goodNo
                it.goodName = from.goodName
            }
        }
        return null
    }

    /**
     * 将网络模型转为数据库模型
     */
    private fun toDbList(couponId: String, from: List<Coupons.Good>?): MutableList<RedPacketGoodDb>? {
        if (from != null && from.isNotEmpty()) {
            return from.map {
                toDb(couponId, it)
            }.filterNotNull().toMutableList()
        }
        return null
    }

    /**
     * 将数据库模型转为网络模型
     */
    private fun toGoodList(from: List<RedPacketGoodDb>?): MutableList<Coupons.Good>? {
        if (from != null && from.isNotEmpty()) {
            return from.map {
                toGood(it)
            }.filterNotNull().toMutableList()
        }
        return null
    }

    /**
     * 将数据库模型转为网络模型
     */
    private fun toGood(from: RedPacketGoodDb?): Coupons.Good? {
        if (from != null) {
            return Coupons.Good().also {
                it.couponId = from.couponId
                // A null stored type leaves the default goodType of Coupons.Good unchanged.
                from.goodType?.let { type -> it.goodType = type }
                it.goodNo = from.goodNo
                it.goodName = from.goodName
            }
        }
        return null
    }
}
