/*
 * Loads the user's study-coin records over the network and hands them to the view. The constructor
 * builds a PaymentsTask from three services made by ServiceCreator. loadCoinRecords subscribes to
 * the task's coin-records stream and routes the result through YxResultChecker.checkResult(true)
 * before the data reaches the view.
 */
package com.allalix.hfs.mine.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.contract.PaymentContract;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.payments.PaymentsService;
import com.allalix.yxrequest.payments.entity.CoinRecords;
import com.allalix.yxrequest.userCenter.UserCenterService;

import java.util.List;

public class CoinRecordsPresenter extends BasePresenter implements
        PaymentContract.CoinRecordsPresenter {

    private PaymentContract.CoinRecordsView view;

    private PaymentsTask paymentsTask;

    public CoinRecordsPresenter(PaymentContract.CoinRecordsView view) {
        // Gives the view's RxManager to the base presenter, so the view must be non-null when
        // constructed.
        super(view.getRxManager());
        this.view = view;
        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class),
                ServiceCreator.create(UserCenterService.class),
                ServiceCreator.create(CreditMallService.class));
    }

    @Override
    public void loadCoinRecords() {
        // The subscription is registered with addDisposable. Only the unwrapped data, not the
        // wrapper, reaches onGetCoinRecords.
        addDisposable(paymentsTask.getCoinRecords()
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<List<CoinRecords>>>() {
                    @Override
                    public void onSuccess(YxHttpResult<List<CoinRecords>> result) {
                        view.onGetCoinRecords(result.getData());
                    }
                }));
    }
}
