/*
 * Backs the exchange order screen with three independent requests. Currency balances and the
 * address come through CreditManagerTask, and the exchange itself goes through CreditMallTask.
 * None waits on another, so the view may receive the currency and address callbacks in either
 * order. The balance and address loads only report success, while exchange reports both success
 * and failure.
 */
package com.allalix.hfs.credit.mall.presenter;

import com.allalix.hfs.credit.creditTask.task.CreditManagerTask;
import com.allalix.hfs.credit.mall.task.CreditMallTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.creditmall.entity.Address;
import com.allalix.yxrequest.creditmall.entity.CreditCurrencyInfo;
import com.allalix.yxrequest.creditmall.request.ExchangeReq;

public class OrderDetailPresenter implements CreditMallContract.OrderDetailPresenter {

    private CreditMallContract.OrderDetailView view;
    private CreditMallTask mallTask = new CreditMallTask();
    /**
     * A second task is needed because currency info and the address come from CreditManagerTask,
     * not the mall task.
     */
    private CreditManagerTask managerTask = new CreditManagerTask();

    public OrderDetailPresenter(CreditMallContract.OrderDetailView view) {
        this.view = view;
    }


    @Override
    public void loadCurrencyInfo() {
        view.addDisposable(managerTask.getCreditCurrencyInfo()
                .subscribeWith(new YxSubscriber<YxHttpResult<CreditCurrencyInfo>>() {
                    @Override
                    public void onResult(YxHttpResult<CreditCurrencyInfo> amtRulesYxHttpResult) {
                        if(amtRulesYxHttpResult.getCode()==0){
                            // Same mapping as the home screen: point, then the float study coin,
                            // then study points, in that order.
                            view.onGetCurrencyInfo(amtRulesYxHttpResult.getData().getPoint(),
                                    amtRulesYxHttpResult.getData().getStudyCoinFloat(),
                                    amtRulesYxHttpResult.getData().getStudyPoints());
                        }
                    }
                }));
    }

    @Override
    public void loadAddress() {
        view.addDisposable(managerTask.getAddress()
                .subscribeWith(new YxSubscriber<YxHttpResult<Address>>() {
                    @Override
                    public void onResult(YxHttpResult<Address> addressYxHttpResult) {
                        if(addressYxHttpResult.getCode()==0){
                            view.onGetAddressSucc(addressYxHttpResult.getData());
                        }
                    }
                }));
    }

    @Override
    public void exchange(ExchangeReq req) {
        // The raw YxHttpResult is used because only the code is read. Code 0 calls
        // exchangeSuccess, and any other code, for example 1 or -1, calls exchangeFail.
        view.addDisposable(mallTask.exchange(req)
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult yxHttpResult) {
                        if (yxHttpResult.getCode() == 0) {
                            view.exchangeSuccess();
                        } else {
                            view.exchangeFail();
                        }
                    }
                }));
    }
}
