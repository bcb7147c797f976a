/*
 * Declares the payment endpoints as Retrofit methods; each returns a Flowable of YxHttpResult
 * around its payload and keeps no state, so every id and filter travels in the call. Path
 * constants are interface fields, thus implicitly static final, and those built by concatenation
 * stay compile-time constants the HTTP annotations accept. Braced segments are filled from @Path
 * arguments and @Query arguments are appended. Orders are created singly or in a batch, and later
 * calls such as prepay parameters, status polling and cancellation name the order by a String
 * paymentId in the path, a field PaymentsResult also carries.
 */
package com.allalix.yxrequest.payments;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.payments.entity.ChargeRecords;
import com.allalix.yxrequest.payments.entity.CoinRecords;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.CourseCoupons;
import com.allalix.yxrequest.payments.entity.FudaoGoodList;
import com.allalix.yxrequest.payments.entity.GoodList;
import com.allalix.yxrequest.payments.entity.LiveCardRecords;
import com.allalix.yxrequest.payments.entity.MemberCodeVerification;
import com.allalix.yxrequest.payments.entity.PayMentsStatus;
import com.allalix.yxrequest.payments.entity.PaymentCancle;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.entity.PointMails;
import com.allalix.yxrequest.payments.entity.PrepayParams;
import com.allalix.yxrequest.payments.entity.UseCoupon;
import com.allalix.yxrequest.payments.request.AddOrderNoteReq;
import com.allalix.yxrequest.payments.request.CouponGroupReq;
import com.allalix.yxrequest.payments.request.CouponReq;
import com.allalix.yxrequest.payments.request.MemberCodeReq;
import com.allalix.yxrequest.payments.request.VoSendCombinationPayReq;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

@BaseUrl(value = "https://service.example")
public interface PaymentsService {
    /**
     * Read by getCoupons, which sends deviceType as a query on every call.
     */
    String couponsReceivesPath = "/v2/payments/coupons/receives";

    /**
     * useCoupon POSTs a CouponReq here and gets a UseCoupon payload back.
     */
    String couponsUsesPath = "/v2/payments/coupons/uses";

    /**
     * verifyMemberCode POSTs a MemberCodeReq here and reads a MemberCodeVerification payload.
     */
    String memberCodeVerificationPath = "/v2/payments/member-code-verification";

    /**
     * Shared by getChargeRecords, getChargeRecordsByGood and getChargeRecordsBySort, which differ
     * only in the queries they add. Int queries are always sent, so getChargeRecords(0, 20, 1, 2)
     * asks for ?start=0&limit=20&sort=1&status=2, while getChargeRecordsBySort(1) sends sort=1
     * alone.
     */
    String chargeRecordsPath = "/v2/payments/charge-records";

    /**
     * getGoodsList GETs this path with no parameters and parses a GoodList.
     */
    String goodsListPath = "/v2/payments/goods-list";
    /**
     * 常用优惠券
     */
    String couponGroupsPath = "/v2/payments/couponGroups";

    /**
     * getFudaoGoods GETs this path with no parameters and parses a FudaoGoodList.
     */
    String fudaoGoodsPath = "/v2/payments/goods/fudao-goods";

    /**
     * createPayment POSTs a VoSendPayReq to this value with the trailing slash included.
     * paymentPath appends its placeholder right after that slash, so dropping it would yield
     * /v2/payments{paymentId}.
     */
    String paymentsPath = "/v2/payments/";
    /**
     * cancelPayment sends DELETE here, so cancelPayment("p1") targets /v2/payments/p1 and yields a
     * PaymentCancle payload.
     */
    String paymentPath = paymentsPath + "{paymentId}";

    /**
     * getStudyCoinRecords GETs this path with a sort query and parses a list of CoinRecords.
     */
    String studyCoinRecordsPath = "/v2/payments/study-coin-records";

    /**
     * getStudyCoinBalance reads a bare Float payload here; its isCoinFloat flag goes out as an int
     * query.
     */
    String studyCoinPath = "/v2/payments/study-coin";
    /**
     * 获取直播课时卡消费记录
     */
    String liveCardConsumingRecordsPath = "/v2/payments/live-course-debit-cards/{liveCourseDebitCardId}/consuming-records";

    String ticketsReceivesPath = "/v2/payments/tickets/receives";

    /**
     * updateOrderNote PUTs an AddOrderNoteReq body here, with transId filling the braced segment.
     */
    String chargeRecordNotesPath = "/v2/payments/charge-records/{transId}/notes";

    /**
     * 轮询支付状态
     */
    String thirdPartyPayStatusPath = "/v2/payments/{paymentId}/third-party-pay-status";

    /**
     * getPointMall GETs this path with no parameters and parses PointMails.
     */
    String pointMallPath = "/v2/payments/goods/point-mall";

    /**
     * getPrepayParams fills paymentId and adds deviceType, so getPrepayParams("p1", 0) requests
     * /v2/payments/p1/third-party-prepay-params?deviceType=0 and parses PrepayParams.
     */
    String thirdPartyPrepayParamsPath = "/v2/payments/{paymentId}/third-party-prepay-params";

    /**
     * 系统优惠券批量领取接口
     */
    String systemCouponsReceivesPath = "/v2/mapi/payments/coupons/system-coupons/receives";

    /**
     * 组合支付
     */
    String batchPurchasePath = "/v2/payments/batch-purchase";

    /**
     * 获取可支付商品列表
     */
    @GET(goodsListPath)
    Flowable<YxHttpResult<GoodList>> getGoodsList();

    /**
     * 用户优惠券列表
     *
     * @param deviceType
     */
    @GET(couponsReceivesPath)
    Flowable<YxHttpResult<List<Coupons>>> getCoupons(
            @Query("deviceType") int deviceType);

    /**
     * 获取用户购买记录
     *
     * @param start
     * @param limit
     * @param status 1:待付款; 2:已付款; 3:已关闭; 4:已取消; 5:已结束
     */
    @GET(chargeRecordsPath)
    Flowable<YxHttpResult<List<ChargeRecords>>> getChargeRecords(
            @Query("start") int start,
            @Query("limit") int limit,
            @Query("sort") int sort,
            @Query("status") int status);

    /**
     * 按商品类型获取用户购买记录
     */
    @GET(chargeRecordsPath)
    Flowable<YxHttpResult<List<ChargeRecords>>> getChargeRecordsByGood(
            @Query("start") int start,
            @Query("limit") int limit,
            @Query("sort") int sort,
            @Query("status") int status,
            @Query("good") int good);

    /**
     * 获取用户可用直播优惠券列表
     *
     * @param goodType 优惠的课程类型
     * @param goodId   优惠的课程id
     */
    @GET(couponGroupsPath)
    Flowable<YxHttpResult<List<CourseCoupons>>> getCourseCoupons(
            @Query("goodType") int goodType,
            @Query("goodId") String goodId);

    /**
     * 系统优惠券批量领取接口
     *
     * @param ids
     */
    @POST(systemCouponsReceivesPath)
    Flowable<YxHttpResult> receiveSystemCoupons(@Body CouponGroupReq ids);

    /**
     * 优惠券使用状态变更接口
     *
     * @param couponReq 0:撤销使用状态, 1:标记为使用
     */
    @POST(couponsUsesPath)
    Flowable<YxHttpResult<UseCoupon>> useCoupon(@Body CouponReq couponReq);

    /**
     * 检测会员码
     *
     * @param memberCodeReq
     */
    @POST(memberCodeVerificationPath)
    Flowable<YxHttpResult<MemberCodeVerification>> verifyMemberCode(@Body MemberCodeReq memberCodeReq);

    /**
     * 创建组合订单
     *
     * @param sendCombinaPayReq
     */
    @POST(batchPurchasePath)
    Flowable<YxHttpResult<PaymentsResult>> createCombinationPayment(@Body VoSendCombinationPayReq sendCombinaPayReq);

    /**
     * 创建订单
     *
     * @param voSendPayReq
     */
    @POST(paymentsPath)
    Flowable<YxHttpResult<PaymentsResult>> createPayment(@Body VoSendPayReq voSendPayReq);

    /**
     * 取消支付
     *
     * @param paymentId
     */
    @DELETE(paymentPath)
    Flowable<YxHttpResult<PaymentCancle>> cancelPayment(@Path("paymentId") String paymentId);

    /**
     * 获取调起支付的参数
     *
     * @param paymentId
     * @param deviceType 0:安卓 1:iOs 2:web
     */
    @GET(thirdPartyPrepayParamsPath)
    Flowable<YxHttpResult<PrepayParams>> getPrepayParams(@Path("paymentId") String paymentId,
                                                         @Query("deviceType") int deviceType);

    /**
     * 更新订单备注
     *
     * @param transId
     */
    @PUT(chargeRecordNotesPath)
    Flowable<YxHttpResult<UseCoupon>> updateOrderNote(@Path("transId") String transId,
                                                      @Body AddOrderNoteReq addOrderNoteReq);

    /**
     * 获取辅导课程
     */
    @GET(fudaoGoodsPath)
    Flowable<YxHttpResult<FudaoGoodList>> getFudaoGoods();


    /**
     * 获取用户购买记录
     *
     * @param sort 排序方式
     */
    @GET(chargeRecordsPath)
    Flowable<YxHttpResult<List<ChargeRecords>>> getChargeRecordsBySort(
            @Query("sort") int sort);

    /**
     * 直播课时卡消费记录
     *
     * @param liveCourseDebitCardId
     */
    @GET(liveCardConsumingRecordsPath)
    Flowable<YxHttpResult<List<LiveCardRecords>>> getLiveCardConsumingRecords(
            @Path("liveCourseDebitCardId") String liveCourseDebitCardId);

    /**
     * 获取积分商城数据
     */
    @GET(pointMallPath)
    Flowable<YxHttpResult<PointMails>> getPointMall();


    /**
     * 获取学习豆交易记录
     *
     * @param sort 排序方式
     */
    @GET(studyCoinRecordsPath)
    Flowable<YxHttpResult<List<CoinRecords>>> getStudyCoinRecords(
            @Query("sort") int sort);

    /**
     * 轮询获取支付状态
     *
     * @param paymentId
     */
    @GET(thirdPartyPayStatusPath)
    Flowable<YxHttpResult<PayMentsStatus>> getPaymentStatus(@Path("paymentId") String paymentId);

    /**
     * 获取学习豆数量
     *
     * @param isCoinFloat 是否获取精确到分的可用学习豆数量
     */
    @GET(studyCoinPath)
    Flowable<YxHttpResult<Float>> getStudyCoinBalance(@Query("isCoinFloat") int isCoinFloat);
}
