/*
 * Backs an order screen with four independent requests: the course outline for a stage, available
 * coupons, debit cards and payment submission. Each request runs on the shared schedulers,
 * dismisses the view's progress when it terminates, and is registered with the view through
 * addDisposable, so the view controls its lifetime. Results reach the view only on success. A
 * failure produces no view callback here beyond the progress dismissal.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.lives.entity.CourseOutline;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.request.VoSendPayReq;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;

import java.util.List;

public class LiveOrderPresenter implements LiveContract.LiveOrderPresenter {

    private LiveContract.LiveOrderView orderView;
    private LiveTask task;

    public LiveOrderPresenter(LiveContract.LiveOrderView orderView) {
        this.orderView = orderView;
        task = new LiveTask();
    }

    @Override
    public void loadOrderCourseOutline(String liveStage) {
        orderView.addDisposable(task.getCourseOutline(liveStage)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> orderView.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<CourseOutline>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<CourseOutline>> result) {
                        if(result.isSuccess()){
                            orderView.showCourseOutline(result.getData());
                        }
                    }
                })
        );
    }

    @Override
    public void loadLiveCard() {
        // Requests the available coupons and, on success, delivers the list to
        // setMyReceivesCoupons.
        orderView.addDisposable(task.getAvailableCoupons()
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> orderView.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<Coupons>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<Coupons>> result) {
                        if(result.isSuccess()){
                            orderView.setMyReceivesCoupons(result.getData());
                        }
                    }
                })
        );
    }

    @Override
    public void submitPayOrder(VoSendPayReq payReq) {
        orderView.addDisposable(task.sendPayment(payReq)
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult(true))
                .doFinally(() -> orderView.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<PaymentsResult>>() {
            @Override
            public void onResult(YxHttpResult<PaymentsResult> paymentsResultYxHttpResult) {
                if(paymentsResultYxHttpResult.isSuccess()){
                    orderView.setPayOrder(paymentsResultYxHttpResult.getData());
                }
            }
        }));
    }

    @Override
    public void loadMyReceivedCoupons() {
        // Requests the user's debit cards and delivers them to onGetLiveCard. Success here is
        // judged by code 0 rather than isSuccess, after the same result check used for payments.
        orderView.addDisposable(task.getLiveCourseDebitCards()
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult(true))
                .doFinally(() -> orderView.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<LiveCourseDebitCard>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<LiveCourseDebitCard>> liveCourseDebitCardYxHttpResult) {
                        if(liveCourseDebitCardYxHttpResult.getCode() == 0) {
                            orderView.onGetLiveCard(liveCourseDebitCardYxHttpResult.getData());
                        }
                    }
                }));
    }
}
