/*
 * Wraps CreditMallService calls into Flowables for the credit-mall presenters. Each method
 * forwards its arguments to one service endpoint and composes the result with
 * YxSchedulers.applySchedulers(), so callers only subscribe. The only state kept is the service
 * created at construction.
 */
package com.allalix.hfs.credit.mall.task;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.creditmall.entity.ExchangeRecord;
import com.allalix.yxrequest.creditmall.entity.LuckyDraw;
import com.allalix.yxrequest.creditmall.entity.LuckyDrawResult;
import com.allalix.yxrequest.creditmall.entity.SoldGood;
import com.allalix.yxrequest.creditmall.entity.SoldGoodDetail;
import com.allalix.yxrequest.creditmall.request.ExchangeReq;
import com.allalix.yxrequest.creditmall.request.LuckyDrawReq;

import io.reactivex.Flowable;

import java.util.List;

public class CreditMallTask {

    private CreditMallService service;

    /**
     * ServiceCreator.create is called once per task, and each presenter constructs its own task,
     * so each presenter gets its own service.
     */
    public CreditMallTask() {
        service = ServiceCreator.create(CreditMallService.class);
    }

    public Flowable<YxHttpResult<LuckyDraw>> loadLuckyDraw() {
        return service.fetchActivity().compose(YxSchedulers.applySchedulers());
    }

    /**
     * page and count go to fetchExchangeRecords as given. No range check is done here, so the
     * presenter's -1 and 0 reach the service.
     */
    public Flowable<YxHttpResult<List<ExchangeRecord>>> loadExchangeRecords(int page, int count) {
        return service.fetchExchangeRecords(page, count).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult> exchange(ExchangeReq req) {
        return service.exchangeSoldGood(req).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<SoldGood>>> loadGoodList(int start, int limit, int order) {

        return service.fetchSoldGoods(start, limit, order).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<SoldGood>>> loadRecommendedGoods(int limit) {
        return service.fetchRecommendedGoods(limit).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<SoldGoodDetail>> loadGoodDetail(String goodId) {
        return service.fetchSoldGoodDetail(goodId).compose(YxSchedulers.applySchedulers());
    }

    /**
     * The plain name is wrapped into a new LuckyDrawReq because drawLuckyDraw takes a request
     * object.
     */
    public Flowable<YxHttpResult<List<LuckyDrawResult>>> postLuckyDraw(String name) {
        LuckyDrawReq req = new LuckyDrawReq();
        req.setLuckyDraw(name);

        return service.drawLuckyDraw(req).compose(YxSchedulers.applySchedulers());
    }
}
