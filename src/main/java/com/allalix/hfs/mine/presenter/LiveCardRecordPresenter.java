/*
 * Loads the live-course card records for a given exam id and hands the list to the view. The exam
 * id is passed unchanged to PaymentsTask.getLiveCardRecords. The response goes through
 * YxResultChecker.checkResult() before its data reaches onGetLiveCardRecord.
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
import com.allalix.yxrequest.payments.entity.LiveCardRecords;
import com.allalix.yxrequest.userCenter.UserCenterService;

import java.util.List;

public class LiveCardRecordPresenter extends BasePresenter implements
        PaymentContract.LiveCardRecordPresenter {

    private PaymentContract.LiveCardRecordView view;
    private PaymentsTask paymentsTask;

    /**
     * Builds a PaymentsTask over payments, user-center and credit-mall services. Only
     * getLiveCardRecords is used here.
     */
    public LiveCardRecordPresenter(PaymentContract.LiveCardRecordView view) {
        super(view.getRxManager());
        this.view = view;
        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class),
                ServiceCreator.create(UserCenterService.class),
                ServiceCreator.create(CreditMallService.class));
    }

    @Override
    public void loadLiveCardRecords(String examId) {
        // Each call starts a new subscription and adds it through addDisposable. Calling it again
        // with another exam id does not cancel an earlier subscription in this class.
        addDisposable(paymentsTask.getLiveCardRecords(examId)
                .compose(YxResultChecker.checkResult())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<LiveCardRecords>>>() {
                    @Override
                    public void onSuccess(YxHttpResult<List<LiveCardRecords>> result) {
                        view.onGetLiveCardRecord(result.getData());
                    }
                }));
    }
}
