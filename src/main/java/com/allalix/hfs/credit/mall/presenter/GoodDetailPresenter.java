/*
 * Requests one sold good's detail by id and hands it to the detail view when the result code is 0.
 * Any other code produces no view callback.
 */
package com.allalix.hfs.credit.mall.presenter;

import com.allalix.hfs.credit.mall.task.CreditMallTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.creditmall.entity.SoldGoodDetail;

public class GoodDetailPresenter implements CreditMallContract.GoodDetailPresenter {

    private CreditMallContract.GoodDetailView view;
    private CreditMallTask mallTask = new CreditMallTask();

    public GoodDetailPresenter(CreditMallContract.GoodDetailView view) {
        this.view = view;
    }

    @Override
    public void loadGoodDetail(String goodId) {
        // goodId is passed through unchanged, and the subscription goes to the view through
        // addDisposable rather than being kept here.
        view.addDisposable(mallTask.loadGoodDetail(goodId)
                .subscribeWith(new YxSubscriber<YxHttpResult<SoldGoodDetail>>() {
                    @Override
                    public void onResult(YxHttpResult<SoldGoodDetail> data) {
                        if (data.getCode()==0) {
                            view.onGetGoodDetail(data.getData());
                        }
                    }
                }));
    }
}
