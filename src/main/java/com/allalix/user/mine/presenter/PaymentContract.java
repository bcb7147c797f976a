/*
 * Groups the view and presenter contracts for the payment screens: a paged order list with cancel,
 * coupon selection, recharge goods with member info, and score card activation. Each view extends
 * BaseView, whose getRxManager the presenters use to register their subscriptions. Each presenter
 * calls back into its matching view when a request delivers data.
 */
package com.allalix.user.mine.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.payments.entity.ChargeRecords;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.GoodList;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;

import java.util.List;

public interface PaymentContract {
    interface MyPayOrderView extends BaseView {
        /**
         * MyPayOrderPresenter passes clearingData as true only for page 0.
         */
        void onGetOrderList(boolean clearingData, List<ChargeRecords> orderList);

        void onDeletePayment();

        void showNoData(boolean isAllOrders);

        void onLoadComplete(boolean isFirstPage);
    }


    interface MyPayOrderPresenter {
        public void loadOrders(final int page, int pageSize, int orderStatus);

        public void cancelPayment(String outTradeNo);
    }

    interface ChoiceRedPacketView extends BaseView {
        void onGetMyReceivesCoupons(List<Coupons> coupons);
    }

    interface ChoiceRedPacketPresener {
        void loadCoupons();

    }
    interface ReChargeView extends BaseView {

        void onGetList(GoodList rooms);

        /**
         * pkgNo comes back unchanged from loadMemberInfo, so the view can match the info to the
         * package it asked about.
         */
        void onGetMemberInfo(YxHttpResult<RePaymentInfo> rePaymentInfoYxHttpResult, String pkgNo);
    }

    interface ReChargePresenter {

        void loadGoods();

        /**
         * 加载会员信息
         */
        void loadMemberInfo(String pkgNo);

        /**
         * 未购买辅导引导商品时，为会员商品附加对应的辅导商品
         */
        void applyMemberDiscount(int type, GoodList goodList);
    }

    interface ScoreCardView extends BaseView {
        void onActiveSuccess();
    }

    interface ScoreCardPresenter {
        void activateScoreCard(String cardNo);
    }
}
