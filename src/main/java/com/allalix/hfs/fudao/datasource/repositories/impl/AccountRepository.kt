/*
 * Implements the account data source by passing each call to the remote payment, period-package,
 * user-center and appointment services, and reshaping their HfsResult envelopes where needed. Four
 * SimpleCache objects each reduce a zero-offset, zero-limit record request to a single Int through
 * a mapping closure. Payment submission builds request bodies from goods data plus the device IP.
 * Record listings are returned as Pagination objects that page by 20. The mutable pendingPayment
 * flag and the birthday field of the injected UserInfoCache are the only other state this class
 * reads or writes.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.AppointmentService
import com.allalix.hfs.fudao.datasource.channel.api_v1.PaymentsService
import com.allalix.hfs.fudao.datasource.channel.api_v1.PeriodPackageService
import com.allalix.hfs.fudao.datasource.channel.api_v1.UserCenterService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditRecordTotal
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExchangeGoodsRelInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExchangePayParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FeeGoods
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodListData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeAppointment
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackageDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayThrough
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentBrief
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackageData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackagePayParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordStyle
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyBeanGoods
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeachingPackageBought
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionStatus
import com.allalix.hfs.fudao.datasource.channel.api_v2.PaymentsV2Service
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.filterLoadMore
import com.allalix.hfs.fudao.datasource.mapSuccessOr
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.mvp.models.SimpleCache
import com.allalix.fudao.util.NetworkUtils
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.hfs.fudao.widget.calendar.toYearMonthDay

import io.reactivex.Flowable
import io.reactivex.functions.Function

import java.util.Date

/**
 * Every dependency defaults to an instance taken from the kodein container, so constructing with
 * no arguments uses those instances, while callers may pass their own.
 */
internal class AccountRepository(
    private val userInfoCache: UserInfoCache = kodein.instance(),
    internal val paymentsService: PaymentsService = kodein.instance(),
    internal val paymentsV2Service: PaymentsV2Service = kodein.instance(),
    internal val periodService: PeriodPackageService = kodein.instance(),
    private val userCenterService: UserCenterService = kodein.instance(),
    private val appointmentService: AppointmentService = kodein.instance()
) : AccountDataSource {

    /**
     * Requests bean records with offset and limit both 0 and maps the envelope to an Int through
     * the closure, with 0 passed to mapSuccessOr as the fallback value.
     */
    private val doudouNumberCache = object : SimpleCache<HfsResult<Int>>() {
        override fun updateData(): Flowable<HfsResult<Int>>
                = paymentsService.getStudyBeanRecords(0, 0).mapSuccessOr(0, block = AccountRepositoryDoudouNumberCacheUpdateDataClosure1x1)
    }

    /**
     * Built the same way as the bean cache but from transaction records; getCreditCache exposes it
     * under that name.
     */
    private val tuitionBalanceCache = object : SimpleCache<HfsResult<Int>>() {
        override fun updateData(): Flowable<HfsResult<Int>>
                = paymentsService.getTransactionRecords(0, 0).mapSuccessOr(0, block = AccountRepositoryTuitionBalanceCacheUpdateDataClosure1x1)
    }

    /**
     * The V2 period records first go through the same conversion closure used by
     * fetchPeriodRecords and getRefundRecords, and are then reduced to an Int by a closure
     * different from the one totalPeriodCache uses.
     */
    private val periodBalanceCache = object : SimpleCache<HfsResult<Int>>() {
        override fun updateData(): Flowable<HfsResult<Int>>
                = paymentsV2Service.fetchPeriodRecords(0, 0)
                    .map(AccountRepositoryPeriodBalanceCacheUpdateDataClosure1x1).mapSuccessOr(0, block = AccountRepositoryPeriodBalanceCacheUpdateDataClosure1x2)
    }

    /**
     * Shares its request and conversion with periodBalanceCache and differs only in the final
     * closure, so refreshing both caches issues two identical requests.
     */
    private val totalPeriodCache = object : SimpleCache<HfsResult<Int>>() {
        override fun updateData(): Flowable<HfsResult<Int>>
                = paymentsV2Service.fetchPeriodRecords(0, 0).map(AccountRepositoryPeriodBalanceCacheUpdateDataClosure1x1).mapSuccessOr(0, block = AccountRepositoryTotalPeriodCacheUpdateDataClosure1x2)
    }

    /**
     * Starts as true; only setPendingPayment changes it, and hasPendingPayment reports it.
     */
    private var pendingPayment = true

    override fun fetchFeeGoods(): Flowable<HfsResult<FeeGoods>> {
        // An empty FeeGoods() is the fallback given to mapSuccessOr.
        return paymentsService.getGoodsList().mapSuccessOr(FeeGoods(), block = AccountRepositoryGetFeeClosure)
    }

    override fun submitFeeGoodsPayment(feeGoods: FeeGoods,
                                       payThrough: PayThrough,
                                       deviceType: DeviceType,
                                       amount: Int,
                                       analysesBillId: String): Flowable<HfsResult<PaymentData>> {
        // copies is the paid amount divided by the unit price, so amount must be in the same unit
        // as feeGoods.price; with Int values, 250 over 100 gives 2 and the remainder is dropped.
        // The IP falls back to an empty string when NetworkUtils returns null.
        val body = PaymentParams(
            goodsType = GoodsType.FEE,
            goodsNo = feeGoods.no,
            copies = amount / feeGoods.price,
            payThrough = payThrough,
            deviceType = deviceType,
            analysesBillId = analysesBillId,
            ip = NetworkUtils.getIpAddress(true) ?: ""
        )
        return paymentsService.createPayment(body).onSuccess()
    }

    override fun submitGoodsPayment(
        goodsInfo: GoodsInfo,
        amount: Int,
        payThrough: PayThrough,
        deviceType: DeviceType
    ): Flowable<HfsResult<PaymentData>> {
        // Branch order matters: period-record goods are tested first and use packagePlanId as the
        // exchange order id, so they would otherwise fall into the package-plan branch; goods with
        // no plan id fall through to a plain payment.
        when {
            goodsInfo.from == GoodsInfo.GoodsFrom.FROM_PEROD_RECORD -> {
                // The !! on packagePlanId throws NullPointerException when period-record goods
                // carry no plan id.
                return paymentsService.exchangePackage(
                    ExchangePayParams(
                        payThrough = payThrough,
                        deviceType = deviceType,
                        ip = NetworkUtils.getIpAddress(true) ?: "",
                        exchangeOrderId = goodsInfo.packagePlanId!!
                    )
                ).onSuccess()
            }
            goodsInfo.packagePlanId != null -> {
                // Here amount is sent as the goods money, not as a number of copies.
                val info = ExchangeGoodsRelInfo(
                    package_plan_id = goodsInfo.packagePlanId!!,
                    package_ids = goodsInfo.getPackageIds(),
                    goodsMoney = amount
                )
                return paymentsService.createPeriodPackagePayment(
                    PeriodPackagePayParams(
                        payThrough = payThrough,
                        deviceType = deviceType,
                        ip = NetworkUtils.getIpAddress(true) ?: "",
                        needExchangeGoodsRelInfo = info
                    )
                ).onSuccess()
            }
            else -> {
                // Unlike submitFeeGoodsPayment, amount is passed straight through as copies;
                // pendingRecordId ties the payment to an existing pending order when one is set.
                val body = PaymentParams(
                    goodsType = goodsInfo.goodsType,
                    goodsNo = goodsInfo.goodsNo,
                    copies = amount,
                    payThrough = payThrough,
                    deviceType = deviceType,
                    pendingOrderId = goodsInfo.pendingRecordId,
                    ip = NetworkUtils.getIpAddress(true) ?: ""
                )
                return paymentsService.createPayment(body).onSuccess()
            }
        }
    }

    override fun fetchTransactionStatus(paymentId: String): Flowable<HfsResult<TransactionStatus>> {
        // Keeps the response code and message but replaces the payload with just its status, which
        // is null when data is null.
        return paymentsService.getPaymentStatus(paymentId).map {
            HfsResult(it.code, it.msg, it.data?.status)
        }
    }

    override fun cancelOrder(paymentId: String): Flowable<HfsResult<Any>> {
        return paymentsService.cancelPayment(paymentId).onSuccess(false, AccountRepositoryCancelPaymentClosure)
    }

    override fun getTransactionRecords(): Pagination<TransactionRecord> {
        // nextPage loads each window of offset and size, passes it through filterLoadMore, and
        // turns missing data or records into an empty list; 20 is the page size.
        return object : Pagination<TransactionRecord>(20) {
            override fun nextPage(offset: Int, size: Int): Flowable<List<TransactionRecord>> {
                return paymentsService.getTransactionRecords(offset, size).filterLoadMore().map {
                    it.data?.records.orEmpty()
                }
            }
        }
    }

    override fun getPaymentRecords(): Pagination<TransactionRecord> {
        return object : Pagination<TransactionRecord>(20) {
            override fun nextPage(offset: Int, size: Int): Flowable<List<TransactionRecord>> {
                // Uses the same bean-record endpoint as doudouNumberCache, here with real paging
                // values.
                return paymentsService.getStudyBeanRecords(offset, size).filterLoadMore().map { it.data?.records.orEmpty() }
            }
        }
    }

    override fun getRefundRecords(): Pagination<TransactionRecord> {
        return object : Pagination<TransactionRecord>(20) {
            override fun nextPage(offset: Int, size: Int): Flowable<List<TransactionRecord>> {
                // Refund entries come from the V2 period records, converted by the same closure as
                // the period caches before filterLoadMore and the records lookup.
                val converted = paymentsV2Service.fetchPeriodRecords(offset, size).map(AccountRepositoryPeriodBalanceCacheUpdateDataClosure1x1)
                return converted.filterLoadMore().map {
                    it.data?.records.orEmpty()
                }
            }
        }
    }

    override fun fetchPeriodRecordDetail(recordId: String, style: PeriodRecordStyle): Flowable<HfsResult<PeriodRecordDetail>> {
        return paymentsService.getPeriodRecordDetail(recordId, style.value).onSuccess(false, AccountRepositoryGetPeriodDetailClosure)
    }

    override fun getPeriodPackageList(planId: Int?): Flowable<HfsResult<PeriodPackageData>> {
        // flatMap is used because a successful goods list leads to a second request for package
        // plans.
        return paymentsService.getGoodsList().flatMap { mapToPeriodPackages(it, planId) }
    }

    // The package plans are only loaded when the goods list has a first fee, standard and teaching package entry
    private fun AccountRepository.mapToPeriodPackages(result: HfsResult<GoodListData>, planId: Int?): Flowable<HfsResult<PeriodPackageData>> {
        // Missing entries produce a result with code -2, an empty PeriodPackageData and a message
        // naming the first missing field; the fee entry is checked before the standard entry, and
        // the standard entry before the teaching entry.
        return if (result.success) {
            val illegalDataResult = HfsResult(-2, "", PeriodPackageData())
            var packageId = result.data?.fee?.get(0)?.no
            if (packageId == null) {
                illegalDataResult.msg = "Illegal API data: fee is null!"
                return Flowable.just(illegalDataResult)
            } else {
                packageId = result.data?.standardClassPackage?.get(0)?.no
                if (packageId == null) {
                    illegalDataResult.msg = "Illegal API data: standardClassPackage is null!"
                    return Flowable.just(illegalDataResult)
                } else {
                    packageId = result.data?.teachingClassPackage?.get(0)?.no
                    if (packageId == null) {
                        illegalDataResult.msg = "Illegal API data: teachingClassPackage is null!"
                        return Flowable.just(illegalDataResult)
                    } else {
                        // The three ids are read again into non-null locals for the closure; the
                        // checks above already ensure they exist, so the elvis throws do not fire
                        // on that path.
                        val aid = result.data?.fee?.get(0)?.no
                            ?: throw NullPointerException("Illegal API data: fee is null!")
                        val said = result.data?.standardClassPackage?.get(0)?.no
                            ?: throw NullPointerException("Illegal API data: standardClassPackage is null!")
                        val tdaid = result.data?.teachingClassPackage?.get(0)?.no
                            ?: throw NullPointerException("Illegal API data: teachingClassPackage is null!")
                        // planId is passed on unchanged and may be null; the closure combines the
                        // plans with the three goods numbers.
                        periodService.getAvailPackagePlans(planId).onSuccess(
                            mapper = AccountRepositoryGetPeriodPackageListClosure1x1(aid, said, tdaid)
                        )
                    }
                }
            }
        } else {
            // A failed goods list keeps its code and message but carries an empty
            // PeriodPackageData.
            Flowable.just(HfsResult(result.code, result.msg, PeriodPackageData()))
        }
    }

    override fun fetchGoodsInfo(pendingOrderId: String): Flowable<HfsResult<GoodsInfo>> {
        // The fallback GoodsInfo is a fixed FEE entry that still carries pendingOrderId, and the
        // success closure also receives the order id.
        return periodService.getPendingOrder(pendingOrderId).mapSuccessOr(
            GoodsInfo("示例辅导课时升级", "0课时", 1001, null, null, 0, null, null, GoodsType.FEE, null, pendingOrderId),
            block = AccountRepositoryGetGoodsInfoClosure(pendingOrderId)
        )
    }

    override fun fetchPeriodRecords(): Flowable<HfsResult<PeriodRecordsData>> {
        return paymentsV2Service.fetchPeriodRecords(0, 0).map(AccountRepositoryPeriodBalanceCacheUpdateDataClosure1x1)
    }

    override fun getDoudouNumberCache(): SimpleCache<HfsResult<Int>> = doudouNumberCache

    override fun getCreditCache(): SimpleCache<HfsResult<Int>> = tuitionBalanceCache

    override fun getPeriodBalanceCache(): SimpleCache<HfsResult<Int>> = periodBalanceCache

    override fun getTotalPeriodCache(): SimpleCache<HfsResult<Int>> = totalPeriodCache

    /**
     * It is not an override, so only code holding the concrete AccountRepository can call it.
     */
    fun setPendingPayment(pending: Boolean) {
        pendingPayment = pending
    }

    override fun hasPendingPayment(): Boolean = pendingPayment

    override fun fetchStudyBeanCount(uuid: String): Flowable<HfsResult<Int>> {
        // uuid is not used; the daily-bean request takes no argument, and 0 is the fallback.
        return userCenterService.receiveDailyBeans().mapSuccessOr(0, block = AccountRepositoryGetDailyDoudouClosure)
    }

    override fun fetchStudyBeanGoods(): Flowable<HfsResult<List<StudyBeanGoods>>> {
        return paymentsService.getGoodsList().mapSuccessOr(emptyList(), block = AccountRepositoryGetDoudouPlansClosure)
    }

    override fun setCalendarDay(username: String, yearMonthDay: YearMonthDay) {
        // username is ignored; the day is written to the shared userInfoCache.birthday.
        userInfoCache.birthday = yearMonthDay
    }

    override fun isOrderPaid(username: String): Boolean {
        // Returns true only when the stored day equals today's date built from Date(), whatever
        // username is passed.
        return userInfoCache.birthday == Date().toYearMonthDay()
    }

    override fun clearCaches() {
        // Only the bean and credit caches are cleared; the two period caches keep their data.
        getDoudouNumberCache().clearCache()
        getCreditCache().clearCache()
    }

    override fun fetchPaymentBrief(): Flowable<HfsResult<PaymentBrief>> {
        return paymentsV2Service.fetchAssetsBrief().onSuccess()
    }

    override fun fetchCreditRecordTotal(
        recordType: Int?,
        offset: Int?,
        limit: Int?
    ): Flowable<HfsResult<CreditRecordTotal>> {
        // The nullable filter and paging arguments are passed on unchanged.
        return paymentsService.getCreditRecords(recordType, offset, limit).onSuccess()
    }

    override fun fetchPackageDetail(packagePlanId: String, teachingPackageId: String): Flowable<HfsResult<PackageDetail>> {
        // Returned as the service gives it, without onSuccess or mapping.
        return periodService.getPackageDetail(packagePlanId, teachingPackageId)
    }

    override fun fetchSubjects(): Flowable<HfsResult<List<SubjectEnum>>> {
        return periodService.getPackageSubjects()
    }

    override fun fetchTeachingPackagesBought(packageType: Int, planId: Int?)
            : Flowable<HfsResult<TeachingPackageBought>> {
        return periodService.getTeachingPackages(packageType, planId)
    }

    override fun fetchRecords(name: String, phone: String, timeSlot: Int, duration: Int): Flowable<HfsResult<Any>> {
        // timeSlot is sent in the grade field and duration in the subject field of
        // HomeAppointment.
        return appointmentService.createHomeAppointment(HomeAppointment(name = name, phone = phone, grade = timeSlot, subject = duration))
    }

}
