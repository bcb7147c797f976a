/*
 * Fetches the credit currency balances on each loadCurrencyInfo call and passes the three values
 * to the home view when the result code is 0. Other codes leave the view untouched.
 */
package com.allalix.hfs.credit.mall.presenter;

import com.allalix.hfs.credit.creditTask.task.CreditManagerTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.creditmall.entity.CreditCurrencyInfo;

public class CreditMallHomePresenter implements CreditMallContract.CreditMallHomePresenter {

    private CreditMallContract.CreditMallHomeView view;

    /**
     * Created with the presenter, so each presenter instance owns its own task.
     */
    private CreditManagerTask managerTask = new CreditManagerTask();

    public CreditMallHomePresenter(CreditMallContract.CreditMallHomeView view) {
        this.view = view ;
    }


    @Override
    public void loadCurrencyInfo() {
        view.addDisposable(managerTask.getCreditCurrencyInfo()
                .subscribeWith(new YxSubscriber<YxHttpResult<CreditCurrencyInfo>>() {
                    @Override
                    public void onResult(YxHttpResult<CreditCurrencyInfo> amtRulesYxHttpResult) {
                        if(amtRulesYxHttpResult.getCode()==0){
                            // Reads getData() three times from the same result. integral takes
                            // getPoint, coin takes getStudyCoinFloat and creditPoint takes
                            // getStudyPoints, matching the view's parameter order.
                            view.onGetCurrencyInfo(amtRulesYxHttpResult.getData().getPoint(),
                                    amtRulesYxHttpResult.getData().getStudyCoinFloat(),
                                    amtRulesYxHttpResult.getData().getStudyPoints());
                        }
                    }
                }));
    }
}
