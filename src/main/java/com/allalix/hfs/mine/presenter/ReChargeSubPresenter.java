/*
 * Backs the recharge screen: it loads the coupons available for a purchase and submits either a
 * single or a combination payment through PaymentsTask. Both payment paths run their response
 * through YxResultChecker.checkResult(true) and report to the same onPayment callback with the
 * full result wrapper. The view therefore cannot tell from the callback alone which path produced
 * the result. Coupons come as a plain list with no checker step.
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
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.request.VoSendCombinationPayReq;
import com.allalix.yxrequest.payments.request.VoSendPayReq;
import com.allalix.yxrequest.userCenter.UserCenterService;

import java.util.List;

public class ReChargeSubPresenter extends BasePresenter implements
        PaymentContract.ReChargeSubPresenter {

    private PaymentContract.ReChargeSubView view;

    private PaymentsTask paymentsTask;

    public ReChargeSubPresenter(PaymentContract.ReChargeSubView view) {
        super(view.getRxManager());
        this.view = view;
        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class),
                ServiceCreator.create(UserCenterService.class),
                ServiceCreator.create(CreditMallService.class));
    }

    @Override
    public void loadCoupons() {
        // Makes the same coupon request as MyRedPacketPresenter.loadReceivedCoupons and delivers
        // it to a callback of the same name on this view.
        addDisposable(paymentsTask.getCoupons()
                .subscribeWith(new YxSubscriber<List<Coupons>>() {
                    @Override
                    public void onSuccess(List<Coupons> yxHttpResult) {
                        if (view!=null){
                            view.onGetMyReceivesCoupons(yxHttpResult);
                        }
                    }
                }));
    }

    @Override
    public void pay(final VoSendPayReq voSendPayReq) {
        // The request object is passed to PaymentsTask unchanged, and the whole YxHttpResult, not
        // only its data, goes to onPayment.
        addDisposable(paymentsTask.pay(voSendPayReq)
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<PaymentsResult>>() {
                    @Override
                    public void onSuccess(YxHttpResult<PaymentsResult> result) {
                        view.onPayment(result);

                    }
                }));

    }

    @Override
    public void payCombination(VoSendCombinationPayReq voSendCombinationPayReq) {
        // Mirrors pay with a combination request. Each call adds a separate subscription through
        // addDisposable and ends in the same onPayment callback.
        addDisposable(paymentsTask.payCombination(voSendCombinationPayReq)
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<PaymentsResult>>() {
                    @Override
                    public void onSuccess(YxHttpResult<PaymentsResult> result) {
                        view.onPayment(result);

                    }
                }));
    }
}
