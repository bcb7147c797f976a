/*
 * Drives the red-packet screen through three independent requests on one PaymentsTask: received
 * coupons, repayment info and member-code verification. Each call subscribes, registers the
 * subscription with addDisposable and forwards the outcome to its own view callback after a null
 * check on the view. Coupons arrive as a plain list with no YxResultChecker step. The other two
 * pass through checkResult: payment info with the true flag, and verification with the no-argument
 * form.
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
import com.allalix.yxrequest.payments.entity.MemberCodeVerification;
import com.allalix.yxrequest.userCenter.UserCenterService;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;

import java.util.List;

public class MyRedPacketPresenter extends BasePresenter implements
        PaymentContract.MyRedPacketPresenter {

    private PaymentContract.MyRedPacketView view;

    private PaymentsTask paymentsTask;

    public MyRedPacketPresenter(PaymentContract.MyRedPacketView view) {
        super(view.getRxManager());
        this.view = view;
        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class),
                ServiceCreator.create(UserCenterService.class),
                ServiceCreator.create(CreditMallService.class));
    }

    @Override
    public void loadReceivedCoupons() {
        // getCoupons emits List<Coupons> directly, so there is no result wrapper to unwrap, and
        // the onSuccess parameter is the list itself.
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
    public void loadPaymentInfo() {
        // Uses the same call and checker flag as GetPaymentInfoPresenter, so both views receive
        // the data the same way.
        addDisposable(paymentsTask.getRePaymentInfo()
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<RePaymentInfo>>() {
                    @Override
                    public void onSuccess(YxHttpResult<RePaymentInfo> result) {
                        if (view!=null){
                            view.onGetPaymentInfo(result.getData());
                        }
                    }
                }));

    }

    @Override
    public void verifyMemberCode(String code) {
        // The code is sent as given. The view receives only the verification data, not the
        // wrapper.
        addDisposable(paymentsTask.getMemberCodeVerification(code)
                .compose(YxResultChecker.checkResult())
                .subscribeWith(new YxSubscriber<YxHttpResult<MemberCodeVerification>>() {
                    @Override
                    public void onSuccess(YxHttpResult<MemberCodeVerification> result) {
                        if (view != null) {
                            view.onPostMemberCodeVerification(result.getData());
                        }
                    }
                }));
    }
}
