/*
 * Declares the account and payment operations: cached balances, reactive fetches of goods,
 * packages and records, payment submission, order tracking and paged transaction lists. Network
 * calls return Flowable streams of HfsResult, counters come from SimpleCache holders, and
 * clearCaches is declared to reset cached state.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditRecordTotal
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FeeGoods
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackageDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayThrough
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentBrief
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackageData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordStyle
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyBeanGoods
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeachingPackageBought
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionStatus
import com.allalix.hfs.fudao.mvp.models.SimpleCache
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import io.reactivex.Flowable

interface AccountDataSource {

    /**
     * Each cache getter returns a SimpleCache wrapping an integer HfsResult rather than a stream.
     */
    fun getDoudouNumberCache(): SimpleCache<HfsResult<Int>>

    fun getPeriodBalanceCache(): SimpleCache<HfsResult<Int>>

    /**
     * All three paging arguments are nullable, unlike in fetchRecords, so callers may omit them.
     */
    fun fetchCreditRecordTotal(fromType: Int?,
                               pageNum: Int?,
                               pageSize: Int?): Flowable<HfsResult<CreditRecordTotal>>

    fun fetchFeeGoods(): Flowable<HfsResult<FeeGoods>>


    fun fetchPackageDetail(packageId: String, currentGoodId: String): Flowable<HfsResult<PackageDetail>>

    fun getTotalPeriodCache(): SimpleCache<HfsResult<Int>>

    fun getCreditCache(): SimpleCache<HfsResult<Int>>

    /**
     * Takes a payment channel, device type and study plan id alongside the goods, and emits the
     * resulting PaymentData wrapped in HfsResult.
     */
    fun submitFeeGoodsPayment(feeGoods: FeeGoods, payThrough: PayThrough, deviceType: DeviceType, studyPlanId: Int, weChatProduct: String): Flowable<HfsResult<PaymentData>>

    fun submitGoodsPayment(goodsInfo: GoodsInfo, subjectFlag: Int, payThrough: PayThrough, deviceType: DeviceType): Flowable<HfsResult<PaymentData>>

    /**
     * This method and isOrderPaid answer synchronously with a Boolean, unlike
     * fetchTransactionStatus, which reports status through a Flowable.
     */
    fun hasPendingPayment(): Boolean

    fun isOrderPaid(orderId: String): Boolean

    fun fetchTransactionStatus(orderId: String): Flowable<HfsResult<TransactionStatus>>

    fun fetchPeriodRecordDetail(req: String, style: PeriodRecordStyle): Flowable<HfsResult<PeriodRecordDetail>>

    /**
     * The payload is typed Any, so callers must cast it according to the from and to types they
     * passed.
     */
    fun fetchRecords(fromType: String, toType: String, pageNum: Int, pageSize: Int): Flowable<HfsResult<Any>>

    fun fetchPeriodRecords(): Flowable<HfsResult<PeriodRecordsData>>

    fun setCalendarDay(calendarType: String, day: YearMonthDay)

    /**
     * Pagination objects are returned directly, not as streams; the refund and payment lists below
     * use the same record type.
     */
    fun getTransactionRecords(): Pagination<TransactionRecord>

    fun getRefundRecords(): Pagination<TransactionRecord>  // 退款记录

    fun getPaymentRecords(): Pagination<TransactionRecord> // 支付记录

    fun fetchGoodsInfo(subjectFlag: String): Flowable<HfsResult<GoodsInfo>>

    fun fetchStudyBeanCount(userId: String): Flowable<HfsResult<Int>>

    fun fetchStudyBeanGoods(): Flowable<HfsResult<List<StudyBeanGoods>>>

    /**
     * goodsInfoId defaults to null, so the method can be called without arguments.
     */
    fun getPeriodPackageList(goodsInfoId: Int? = null): Flowable<HfsResult<PeriodPackageData>>

    /**
     * subject is nullable, while grade is required.
     */
    fun fetchTeachingPackagesBought(grade: Int, subject: Int?): Flowable<HfsResult<TeachingPackageBought>>

    fun fetchSubjects(): Flowable<HfsResult<List<SubjectEnum>>>

    fun fetchPaymentBrief(): Flowable<HfsResult<PaymentBrief>>

    fun clearCaches()

    fun cancelOrder(orderId: String): Flowable<HfsResult<Any>>
}
