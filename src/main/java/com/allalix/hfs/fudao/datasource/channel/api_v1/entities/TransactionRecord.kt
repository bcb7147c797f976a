package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor on the JVM,
 * and callers can set fields by name; unset values are either null or an empty or zero value,
 * depending on the field.
 */
data class TransactionRecord(
        val id: String = "",
        val transactionId: String? = null,
        val time: Long = 0,
        val recordStyle: PeriodRecordStyle = PeriodRecordStyle.COMMON,
        val amount: Int = 0,
        val remark: String = "",
        val isCancelled: Boolean = false,
        val analysesBillId: String? = null,
        val goodsType: GoodsType = GoodsType.FEE,
        val goodsNo: Int = 0,
        val copies: Int = 0,
        val pendingOrderStatus: PendingOrderStatus = PendingOrderStatus.SUCCESS,
        val status: OrderExchangeStatus? = null,
        val pendingOrderId: String = "",
        val boundPeriodAmount: Int = 0,
        val levelInfos: List<LevelInfo> = emptyList(),
        val scpType: NewStandardClassRecordType? = null,
        val effectiveTo: Long = 0,
        val createTime: Long? = null,
        val startTime: Long? = null,
        val endTime: Long? = null,
        val session: Session? = null,
        val studentInfo: StudentInfos? = null,
        val teacherInfo: TeacherInfo? = null,
        val orderRefundRecord: OrderRefundRecord? = null,
        val orderExchangeRecord: OrderExchangeRecord? = null,
        val orderInfos: List<OrderInfos> = emptyList()
) : Serializable {

    /**
     * Because it is declared in the body, this field is left out of equals, hashCode, toString and
     * copy. A copied record therefore starts again at 0.
     */
    var serviceMills: Long = 0

}
