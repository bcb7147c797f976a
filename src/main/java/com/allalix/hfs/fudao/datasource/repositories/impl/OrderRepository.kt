/*
 * Turns order-service responses into what the order screens read: paged lists of orders,
 * consumption records and after-sale entries, order details, and flat lists of label/value rows
 * (RecordDetailData) for a record. queryRecordDetails is the entry point for rows. It picks a
 * builder by record type, and each builder calls one OrderService endpoint and maps the returned
 * data into rows. Shared private helpers format durations, money in fen, payment lists, level
 * amounts and order numbers. Wherever a time field is checked, a value of 0 is shown as "-"
 * instead of a date. Course start and end times are formatted without that check. The only state
 * is the injected OrderService.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.OrderService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleEntity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ApplyRefund
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DetailTextColor
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ErrorCodes
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LevelInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.NewStandardClassRecordType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Order
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderConsume
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Payment
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Period
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodBack
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodChange
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordDetailData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TextEntity
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.filterLoadMore
import com.allalix.hfs.fudao.datasource.mapSuccessOr
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderMultipleEntity
import kotlin.math.abs
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.domain.formatFen

import io.reactivex.Flowable

import java.util.Date

/**
 * orderService defaults to the instance Kodein supplies, so a caller can pass its own OrderService
 * instead.
 */
class OrderRepository(private val orderService: OrderService = kodein().instance()) : OrderDataSource {

    /**
     * Each call returns a new Pagination constructed with 20. nextPage forwards the offset and
     * limit it receives to the service, runs the stream through filterLoadMore and maps each page
     * with the named closure.
     */
    override fun getOrders(): Pagination<Order> = object : Pagination<Order>(20) {
        override fun nextPage(offset: Int, limit: Int): Flowable<List<Order>> =
                orderService.getOrders(offset, limit).filterLoadMore().map(OrderRepositoryCreateOrderPaginationNextPageClosure1x1)
    }

    /**
     * The first argument to mapSuccessOr is an empty OrderDetail paired with an empty list. The
     * lambda hands the response to OrderRepositoryGetOrderDetailClosure.
     */
    override fun getOrderDetail(id: String): Flowable<HfsResult<Pair<OrderDetail, List<OrderMultipleEntity>>>> =
            orderService.getOrderDetail(id).mapSuccessOr(OrderDetail() to emptyList()) { OrderRepositoryGetOrderDetailClosure(it) }

    /**
     * Constructed with 10, unlike the order and after-sale lists, which use 20.
     */
    override fun getOrderConsumes(id: String): Pagination<OrderConsume> = object : Pagination<OrderConsume>(10) {
        override fun nextPage(offset: Int, limit: Int): Flowable<List<OrderConsume>> =
                orderService.getOrderConsumeList(id, offset, limit).filterLoadMore().map {
                    // data may be null. Both null and an empty list map to emptyList(), so the
                    // page carries no items.
                    val data = it.data
                    if (data.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        // Writes the id passed to getOrderConsumes into every item. This mutates
                        // the response objects in place, and the same list is returned.
                        data.forEach { item -> item.orderId = id }
                        data
                    }
                }
    }

    /**
     * Compares type with each NewStandardClassRecordType value. periodId is used only by
     * settlement and transfer, needDetail only by transfer, and consume only by the two
     * OPERATION_HX types. A type matching none of them returns an immediate SUCCESS with an empty
     * list and makes no request.
     */
    override fun queryRecordDetails(type: Int, id: String, periodId: String?, needDetail: Boolean, consume: OrderConsume?): Flowable<HfsResult<List<RecordDetailData>>> {
        return when (type) {
            // Both settlement types call getPeriodArrange with the same arguments but build their
            // rows differently.
            NewStandardClassRecordType.ORDER_SETTLEMENT.value -> arrangeDetail(id, periodId)
            NewStandardClassRecordType.ABNORMAL_SETTLEMENT.value -> arrangeExceptionDetail(id, periodId)
            NewStandardClassRecordType.ABNORMAL_REFUND.value -> backDetail(id)
            NewStandardClassRecordType.ORDER_PACKAGE_REFUND.value -> refundDetail(id)
            // All six upgrade, downgrade and exchange types go to changeDetail. That method
            // branches again on the type inside the response, not on this argument.
            NewStandardClassRecordType.ORDER_UPGRADE_ADD.value -> changeDetail(id)
            NewStandardClassRecordType.ORDER_UPGRADE_DEDUCT.value -> changeDetail(id)
            NewStandardClassRecordType.ORDER_DOWNGRADE_ADD.value -> changeDetail(id)
            NewStandardClassRecordType.ORDER_DOWNGRADE_DEDUCT.value -> changeDetail(id)
            NewStandardClassRecordType.ORDER_EXCHANGE_ADD.value -> changeDetail(id)
            NewStandardClassRecordType.ORDER_EXCHANGE_DEDUCT.value -> changeDetail(id)
            NewStandardClassRecordType.OPERATION_TRANSFER_ADD.value -> transferDetail(id, periodId, needDetail)
            NewStandardClassRecordType.OPERATION_TRANSFER_DEDUCT.value -> transferDetail(id, periodId, needDetail)
            // These two types make no network call. Their rows come only from the consume object
            // the caller passes in.
            NewStandardClassRecordType.OPERATION_HX_ADD_BUY.value -> buildConsumeDetails(consume)
            NewStandardClassRecordType.OPERATION_HX_ADD_RETURN.value -> buildConsumeDetails(consume)
            else -> Flowable.just(HfsResult(ErrorCodes.SUCCESS, "", emptyList()))
        }
    }

    /**
     * Always succeeds. A null consume gives a SUCCESS result with no rows, and a non-null one
     * gives exactly two rows.
     */
    private fun buildConsumeDetails(consume: OrderConsume?): Flowable<HfsResult<List<RecordDetailData>>> {
        return Flowable.just(HfsResult(ErrorCodes.SUCCESS, "", ArrayList<RecordDetailData>().apply {
            consume?.let {
                // The count is the plain sum of every LevelInfo amount, with no absolute value.
                // For example, amounts 2 and 3 show 5, while formatLevelInfos would list them
                // separately.
                add(RecordDetailData(TextEntity("课时数量"), TextEntity(it.levelInfos.sumLevelAmount().toString())))
                add(RecordDetailData(TextEntity("生成时间"),
                        TextEntity(if (it.createTime == 0L) "-"
                        else formatDate(Date(it.createTime), "yyyy-MM-dd HH:mm:ss"))))
            }
        }))
    }

    /**
     * sumBy adds the Int amounts in order. An empty list gives 0.
     */
    private fun List<LevelInfo>.sumLevelAmount(): Int {
        return this.sumBy {
            it.amount
        }
    }

    /**
     * Builds five rows from the arrangement data. When data is null the list stays empty, and no
     * partial row is added.
     */
    private fun arrangeDetail(id: String, periodId: String?): Flowable<HfsResult<List<RecordDetailData>>> {
        return orderService.getPeriodArrange(id, periodId).mapSuccessOr(arrayListOf()) {
            arrayListOf<RecordDetailData>().apply {
                it.data?.apply {
                    // The value is the teacher name, a fixed suffix, and the subject text in
                    // parentheses.
                    add(RecordDetailData(TextEntity("授课老师"),
                            TextEntity("${teacher}老师(${subject.text})")))
                    add(RecordDetailData(TextEntity("开始上课"),
                            TextEntity(if (realStartTime == 0L) "-"
                            else formatDate(Date(realStartTime), "yyyy-MM-dd HH:mm:ss"))))
                    add(RecordDetailData(TextEntity("结束上课"),
                            TextEntity(if (realEndTime == 0L) "-"
                            else formatDate(Date(realEndTime), "yyyy-MM-dd HH:mm:ss"))))
                    // duration is treated as milliseconds by formatDuration.
                    add(RecordDetailData(TextEntity("上课时长"),
                            TextEntity(formatDuration(duration))))
                    add(RecordDetailData(TextEntity("上课课时"), TextEntity(levelInfo)))
                }
            }
        }
    }


    /**
     * Makes the same request as arrangeDetail, but the rows come from
     * OrderRepositoryArrangeExceptionDetailClosure.
     */
    private fun arrangeExceptionDetail(id: String, periodId: String?): Flowable<HfsResult<List<RecordDetailData>>> {
        return orderService.getPeriodArrange(id, periodId).mapSuccessOr(arrayListOf()) {
            OrderRepositoryArrangeExceptionDetailClosure(it)
        }
    }

    /**
     * Takes milliseconds and truncates to whole seconds. It then splits them into hours, minutes
     * within the hour and seconds within the minute, and drops leading units that are zero. For
     * example, 3,725,000 ms is 3725 s: hour 1, minute 2, second 5, so all three parts appear.
     * 65,000 ms shows minutes and seconds only, and 999 ms shows 0 seconds.
     */
    private fun formatDuration(duration: Long): String {
        val dur = duration / 1000
        val hour = dur / 3600
        val miniter = dur % 3600 / 60
        val second = dur % 60
        // The sign check uses the raw millisecond value. Any negative input gets the fixed text,
        // and the split values computed above are ignored in that case.
        return if (duration < 0) {
            "未知"
        } else if (hour >= 1) {
            "${hour}小时${miniter}分${second}秒"
        } else if (miniter >= 1) {
            "${miniter}分${second}秒"
        } else {
            "${second}秒"
        }
    }

    /**
     * Builds seven rows from the returned record. The first row packs start time, end time,
     * backPeriodInfo and teacher into one sentence through formatPeriodBack.
     */
    private fun backDetail(id: String): Flowable<HfsResult<List<RecordDetailData>>> {
        return orderService.getPeriodBack(id).mapSuccessOr(arrayListOf()) {
            arrayListOf<RecordDetailData>().apply {
                it.data?.apply {
                    add(RecordDetailData(TextEntity("课时返还"), TextEntity(formatPeriodBack(this))))
                    add(RecordDetailData(TextEntity("排课时间"),
                            TextEntity(if (createTime == 0L) "-"
                            else formatDate(Date(createTime), "yyyy-MM-dd HH:mm:ss"))))
                    // Shows the full start date-time but only the end clock time. A class that
                    // crosses midnight therefore shows no end date. startTime and endTime are
                    // formatted even when 0.
                    add(RecordDetailData(TextEntity("课程时间"),
                            TextEntity(formatDate(Date(startTime), "yyyy-MM-dd HH:mm") +
                                    "~" + formatDate(Date(endTime), "HH:mm"))))
                    add(RecordDetailData(TextEntity("排课课时"), TextEntity(periodInfo)))
                    add(RecordDetailData(TextEntity("授课老师"), TextEntity("${teacher}老师(${subject.text})")))
                    add(RecordDetailData(TextEntity("返还课时"), TextEntity(backPeriodInfo)))
                    add(RecordDetailData(TextEntity("返还时间"),
                            TextEntity(if (backTime == 0L) "-"
                            else formatDate(Date(backTime), "yyyy-MM-dd HH:mm:ss"))))
                }
            }
        }
    }


    /**
     * Branches on the type inside the returned PeriodChange. Upgrade and downgrade types use
     * buildChangeEntries, and exchange types use buildExchangeEntries. Any other type, or null
     * data, yields an empty list.
     */
    private fun changeDetail(id: String): Flowable<HfsResult<List<RecordDetailData>>> = orderService.getPeriodChange(id).mapSuccessOr(
            arrayListOf()) {
        arrayListOf<RecordDetailData>().apply {
            it.data?.apply {
                when (type) {
                    NewStandardClassRecordType.ORDER_UPGRADE_ADD, NewStandardClassRecordType.ORDER_UPGRADE_DEDUCT, NewStandardClassRecordType.ORDER_DOWNGRADE_ADD, NewStandardClassRecordType.ORDER_DOWNGRADE_DEDUCT -> addAll(buildChangeEntries(this))
                    NewStandardClassRecordType.ORDER_EXCHANGE_ADD, NewStandardClassRecordType.ORDER_EXCHANGE_DEDUCT -> addAll(buildExchangeEntries(this))
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Adds the headline row only for upgrade or downgrade types; every other row is added for any
     * type. Counts go through Math.abs, so a fromCount of -4 displays as 4 in both the headline
     * and the original-order row.
     */
    private fun buildChangeEntries(change: PeriodChange): ArrayList<RecordDetailData> = arrayListOf<RecordDetailData>().apply {
        when (change.type) {
            NewStandardClassRecordType.ORDER_UPGRADE_ADD, NewStandardClassRecordType.ORDER_UPGRADE_DEDUCT -> add(RecordDetailData(TextEntity("课时升级"),
                    TextEntity("${Math.abs(change.fromCount)}${change.fromLevel.levelText()}课时升级为${Math.abs(change.toCount)}${change.toLevel.levelText()}课时")))
            NewStandardClassRecordType.ORDER_DOWNGRADE_ADD, NewStandardClassRecordType.ORDER_DOWNGRADE_DEDUCT -> add(RecordDetailData(TextEntity("课时降级"),
                    TextEntity("${Math.abs(change.fromCount)}${change.fromLevel.levelText()}课时降级为${Math.abs(change.toCount)}${change.toLevel.levelText()}课时")))
            else -> {
            }
        }
        add(RecordDetailData(TextEntity("原订单编号"), TextEntity(change.preOrderNo)))
        add(RecordDetailData(TextEntity("原订单"), TextEntity("减少${Math.abs(change.fromCount)}${change.fromLevel.levelText()}课时")))
        add(RecordDetailData(TextEntity("新订单编号"), TextEntity(change.orderNo)))
        add(RecordDetailData(TextEntity("新订单"), TextEntity("增加${Math.abs(change.toCount)}${change.toLevel.levelText()}课时")))
        add(RecordDetailData(TextEntity("学生年级"), TextEntity(change.grade.text)))
        add(RecordDetailData(TextEntity("辅导阶段"), TextEntity(change.fdStage.text())))
        // A positive amount shows a paid-difference block. Zero or a negative amount takes the
        // refund branch, so an amount of exactly 0 shows refund rows with a zero sum.
        if (change.amount > 0) {
            add(RecordDetailData(TextEntity("补差价金额"), TextEntity("￥${Math.abs(change.amount).formatFen()}", DetailTextColor.RED)))
            // formatPayments with type 0 lists each payment channel with its absolute amount.
            add(RecordDetailData(TextEntity("支付方式"), TextEntity(formatPayments(0, change.payment))))
            add(RecordDetailData(TextEntity("支付时间"),
                    TextEntity(if (change.updateTime == 0L) "-"
                    else formatDate(Date(change.updateTime), "yyyy-MM-dd HH:mm:ss"))))
        } else {
            add(RecordDetailData(TextEntity("退款金额"), TextEntity("￥${Math.abs(change.amount).formatFen()}", DetailTextColor.RED)))
            // The refund channel is rendered with asReturnWay here, whereas buildExchangeEntries
            // renders it with toPayString.
            add(RecordDetailData(TextEntity("退款方式"), TextEntity("退款到${(change.refundChannel).asReturnWay()}")))
            add(RecordDetailData(TextEntity("退款时间"),
                    TextEntity(if (change.updateTime == 0L) "-"
                    else formatDate(Date(change.updateTime), "yyyy-MM-dd HH:mm:ss"))))
        }
    }

    /**
     * Unlike buildChangeEntries, this adds the operation-time and operator rows only when amount
     * is 0 or less. It also reads the payment time from paymentTime rather than updateTime. The
     * headline row is always added.
     */
    private fun buildExchangeEntries(change: PeriodChange): ArrayList<RecordDetailData> = arrayListOf<RecordDetailData>().apply {
        add(RecordDetailData(TextEntity("课时置换"),
                TextEntity("${Math.abs(change.fromCount)}${change.fromLevel.levelText()}课时置换为${Math.abs(change.toCount)}${change.toLevel.levelText()}课时")))
        if (change.amount <= 0) {
            add(RecordDetailData(TextEntity("操作时间"),
                    TextEntity(if (change.createTime == 0L) "-"
                    else formatDate(Date(change.createTime), "yyyy-MM-dd HH:mm:ss"))))
            add(RecordDetailData(TextEntity("操作人"), TextEntity(change.creator)))
        }
        add(RecordDetailData(TextEntity("原订单编号"), TextEntity(change.preOrderNo)))
        add(RecordDetailData(TextEntity("原订单"), TextEntity("减少${Math.abs(change.fromCount)}${change.fromLevel.levelText()}课时")))
        add(RecordDetailData(TextEntity("新订单编号"), TextEntity(change.orderNo)))
        add(RecordDetailData(TextEntity("新订单"), TextEntity("增加${Math.abs(change.toCount)}${change.toLevel.levelText()}课时")))
        if (change.amount > 0) {
            add(RecordDetailData(TextEntity("补差价金额"), TextEntity("￥${Math.abs(change.amount).formatFen()}", DetailTextColor.RED)))
            add(RecordDetailData(TextEntity("支付方式"), TextEntity(formatPayments(0, change.payment))))
            add(RecordDetailData(TextEntity("支付时间"),
                    TextEntity(if (change.paymentTime == 0L) "-"
                    else formatDate(Date(change.paymentTime), "yyyy-MM-dd HH:mm:ss"))))
        } else {
            add(RecordDetailData(TextEntity("退款金额"), TextEntity("￥${Math.abs(change.amount).formatFen()}", DetailTextColor.RED)))
            add(RecordDetailData(TextEntity("退款方式"), TextEntity("退款到${change.refundChannel.toPayString()}")))
            add(RecordDetailData(TextEntity("退款时间"),
                    TextEntity(if (change.updateTime == 0L) "-"
                    else formatDate(Date(change.updateTime), "yyyy-MM-dd HH:mm:ss"))))
        }
    }

    /**
     * Only requests the refund record; the rows come from OrderRepositoryRefundDetailClosure.
     */
    private fun refundDetail(id: String): Flowable<HfsResult<List<RecordDetailData>>> {
        return orderService.getPeriodRefund(id).mapSuccessOr(arrayListOf()) { OrderRepositoryRefundDetailClosure(it) }
    }


    /**
     * Adds three common rows, then extra rows chosen by the type in the response. DEDUCT adds
     * order numbers, the reduced amount and both accounts. ADD adds the same four plus a row for
     * what the new account gains. Every amount row reads fromLevelInfo, so the gained text matches
     * the deducted text. Any other type stops after the operator row.
     */
    private fun transferDetail(id: String, periodId: String?, needDetail: Boolean): Flowable<HfsResult<List<RecordDetailData>>> {
        return orderService.getPeriodTransfer(id, periodId, needDetail).mapSuccessOr(arrayListOf()) {
            arrayListOf<RecordDetailData>().apply {
                it.data?.apply {
                    add(RecordDetailData(TextEntity("账号课时转移"),
                            TextEntity(formatLevelInfos(fromLevelInfo))))
                    add(RecordDetailData(TextEntity("操作时间"),
                            TextEntity(if (createTime == 0L) "-"
                            else formatDate(Date(createTime), "yyyy-MM-dd HH:mm:ss"))))
                    add(RecordDetailData(TextEntity("操作人"), TextEntity(creatorName)))
                    if (type == NewStandardClassRecordType.OPERATION_TRANSFER_DEDUCT) {
                        add(RecordDetailData(TextEntity("被转移订单编号"), TextEntity(joinOrderNos(fromOrderNos))))
                        add(RecordDetailData(TextEntity("被转移订单"), TextEntity("减少${formatLevelInfos(fromLevelInfo)}")))
                        add(RecordDetailData(TextEntity("原账号"), TextEntity(fromUser)))
                        add(RecordDetailData(TextEntity("新账号"), TextEntity(toUser)))
                    } else if (type == NewStandardClassRecordType.OPERATION_TRANSFER_ADD) {
                        add(RecordDetailData(TextEntity("被转移订单编号"), TextEntity(joinOrderNos(fromOrderNos))))
                        add(RecordDetailData(TextEntity("被转移订单"), TextEntity("减少${formatLevelInfos(fromLevelInfo)}")))
                        add(RecordDetailData(TextEntity("原账号"), TextEntity(fromUser)))
                        add(RecordDetailData(TextEntity("新账号"), TextEntity(toUser)))
                        add(RecordDetailData(TextEntity("新账号课时"), TextEntity("增加${formatLevelInfos(fromLevelInfo)}")))
                    }
                }
            }
        }
    }

    /**
     * Passes false and OrderRepositoryApplyRefundClosure to onSuccess. The result is typed
     * HfsResult<Any>.
     */
    override fun applyRefund(id: String, applyRefund: ApplyRefund): Flowable<HfsResult<Any>> {
        return orderService.applyRefund(id, applyRefund).onSuccess(false, OrderRepositoryApplyRefundClosure)
    }

    /**
     * Built the same way as getOrders: a new Pagination constructed with 20, with each page mapped
     * by the after-sale closure.
     */
    override fun getAfterSales(): Pagination<AfterSaleEntity> = object : Pagination<AfterSaleEntity>(20) {
        override fun nextPage(offset: Int, limit: Int): Flowable<List<AfterSaleEntity>> =
                orderService.getAfterSaleList(offset, limit).filterLoadMore().map(OrderRepositoryCreateAfterSalePaginationNextPageClosure1x1)
    }

    /**
     * The service result goes through onSuccess, which receives a lambda that calls
     * OrderRepositoryGetAfterSaleDetailClosure.
     */
    override fun getAfterSaleDetail(id: String): Flowable<HfsResult<AfterSaleDetail>> {
        return orderService.getAfterSaleDetail(id).onSuccess { OrderRepositoryGetAfterSaleDetailClosure(it) }
    }


    // type 0 lists payments, type 1 lists refunds
    private fun formatPayments(type: Int, list: List<Payment>): String {
        // Appends one part per payment and puts the separator after every part but the last, so
        // two payments read "part1、part2". Amounts are made absolute before formatFen. An empty
        // list or any type other than 0 or 1 returns an empty string.
        var result = ""
        when (type) {
            0 -> for (i in 0 until list.size) {
                result += if (i < list.size - 1) {
                    list[i].through.toPayString() + "支付￥${Math.abs(list[i].amount).formatFen()}、"
                } else {
                    list[i].through.toPayString() + "支付￥${Math.abs(list[i].amount).formatFen()}"
                }
            }

            1 -> for (i in 0 until list.size) {
                result += if (i < list.size - 1) {
                    "退还到${list[i].through.asReturnWay()}￥${Math.abs(list[i].amount).formatFen()}、"
                } else {
                    "退还到${list[i].through.asReturnWay()}￥${Math.abs(list[i].amount).formatFen()}"
                }
            }
                else -> {

                }
        }
        return result
    }

    /**
     * Joins each level's absolute amount and level text with the separator. For example, amounts
     * -2 and 3 read as "2…课时、3…课时", and an empty list gives "".
     */
    private fun formatLevelInfos(list: List<LevelInfo>): String {
        var result = ""
        for (i in 0 until list.size) {
            result += if (i < list.size - 1) {
                "${abs(list[i].amount)}${list[i].level.levelText()}课时、"
            } else {
                "${abs(list[i].amount)}${list[i].level.levelText()}课时"
            }
        }
        return result
    }

    /**
     * Returns true if any period has a non-zero freeze, negative values included. The loop visits
     * every period without stopping early, and an empty list gives false.
     */
    private fun hasFrozenPeriod(periods: List<Period>): Boolean {
        var hasFrozenPeriod = false
        periods.forEach { period ->
            if (period.freeze != 0) {
                hasFrozenPeriod = true
            }
        }
        return hasFrozenPeriod
    }

    // type 1 uses the remaining, type 2 the frozen and type 3 the after-sale amount
    private fun formatPeriods(type: Int, list: List<Period>): String {
        // Uses the same join as formatLevelInfos, but reads remain, freeze or afterSale depending
        // on type. Each value is made absolute, and any other type returns "".
        var result = ""
        when (type) {
            1 -> for (i in 0 until list.size) {
                result += if (i < list.size - 1) {
                    "${abs(list[i].remain)}${list[i].level.levelText()}课时、"
                } else {
                    "${abs(list[i].remain)}${list[i].level.levelText()}课时"
                }
            }

            2 -> for (i in 0 until list.size) {
                result += if (i < list.size - 1) {
                    "${abs(list[i].freeze)}${list[i].level.levelText()}课时、"
                } else {
                    "${abs(list[i].freeze)}${list[i].level.levelText()}课时"
                }
            }
            3 -> for (i in 0 until list.size) {
                result += if (i < list.size - 1) {
                    "${abs(list[i].afterSale)}${list[i].level.levelText()}课时、"
                } else {
                    "${abs(list[i].afterSale)}${list[i].level.levelText()}课时"
                }
            }
            else -> {

            }
        }
        return result
    }

    /**
     * Builds one sentence from the start date-time, the end clock time, backPeriodInfo and the
     * teacher name. The times are formatted without a zero check.
     */
    private fun formatPeriodBack(back: PeriodBack): String {
        return "${formatDate(Date(back.startTime), "yyyy-MM-dd HH:mm")}" +
                "~${formatDate(Date(back.endTime), "HH:mm")}课程，系统返回您" +
                "${back.backPeriodInfo}，" +
                "老师：${back.teacher}老师"
    }

    /**
     * Separates entries with the separator and leaves none after the last. ["N1", "N2", "N3"]
     * gives "N1、N2、N3", and an empty list gives "".
     */
    private fun joinOrderNos(list: List<String>): String {
        var result = ""
        for (i in 0 until list.size) {
            result += if (i < list.size - 1) {
                "${list[i]}、"
            } else {
                list[i]
            }
        }
        return result
    }
}
