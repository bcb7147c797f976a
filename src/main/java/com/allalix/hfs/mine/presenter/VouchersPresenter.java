/*
 * Redeems a coupon for the vouchers screen. The constructor builds a PaymentsTask from newly
 * created payment, user-center and credit-mall services. useCoupons sends the coupon id through
 * that task, runs the result check, hides the progress indicator and passes the returned data to
 * the view. The subscription is registered through addDisposable on the base presenter, which is
 * built with the view's RxManager.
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
import com.allalix.yxrequest.payments.entity.UseCoupon;
import com.allalix.yxrequest.userCenter.UserCenterService;

public class VouchersPresenter extends BasePresenter implements PaymentContract.VouchersPresenter {

    private PaymentContract.VouchersView view;
    private PaymentsTask paymentsTask;

    public VouchersPresenter(PaymentContract.VouchersView view) {
        super(view.getRxManager());
        this.view = view;

        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class),
                                        ServiceCreator.create(UserCenterService.class),
                                        ServiceCreator.create(CreditMallService.class));
    }

    @Override
    public void useCoupons(String couponId) {
        // doFinally runs on success, error or cancellation, so the progress indicator is dismissed
        // however the request ends. The result check is composed before it in the chain.
        addDisposable(paymentsTask.getUseCoupon(couponId)
                .compose(YxResultChecker.checkResult(true))
                .doFinally(view::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<UseCoupon>>() {

                    @Override
                    public void onSuccess(YxHttpResult<UseCoupon> result) {
                        if (view != null) {
                            // Only the payload goes to the view; the YxHttpResult wrapper is
                            // dropped here.
                            view.onUseCoupons(result.getData());
                        }
                    }
                }));
    }
}
