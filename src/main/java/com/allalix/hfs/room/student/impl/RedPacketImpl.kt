/*
 * Stores the user's red packets (Coupons) in Room and reads back the ones that apply to a given
 * good. saveCoupons replaces everything: it empties both the red packet table and the goods table,
 * stores each coupon's goods through RedPacketGoodImpl, and then inserts the converted coupon
 * rows. loadCoupons works the other way: it takes the matching goods from RedPacketGoodImpl and,
 * for each good's coupon id, asks the DAO for a red packet with status 1 at the current time.
 * markUsed and markUnused set useStatus on a stored row to 2 or to 1. The nested locks are
 * reentrant, so calling clear inside the locked block does not block.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.RedPacketDb
import com.allalix.yxrequest.payments.entity.Coupons

/**
 * <pre>
 *
 *      info: 红包实现类仅限Room操作
 *
</pre> *
 */
internal object RedPacketImpl {

    /**
     * 初始化操作
     */
    @Synchronized
    fun init() {
    }

    /**
     * 清空数据库
     */
    @Synchronized
    fun clear() {
        StudentDataBase.getInstance().getRedPacketDao().deleteAllRedPackets()
    }

    /* 以下是所有的实现方法 */

    @Synchronized
    fun saveCoupons(coupons: List<Coupons>?) {
        // The DAO lock keeps the clear and the inserts together, so a concurrent writer holding
        // the same lock cannot slip in between them.
        synchronized(StudentDataBase.getInstance().getRedPacketDao()) {
            // Clearing first makes a save a full replacement, and a null list simply leaves both
            // tables empty.
            clear()
            // Goods rows are cleared as well, so goods that belonged to coupons no longer in the
            // list are not left behind.
            RedPacketGoodImpl.clear()

            if (coupons != null) {
                coupons.forEach {
                    // Every coupon is passed on, including one with null goods, which saveGoods
                    // ignores.
                    RedPacketGoodImpl.saveGoods(it.couponId, it.goods)
                }
                toDbList(coupons)?.let {
                    StudentDataBase.getInstance().getRedPacketDao().insertRedPackets(it)
                }
            }
        }
    }

    /**
     * 加载卡券
     *
     * @param goodNo 使用商品ID
     */
    @Synchronized
    fun loadCoupons(type: Int, goodNo: String): List<Coupons>? {
        val goods: List<Coupons.Good>? = RedPacketGoodImpl.loadGoods(type, goodNo)
        if (goods != null && goods.isNotEmpty()) {
            // One DAO lookup is made per good row, so a coupon id that appears in several goods
            // rows is looked up, and can be returned, more than once.
            val redPackets = goods.map {
                // The status argument 1 is the same value that markUnused writes, and the current
                // time is passed for both time arguments.
                StudentDataBase.getInstance().getRedPacketDao()
                    .getAvailableRedPacket(
                        it.couponId, 1,
                        System.currentTimeMillis(), System.currentTimeMillis()
                    )
            }.filterNotNull()
            // If every lookup returned null, the filtered list is empty and toCouponList turns it
            // into null.
            return toCouponList(redPackets)
        }
        return null
    }

    @Synchronized
    fun markUsed(couponId: String?) {
        synchronized(StudentDataBase.getInstance().getRedPacketDao()) {
            // A null or empty id does nothing, and an id with no stored row also does nothing.
            if (!couponId.isNullOrEmpty()) {
                StudentDataBase.getInstance().getRedPacketDao().getRedPacketByCouponId(couponId)?.let { redPacketDb ->
                    redPacketDb.useStatus = 2
                    StudentDataBase.getInstance().getRedPacketDao().updateRedPackets(redPacketDb)
                }
            }
        }
    }

    /**
     * Unlike markUsed, this takes a non-null id, but it still ignores an empty id.
     */
    @Synchronized
    fun markUnused(couponId: String) {
        synchronized(StudentDataBase.getInstance().getRedPacketDao()) {
            if (couponId.isNotEmpty()) {
                StudentDataBase.getInstance().getRedPacketDao().getRedPacketByCouponId(couponId)?.let { redPacketDb ->
                    redPacketDb.useStatus = 1
                    StudentDataBase.getInstance().getRedPacketDao().updateRedPackets(redPacketDb)
                }
            }
        }
    }

    /**
     * 将数据库模型转为网络模型
     */
    private fun toCouponList(from: List<RedPacketDb>?): List<Coupons>? {
        // Returns null for an empty list, as the other converters do, so callers must treat null
        // as meaning no coupons.
        if (from != null && from.isNotEmpty()) {
            return from.map {
                toCoupon(it)
            }.filterNotNull()
        }
        return null
    }

    /**
     * 将网络模型转为数据库模型
     */
    private fun toDbList(from: List<Coupons>?): List<RedPacketDb>? {
        if (from != null && from.isNotEmpty()) {
            return from.map {
                toDb(it)
            }.filterNotNull()
        }
        return null
    }

    /**
     * 将数据库模型转为网络模型
     */
    private fun toCoupon(from: RedPacketDb?): Coupons? {
        if (from != null) {
            val to = Coupons()

            to.apply {
                couponId = from.couponId

                // Nullable columns are copied only when they are set, so Coupons keeps its own
                // defaults for the missing ones, while couponId, goodNo, goodName and duration are
                // always assigned.
                from.type?.let { couponType = it }
                from.goodType?.let { goodType = it }
                goodNo = from.goodNo
                goodName = from.goodName

                from.till?.let { till = it }
                duration = from.duration
                from.subject?.let { subject = it }

                from.discountType?.let { discountType = it }
                from.discountValue?.let { discountValue = it }
                // The column names differ from the model names: type maps to couponType,
                // expireTill to expireTime and roleType to targetType, and toDb reverses this
                // mapping.
                from.expireTill?.let { expireTime = it }

                from.receiveTime?.let { receiveTime = it }
                from.roleType?.let { targetType = it }

                from.useStatus?.let { useStatus = it }

                from.restrictType?.let { restrictType = it }
                from.restrictValue?.let { restrictValue = it }
                from.availableStartTime?.let { availableStartTime = it }
            }

            return to
        }
        return null
    }

    /**
     * 将网络模型转为数据库模型
     */
    private fun toDb(from: Coupons?): RedPacketDb? {
        if (from != null) {
            val to = RedPacketDb()

            to.apply {
                // Every field is copied as it is, including nulls, so the stored row mirrors the
                // network model field by field.
                couponId = from.couponId

                type = from.couponType
                goodType = from.goodType
                goodNo = from.goodNo
                goodName = from.goodName

                till = from.till
                duration = from.duration
                subject = from.subject

                discountType = from.discountType
                discountValue = from.discountValue
                expireTill = from.expireTime

                receiveTime = from.receiveTime
                roleType = from.targetType

                useStatus = from.useStatus

                restrictType = from.restrictType
                restrictValue = from.restrictValue
                availableStartTime = from.availableStartTime
            }

            return to
        }
        return null
    }

}
