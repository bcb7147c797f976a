/*
 * Gathers the payment, user-center and credit-mall requests behind one object. The services come
 * either from ServiceCreator in the no-argument constructor or from the caller, as the presenters
 * do. Every public method applies YxSchedulers.applySchedulers(), and most only forward one
 * service call. getCoupons also reorders the list and stores it via RedPacketImpl. cancelPayment
 * clears a coupon's used mark after a successful cancellation. Both of these side effects happen
 * only when the returned Flowable is subscribed.
 */
package com.allalix.hfs.mine.task;

import android.text.TextUtils;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.room.student.impl.RedPacketImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.payments.PaymentsService;
import com.allalix.yxrequest.payments.entity.ChargeRecords;
import com.allalix.yxrequest.payments.entity.CoinRecords;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.GoodList;
import com.allalix.yxrequest.payments.entity.LiveCardRecords;
import com.allalix.yxrequest.payments.entity.MemberCodeVerification;
import com.allalix.yxrequest.payments.entity.PayMentsStatus;
import com.allalix.yxrequest.payments.entity.PaymentCancle;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.entity.PointMails;
import com.allalix.yxrequest.payments.entity.PrepayParams;
import com.allalix.yxrequest.payments.entity.UseCoupon;
import com.allalix.yxrequest.payments.request.CouponReq;
import com.allalix.yxrequest.payments.request.MemberCodeReq;
import com.allalix.yxrequest.payments.request.VoSendCombinationPayReq;
import com.allalix.yxrequest.payments.request.VoSendPayReq;
import com.allalix.yxrequest.userCenter.UserCenterService;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentsTask {
    private PaymentsService paymentsService;
    private UserCenterService userCenterService;
    private CreditMallService creditMallService;

    /**
     * This constructor creates every service, including creditMallService, through ServiceCreator.
     */
    public PaymentsTask() {
        paymentsService = ServiceCreator.create(PaymentsService.class);
        userCenterService = ServiceCreator.create(UserCenterService.class);
        creditMallService = ServiceCreator.create(CreditMallService.class);
    }

    /**
     * The caller supplies the services. No null check is made, so a null service fails only when
     * one of its methods is first used.
     */
    public PaymentsTask(PaymentsService paymentsService, UserCenterService userCenterService, CreditMallService creditMallService) {
        this.paymentsService = paymentsService;
        this.userCenterService = userCenterService;
        this.creditMallService = creditMallService;
    }

    /**
     * 有效(可使用的)优惠券放list前面，
     * 无效/不可用(过期/已使用)的放在后面
     */
    public Flowable<List<Coupons>> getCoupons() {
        // flatMap replaces the server result with the sorted list, so subscribers get
        // List<Coupons> without the wrapper; the result's code is not inspected here.
        return this.paymentsService.getCoupons(1).flatMap(listYxHttpResult -> {
            return sortCoupons(listYxHttpResult);
        }).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Keeps server order within each group. Example: [A expired, B usable, C used] becomes [B, A,
     * C].
     */
    private Flowable<List<Coupons>> sortCoupons(YxHttpResult<List<Coupons>> listYxHttpResult) {
        return Flowable.just(listYxHttpResult).map(listYxHttpResult1 -> {
            List<Coupons> data = listYxHttpResult1.getData();
            // The raw list, which may be null, is saved before sorting, so RedPacketImpl receives
            // the server order and not the sorted result.
            RedPacketImpl.INSTANCE.saveCoupons(data);
            List<Coupons> result = new ArrayList<>();
            // A null or empty list yields an empty list, never null.
            if (data != null && data.size() > 0) {
                List<Coupons> valid = new ArrayList<Coupons>();
                List<Coupons> invalid = new ArrayList<Coupons>();
                for(int i = 0; i< data.size(); i++){
                    Coupons coupons = data.get(i);
                    // A coupon is usable only if it targets the current client type, its use
                    // status is 1, and its expire time is later than System.currentTimeMillis().
                    // Failing any one of these puts it in the invalid group.
                    if(coupons.isTargetValid(HfsApp.getInstance().isStudentClient()) &&
                            coupons.getUseStatus() == 1 &&
                            coupons.getExpireTime() > System.currentTimeMillis()
                      ){
                        valid.add(coupons);
                    }else{
                        invalid.add(coupons);
                    }
                }
                if(valid.size() > 0){
                    result.addAll(valid);
                }
                if(invalid.size() > 0){
                    result.addAll(invalid);
                }
            }
            return result;
        });
    }

    public Flowable<YxHttpResult<RePaymentInfo>> getRePaymentInfo() {
        return this.userCenterService.getPaymentInfo().compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<UseCoupon>> getUseCoupon(String couponId) {
        return this.paymentsService.useCoupon(new CouponReq(couponId)).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<MemberCodeVerification>> getMemberCodeVerification(String code) {
        return paymentsService.verifyMemberCode(new MemberCodeReq(code)).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<ChargeRecords>>> getChargeRecords() {
        return this.paymentsService.getChargeRecordsBySort(1).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<ChargeRecords>>> getChargeRecordsByPage(int goodId, int size, int page) {
        // The third argument is fixed at 1; good id, size and page come from the caller.
        return this.paymentsService.getChargeRecords(goodId, size, 1, page).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<ChargeRecords>>> getChargeRecordsRange(int from, int to) {
        // The -1, 20 and 1 are fixed; only the from and to values come from the caller.
        return this.paymentsService.getChargeRecordsByGood(-1, 20, 1, from, to).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<GoodList>> getGoodList() {
        return this.paymentsService.getGoodsList().compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<PaymentsResult>> pay(VoSendPayReq voSendPayReq) {
        return this.paymentsService.createPayment(voSendPayReq).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<PaymentsResult>> payCombination(VoSendCombinationPayReq voSendCombinationPayReq) {
        return this.paymentsService.createCombinationPayment(voSendCombinationPayReq).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<PaymentCancle>> cancelPayment(String orderNo) {
        // The map sits before applySchedulers, so the coupon reset runs before the result reaches
        // the subscriber.
        return this.paymentsService.cancelPayment(orderNo).map(result->{
            // Only code 0 counts as a successful cancellation. With code 0 the response must carry
            // data, because getData() is used without a check.
            if(result.getCode()==0 ){
                if(!TextUtils.isEmpty(result.getData().getCouponId())){
                    //取消成功时,如果返回了优惠券couponId,清除优惠券的使用状态
                    RedPacketImpl.INSTANCE.markUnused(result.getData().getCouponId());
                }
            }
            return result;
        }).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<CoinRecords>>> getCoinRecords() {
        return this.paymentsService.getStudyCoinRecords(1).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<Float>> getStudyCoinBalance() {
        // Returns the wrapped Float as received; XuebiPresenter forwards the whole result to its
        // view.
        return this.paymentsService.getStudyCoinBalance(1).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<RePaymentInfo>> getUserPaymentInfo() {
        return this.userCenterService.getPaymentInfoSummary().compose(YxSchedulers.applySchedulers());
    }

    /**
     * @param liveProductId 直播产品id
     */
    public Flowable<YxHttpResult<List<LiveCardRecords>>> getLiveCardRecords(String liveProductId) {
        return this.paymentsService.getLiveCardConsumingRecords(liveProductId).compose(YxSchedulers.applySchedulers());
    }

    /**
     * 获取学豆，学币的数量
     */
    public Flowable<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>> getCreditTickets() {
        // The map is keyed by VirtualGoodCode, and each entry holds that good's CreditTickets.
        return this.creditMallService.fetchTicketSummary().compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<PayMentsStatus>> getPaymentStatus(String orderId) {
        return this.paymentsService.getPaymentStatus(orderId).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<PrepayParams>> getPrepayParams(String orderNo, int orderType) {
        return this.paymentsService.getPrepayParams(orderNo, orderType).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<PointMails>> getPointMails() {
        return this.paymentsService.getPointMall().compose(YxSchedulers.applySchedulers());
    }
}
