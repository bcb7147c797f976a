/*
 * Fetches the user's credit tickets and shows them as function cards keyed by VirtualGoodCode. The
 * presenter builds its own PaymentsTask over payments, user-center and credit-mall services. Its
 * single load method streams the ticket map through YxResultChecker.checkResult() to the view.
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
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.payments.PaymentsService;
import com.allalix.yxrequest.userCenter.UserCenterService;

import java.util.Map;

public class FunctionPresenter extends BasePresenter implements
        PaymentContract.FunctionPresenter {

    private PaymentContract.FunctionView view;

    private PaymentsTask paymentsTask;

    public FunctionPresenter(PaymentContract.FunctionView view) {
        // Passes the view's RxManager to BasePresenter, so the view must be non-null here.
        super(view.getRxManager());
        this.view = view;
        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class),
                ServiceCreator.create(UserCenterService.class),
                ServiceCreator.create(CreditMallService.class));
    }

    @Override
    public void loadFunctionCards() {
        // Uses the no-argument checkResult, unlike CoinRecordsPresenter, which passes true. The
        // map inside the result goes straight to showFunctionCard, and the subscription is kept
        // through addDisposable.
        addDisposable(paymentsTask.getCreditTickets()
                .compose(YxResultChecker.checkResult())
                .subscribeWith(new YxSubscriber<YxHttpResult<Map<VirtualGoodCode,CreditTickets>>>() {
                    @Override
                    public void onSuccess(YxHttpResult<Map<VirtualGoodCode,CreditTickets>> result) {
                        view.showFunctionCard(result.getData());
                    }
                }));
    }
}
