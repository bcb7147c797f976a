/*
 * Loads the user's coupons for a red-packet selection screen and hands them to its view. The
 * constructor builds a PaymentsTask from three created services. The subscription is registered
 * through the view's Rx manager, so it is disposed along with the view's other subscriptions.
 */
package com.allalix.user.mine.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.payments.PaymentsService;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.userCenter.UserCenterService;

import java.util.List;

public class ChoiceRedPacketPresener extends BasePresenter implements PaymentContract.ChoiceRedPacketPresener {
    private PaymentContract.ChoiceRedPacketView view;
    private PaymentsTask paymentsTask;

    public ChoiceRedPacketPresener(PaymentContract.ChoiceRedPacketView view) {
        super(view.getRxManager());
        this.view = view;
        // PaymentsTask takes the payments, user-center and credit-mall services, in that order.
        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class),
                ServiceCreator.create(UserCenterService.class),
                ServiceCreator.create(CreditMallService.class));
    }

    @Override
    public void loadCoupons() {
        addDisposable(paymentsTask.getCoupons().subscribeWith(new YxSubscriber<List<Coupons>>() {
            @Override
            public void onData(List<Coupons> coupons) {
                // The view is checked before delivery, so a null view simply drops the coupon
                // list.
                if (view != null) {
                    view.onGetMyReceivesCoupons(coupons);
                }
            }
        }));
    }
}
