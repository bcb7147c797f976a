/*
 * Pairs each credit-mall screen's view callbacks with the presenter requests that feed them: a
 * presenter method starts a network load and, on a qualifying result, calls the matching view
 * method. Every view extends BaseView, through which presenters register their subscriptions with
 * addDisposable. The home and order-detail screens share the same currency callback shape.
 */
package com.allalix.hfs.credit.mall.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.creditmall.entity.Address;
import com.allalix.yxrequest.creditmall.entity.ExchangeRecord;
import com.allalix.yxrequest.creditmall.entity.LuckyDraw;
import com.allalix.yxrequest.creditmall.entity.LuckyDrawResult;
import com.allalix.yxrequest.creditmall.entity.SoldGood;
import com.allalix.yxrequest.creditmall.entity.SoldGoodDetail;
import com.allalix.yxrequest.creditmall.request.ExchangeReq;

import java.util.List;

public interface CreditMallContract {

    interface CreditMallHomeView extends BaseView {
        /**
         * Values arrive in this order: integral from the point field, coin from the float
         * study-coin field and creditPoint from the study-points field.
         */
        void onGetCurrencyInfo(int integral, float coin, int creditPoint);
    }

    interface CreditMallHomePresenter {
        void loadCurrencyInfo();
    }

    interface GoodListView extends BaseView {
        /**
         * refresh is true only when the load used start offset 0; for example, start 20 gives
         * false.
         */
        void onGetGoodList(boolean refresh, List<SoldGood> list);

        void onGetRecommonedGoodList(List<SoldGood> list);
    }

    interface GoodListPresenter {

        void loadGoodList(int start, int limit, int order);

        void loadRecommendedGoods(int limit);

    }

    /**
     * 宝箱
     */
    interface TreasureView extends BaseView {
        void onGetLuckyDraw(LuckyDraw activity);

        void onPostLuckDraw(List<LuckyDrawResult> data);

        /**
         * Called for any non-zero result code from postLuckyDraw that reaches the subscriber.
         */
        void onPostLuckDrawFaiure();
    }

    interface TreasurePresenter {
        void loadLuckyDraw();

        /**
         * name is sent as the luckyDraw field of the draw request.
         */
        void postLuckyDraw(String name);
    }

    interface CreditExchanceRecordView extends BaseView {
        void onGetExchangeRecordList(List<ExchangeRecord> list);
    }

    interface CreditExchanceRecordPresenter {
        void loadExchangeRecords();
    }

    /**
     * 兑换商品详情
     */
    interface GoodDetailView extends BaseView {
        void onGetGoodDetail(SoldGoodDetail good);
    }

    interface GoodDetailPresenter {
        void loadGoodDetail(String goodId);
    }

    /**
     * 兑换订单
     */
    interface OrderDetailView extends BaseView {
        void onGetCurrencyInfo(int integral, float coin, int creditPoint);

        void onGetAddressSucc(Address address);

        void exchangeSuccess();

        /**
         * Called for any non-zero code from exchange, with no reason passed.
         */
        void exchangeFail();
    }

    interface OrderDetailPresenter {
        void loadCurrencyInfo();

        void loadAddress();

        void exchange(ExchangeReq req);
    }
}
