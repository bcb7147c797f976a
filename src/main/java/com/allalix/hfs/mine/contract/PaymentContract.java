/*
 * Declares paired presenter and view interfaces for the payment screens. Each presenter method
 * starts a load or an action, and the matching view, which extends BaseView, receives the outcome
 * through an on- or show- callback. Presenter implementations take their view in the constructor,
 * so each pair is wired once and results flow one way, from presenter to view. Some results appear
 * in more than one view, such as coupon lists and payment info.
 */
package com.allalix.hfs.mine.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.payments.entity.CoinRecords;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.LiveCardRecords;
import com.allalix.yxrequest.payments.entity.MemberCodeVerification;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.entity.UseCoupon;
import com.allalix.yxrequest.payments.request.VoSendCombinationPayReq;
import com.allalix.yxrequest.payments.request.VoSendPayReq;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;

import java.util.List;
import java.util.Map;

public interface PaymentContract {
     interface CoinRecordsPresenter {
        void loadCoinRecords();
    }
    interface CoinRecordsView extends BaseView {
        void onGetCoinRecords(List<CoinRecords> coinRecordses);
    }
     interface XuebiPresenter {
        void loadStudyCoin();
    }
    interface XuebiView extends BaseView {
        /**
         * Receives the whole YxHttpResult wrapper rather than only the unwrapped balance.
         */
        void onGetStudyCoin(YxHttpResult<Float> studyCoins);
    }

    interface ReChargeSubPresenter {
        void loadCoupons();
        /**
         * pay takes a VoSendPayReq for a single purchase, and payCombination takes a combination
         * request. Both report back through onPayment.
         */
        void pay(final VoSendPayReq voSendPayReq);
        void payCombination(VoSendCombinationPayReq voSendCombinationPayReq);
    }

    interface ReChargeSubView extends BaseView {
        void onGetMyReceivesCoupons(List<Coupons> myReceivesCoupons);
        /**
         * Gets the full result wrapper, not only its data, for either kind of payment.
         */
        void onPayment(YxHttpResult<PaymentsResult> payresult);
    }

    interface ChoiceRedPacketPresenter {
        void loadRedPackets();
    }
    interface ChoiceRedPacketView extends BaseView {
        void showRedPackets(List<Coupons> coupons);
    }
    interface LiveCardRecordPresenter {
        void loadLiveCardRecords(String examId);
    }
    interface LiveCardRecordView extends BaseView{
        void onGetLiveCardRecord(List<LiveCardRecords> liveCardRecords);

    }
    interface MyRedPacketPresenter {
        void loadReceivedCoupons();
        void loadPaymentInfo();
        void verifyMemberCode(String code);
    }
    /**
     * Serves three independent requests, received coupons, payment info and member-code
     * verification, each with its own callback.
     */
    interface MyRedPacketView extends BaseView{
        void onGetMyReceivesCoupons(List<Coupons> myReceivesCoupons);
        void onGetPaymentInfo(RePaymentInfo rePaymentInfo);
        void onPostMemberCodeVerification(MemberCodeVerification memberCodeVerification);

    }
    interface FunctionPresenter {
        void loadFunctionCards();

    }
    interface FunctionView extends BaseView{
        /**
         * Credit tickets arrive as a map keyed by VirtualGoodCode.
         */
        void showFunctionCard(Map<VirtualGoodCode, CreditTickets> map);
    }
    interface VouchersPresenter {
        void useCoupons(String couponsCode);

    }
    interface VouchersView extends BaseView{
        void onUseCoupons(UseCoupon useCoupon);
    }

    interface GetPaymentInfoPresenter{
        void loadPaymentInfo();

    }

    interface GetPaymentInfoView extends BaseView{
        void onGetPaymentInfo(RePaymentInfo rePaymentInfo);

    }



}
