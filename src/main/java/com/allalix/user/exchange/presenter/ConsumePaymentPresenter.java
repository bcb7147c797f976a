/*
 * Drives the point-goods exchange by forwarding contract calls to a PaymentsTask and handing
 * successful results back to the view. Each call builds an RxJava chain that runs the reply
 * through YxResultChecker and subscribes with a YxSubscriber. It then registers the subscription
 * through the inherited addDisposable, which works with the RxManager passed up from the view in
 * the constructor. Failed replies reach neither onGetPointMail nor setPayOrder.
 */
package com.allalix.user.exchange.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.payments.PaymentsService;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.entity.PointMails;
import com.allalix.yxrequest.payments.request.VoSendPayReq;
import com.allalix.yxrequest.userCenter.UserCenterService;

import io.reactivex.disposables.Disposable;

public class ConsumePaymentPresenter extends BasePresenter implements ConsumePaymentContract.Presenter {

    private ConsumePaymentContract.View view;

    private PaymentsTask paymentsTask;

    /**
     * The view must be non-null, because its RxManager is read before anything else.
     */
    public ConsumePaymentPresenter(ConsumePaymentContract.View view) {
        super(view.getRxManager());
        this.view = view;
        // The task gets its payments, user-center and credit-mall services from ServiceCreator
        // once, so every request from this presenter shares them.
        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class), ServiceCreator.create(UserCenterService.class), ServiceCreator.create(CreditMallService.class));
    }

    @Override
    public void loadPointMails() {
        Disposable disposable = paymentsTask.getPointMails()
                .compose(YxResultChecker.<YxHttpResult<PointMails>>checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<PointMails>>() {
                    @Override
                    public void onResult(YxHttpResult<PointMails> pointMailsYxHttpResult) {
                        if (pointMailsYxHttpResult.isSuccess()) {
                            view.onGetPointMail(pointMailsYxHttpResult.getData().getPointGoods());
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void submitPayment(VoSendPayReq request) {
        Disposable disposable = paymentsTask.pay(request)
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.<YxHttpResult<PaymentsResult>>checkResult(true))
                .doFinally(
                        () -> view.dismissProgress()
                )
                .subscribeWith(new YxSubscriber<YxHttpResult<PaymentsResult>>() {
                    @Override
                    public void onResult(YxHttpResult<PaymentsResult> paymentsResult) {
                        if (paymentsResult.isSuccess()) {
                            view.setPayOrder(paymentsResult.getData());
                        }
                    }
                });
        addDisposable(disposable);
    }

}
