/*
 * Pages through the user's charge records and cancels payments through PaymentsTask, reporting
 * outcomes to an order-list view. loadOrders maps the server result code to list delivery, an
 * empty state or an error screen, and signals load completion when the chain ends. cancelPayment
 * notifies the view only when the result reports success.
 */
package com.allalix.user.mine.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.payments.PaymentsService;
import com.allalix.yxrequest.payments.entity.ChargeRecords;
import com.allalix.yxrequest.payments.entity.PaymentCancle;
import com.allalix.yxrequest.userCenter.UserCenterService;

import java.util.List;

public class MyPayOrderPresenter extends BasePresenter implements PaymentContract.MyPayOrderPresenter {
    private PaymentContract.MyPayOrderView view;
    private PaymentsTask paymentsTask;

    public MyPayOrderPresenter(PaymentContract.MyPayOrderView view) {
        super(view.getRxManager());
        this.view = view;
        paymentsTask = new PaymentsTask(ServiceCreator.create(PaymentsService.class),
                ServiceCreator.create(UserCenterService.class),
                ServiceCreator.create(CreditMallService.class));
    }

    @Override
    public void loadOrders(final int page, int pageSize, int orderStatus) {
        // Page 0 counts as the first page. For page 0, onLoadComplete and onGetOrderList receive
        // true; for any other page, such as page 2, both receive false.
        addDisposable(paymentsTask.getChargeRecordsByPage(page, pageSize, orderStatus)
                .doFinally(() -> {
                    view.onLoadComplete(page == 0);
                })
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<List<ChargeRecords>>>() {
                    @Override
                    public void onData(YxHttpResult<List<ChargeRecords>> chargeRecordsYxHttpResult) {
                        if (chargeRecordsYxHttpResult.getCode() == 0) {
                            view.onGetOrderList(page == 0, chargeRecordsYxHttpResult.getData());
                        } else if (chargeRecordsYxHttpResult.getCode() == 1) {
                            if (page == 0) {
                                view.showNoData(true);
                            } else {
                                view.onGetOrderList(false, chargeRecordsYxHttpResult.getData());
                            }
                        } else if (chargeRecordsYxHttpResult.getCode() == -1) {
                            new NoDataView(view).showError();
                        }
                    }
                }));

    }


    @Override
    public void cancelPayment(String outTradeNo) {
        addDisposable(paymentsTask.cancelPayment(outTradeNo)
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<PaymentCancle>>() {
                    @Override
                    public void onData(YxHttpResult<PaymentCancle> result) {
                        // A result that is not a success gives the view no callback here.
                        if (result.isSuccess()) {
                            view.onDeletePayment();
                        }
                    }
                }));
    }
}
