/*
 * Requests the user's repayment info through PaymentsTask and delivers it to a GetPaymentInfoView.
 * The result first passes YxResultChecker.checkResult(true), then its data goes to
 * onGetPaymentInfo behind a null check on the view.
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
import com.allalix.yxrequest.userCenter.UserCenterService;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;

public class GetPaymentInfoPresenter extends BasePresenter implements
        PaymentContract.GetPaymentInfoPresenter {

    private PaymentContract.GetPaymentInfoView view;
    private PaymentsTask paymentsTask;

    /**
     * Each instance builds its own PaymentsTask from three ServiceCreator.create calls. The view's
     * RxManager goes to the base presenter.
     */
    public GetPaymentInfoPresenter(PaymentContract.GetPaymentInfoView view) {
        super(view.getRxManager());
        this.view = view;
        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class),
                ServiceCreator.create(UserCenterService.class),
                ServiceCreator.create(CreditMallService.class));
    }

    @Override
    public void loadPaymentInfo() {
        // Uses the same request and checker flag as MyRedPacketPresenter.loadPaymentInfo. The
        // subscription is kept through addDisposable.
        addDisposable(paymentsTask.getRePaymentInfo()
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<RePaymentInfo>>() {
                    @Override
                    public void onSuccess(YxHttpResult<RePaymentInfo> result) {
                        // Only the data field of the result is handed on, never the wrapper.
                        if (view!=null){
                            view.onGetPaymentInfo(result.getData());
                        }
                    }
                }));
    }
}
