/*
 * Drives the course introduction screen: it loads single and combination course details, checks
 * for course conflicts, lists course coupons and submits a payment order. Each of these is one
 * LiveTask request registered with the view through addDisposable. The detail and conflict loads
 * clear both dismissProgress and the view's own showProgress flag in doFinally, while the payment
 * and coupon requests call only dismissProgress. Detail loads turn code -1 into a NoDataView error
 * state, the coupon load maps failure and an empty list alike to showNoRedPacket, and a payment
 * failure shows a toast.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.lives.entity.CombinationCourseDetail;
import com.allalix.yxrequest.lives.entity.CourseConflict;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.payments.entity.CourseCoupons;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import java.util.List;

public class LiveCourseIntroPresenter implements LiveContract.LiveCourseIntroPresenter {

    private LiveContract.LiveCourseIntroView view;
    private LiveTask liveTask;

    public LiveCourseIntroPresenter(LiveContract.LiveCourseIntroView view) {
        this.view = view;
        liveTask = new LiveTask();
    }

    @Override
    public void loadCourseDetail(String courseId) {
        view.addDisposable(liveTask.getCourseDetail(courseId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() ->{
                    view.dismissProgress();
                    view.showProgress(false);
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<CourseDetail>>(){
                    @Override
                    public void onResult(YxHttpResult<CourseDetail> result) {
                        if(result.isSuccess()){
                            view.showCourseDetail(result.getData());
                        } else if (result.getCode() == -1) {
                            new NoDataView().bind(view).showError();
                        }
                    }
                }));
    }

    @Override
    public void loadCourseConflict(String courseId) {
        // YxResultChecker.checkResult(true) sits between the scheduler transformer and doFinally,
        // so it sees each result before the subscriber does.
        view.addDisposable(liveTask.checkCourseConflict(courseId)
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult(true))
                .doFinally(() -> {
                    view.dismissProgress();
                    view.showProgress(false);
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<CourseConflict>>(){
                    @Override
                    public void onResult(YxHttpResult<CourseConflict> result) {
                        // Only successful data reaches setCourseConflict; other results are
                        // dropped without any view callback.
                        if (result.isSuccess()) {
                            view.setCourseConflict(result.getData());
                        }
                    }
                }));
    }

    @Override
    public void submitPayOrder(VoSendPayReq voSendPayReq) {
        view.addDisposable(liveTask.sendPayment(voSendPayReq)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() ->{
                    view.dismissProgress();
                }).subscribeWith(new YxSubscriber<YxHttpResult<PaymentsResult>>(){
                    @Override
                    public void onResult(YxHttpResult<PaymentsResult> result) {
                        // A failed order does not call setShiedPayOrder, and the toast uses
                        // view.context(), which BaseView provides.
                        if(result.isSuccess()){
                            view.setShiedPayOrder(result.getData());
                        }else{
                            ToastUtils.show(view.context(), "领取失败");
                        }
                    }
                })
        );
    }

    @Override
    public void loadRedPacketList(int type, String courseId) {
        view.addDisposable(liveTask.getCourseCoupons(type, courseId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() ->{
                    view.dismissProgress();
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<List<CourseCoupons>>>(){
                    @Override
                    public void onResult(YxHttpResult<List<CourseCoupons>> result) {
                        if(result.isSuccess()){
                            List<CourseCoupons> data = result.getData();
                            // ListUtils.isEmpty decides between the two callbacks, so an empty
                            // coupon list leads to showNoRedPacket rather than
                            // getRedPacketListSucc.
                            if(ListUtils.isEmpty(data)){
                                view.showNoRedPacket();
                            }else{
                                view.getRedPacketListSucc(data);
                            }
                        }else{
                            // A failed request is shown the same way as an empty coupon list.
                            view.showNoRedPacket();
                        }
                    }
                })
        );
    }

    @Override
    public void loadCombinationCourseDetail(String id) {
        view.addDisposable(liveTask.getCombinationCourseDetail(id)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() ->{
                    view.dismissProgress();
                    view.showProgress(false);
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<CombinationCourseDetail>>(){
                    @Override
                    public void onResult(YxHttpResult<CombinationCourseDetail> result) {
                        // This uses the same success and -1 handling as loadCourseDetail, but the
                        // data goes to showCombinationCourseDetail.
                        if(result.isSuccess()){
                            view.showCombinationCourseDetail(result.getData());
                        } else if (result.getCode() == -1) {
                            new NoDataView().bind(view).showError();
                        }
                    }
                }));
    }
}
