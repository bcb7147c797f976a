/*
 * Loads the study coin balance for its view. The constructor builds a PaymentsTask from newly
 * created services, and loadStudyCoin subscribes to the balance request and hands the result to
 * the view. The subscription is registered with addDisposable.
 */
package com.allalix.hfs.mine.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.contract.PaymentContract;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.payments.PaymentsService;
import com.allalix.yxrequest.userCenter.UserCenterService;

public class XuebiPresenter extends BasePresenter implements PaymentContract.XuebiPresenter {

    private PaymentContract.XuebiView view;
    private PaymentsTask paymentsTask;

    public XuebiPresenter(PaymentContract.XuebiView view) {
        super(view.getRxManager());
        this.view = view;

        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class),
                                        ServiceCreator.create(UserCenterService.class),
                                        ServiceCreator.create(CreditMallService.class));
    }

    @Override
    public void loadStudyCoin() {
        // Unlike the voucher flow, no result check or progress handling is composed in.
        addDisposable(paymentsTask.getStudyCoinBalance().subscribeWith(new YxSubscriber<YxHttpResult<Float>>() {
            @Override
            public void onSuccess(YxHttpResult<Float> result) {
                // The whole YxHttpResult goes to the view, not just the Float, so the view decides
                // how to treat a failed result.
                view.onGetStudyCoin(result);
            }
        }));
    }
}
