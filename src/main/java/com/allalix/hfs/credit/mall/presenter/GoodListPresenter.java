/*
 * Serves the good list screen with two independent loads: a paged, ordered good list and a
 * recommended-goods list. Both go through the same CreditMallTask and register their subscriptions
 * with the view.
 */
package com.allalix.hfs.credit.mall.presenter;

import com.allalix.hfs.credit.mall.task.CreditMallTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.creditmall.entity.SoldGood;

import java.util.List;

public class GoodListPresenter implements CreditMallContract.GoodListPresenter {

    private CreditMallContract.GoodListView view;
    private CreditMallTask mallTask = new CreditMallTask();


    public GoodListPresenter(CreditMallContract.GoodListView view) {
        this.view = view;
    }


    @Override
    public void loadGoodList(final int start, int limit, int order) {
        view.addDisposable(mallTask.loadGoodList(start, limit, order)
                .subscribeWith(new YxSubscriber<YxHttpResult<List<SoldGood>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<SoldGood>> data) {
                        // This load checks isSuccess(), while the recommended load checks for code
                        // 0. The view gets refresh=true for start 0 and false for, say, start 20.
                        if (data.isSuccess()) {
                            view.onGetGoodList(start == 0, data.getData());
                        }
                    }
                }));
    }

    @Override
    public void loadRecommendedGoods(int limit) {
        view.addDisposable(mallTask.loadRecommendedGoods(limit)
                .subscribeWith(new YxSubscriber<YxHttpResult<List<SoldGood>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<SoldGood>> data) {
                        if (data.getCode() == 0) {
                            view.onGetRecommonedGoodList(data.getData());
                        }
                    }
                }));
    }
}
