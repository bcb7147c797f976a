/*
 * Declares the Retrofit endpoints for payments. Some calls list goods or page through transaction,
 * credit, study-bean and contract records. Three POSTs start a payment, a package exchange or a
 * period-package payment, and all three return PaymentData. Two calls then act on one payment
 * through the paymentId path segment: cancelPayment deletes it and getPaymentStatus reads its
 * state.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditRecordTotal
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExchangePayParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodListData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonProtocolList
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentStatusData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackagePayParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecordsData
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * createPayment posts to "./", which resolves against this base URL to the payments root itself.
 * All three query parameters of getCreditRecords are nullable, and Retrofit omits any that are
 * null. So getCreditRecords(null, null, null) requests credits/records with no query string.
 */
@BaseUrl("https://api.tutoring.example/v1/payments/")
interface PaymentsService {
    /*
    *   商品列表
    * */
    @GET("goods-list")
    fun getGoodsList(): Flowable<HfsResult<GoodListData>>

    /*
    *   交易记录
    * */
    @GET("transactions/records")
    fun getTransactionRecords(@Query("start") start: Int, @Query("limit") limit: Int): Flowable<HfsResult<TransactionRecordsData>>

    /*
    *   兑换课时包
    * */
    @POST("package-exchange")
    fun exchangePackage(@Body params: ExchangePayParams): Flowable<HfsResult<PaymentData>>

    /*
    *   支付
    * */
    @POST("./")
    fun createPayment(@Body params: PaymentParams): Flowable<HfsResult<PaymentData>>

    /*
    *     周期包支付
    * */
    @POST("package-plan")
    fun createPeriodPackagePayment(@Body params: PeriodPackagePayParams): Flowable<HfsResult<PaymentData>>

    /*
    *   积分记录
    * */
    @GET("credits/records")
    fun getCreditRecords(@Query("type") type: Int?, @Query("start") start: Int?, @Query("limit") limit: Int?): Flowable<HfsResult<CreditRecordTotal>>

    /*
    *   取消支付
    * */
    @DELETE("{paymentId}")
    fun cancelPayment(@Path("paymentId") paymentId: String): Flowable<HfsResult<Any>>

    /*
     *   获取课时包的信息
     * */
    @GET("periods/records/{id}")
    fun getPeriodRecordDetail(@Path("id") id: String, @Query("style") style: Int): Flowable<HfsResult<PeriodRecordDetail>>
    /*
     *   学习豆记录
     * */
    @GET("study-beans/records")
    fun getStudyBeanRecords(@Query("start") start: Int,@Query("limit") limit: Int): Flowable<HfsResult<TransactionRecordsData>>

    /**
     * Each subscription sends a fresh GET for this paymentId. Checking the status again means
     * subscribing again or repeating the Flowable.
     */
    @GET("{paymentId}/status")
    fun getPaymentStatus(@Path("paymentId") paymentId: String): Flowable<HfsResult<PaymentStatusData>>

    /**
     * limit defaults to 20 when called from Kotlin, so getLessonProtocolList(0) requests
     * contracts?start=0&limit=20.
     */
    @GET("contracts")
    fun getLessonProtocolList(@Query("start") start: Int, @Query("limit") limit: Int = 20): Flowable<HfsResult<LessonProtocolList>>
}
