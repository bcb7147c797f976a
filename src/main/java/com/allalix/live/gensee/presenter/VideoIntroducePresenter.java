/*
 * Backs a video introduction screen with three requests: course detail by video id, payment
 * submission, and the red-packet coupon list for a course and stage. Each runs on the shared
 * schedulers and is registered with the view through addDisposable. The payment and red-packet
 * requests also dismiss progress when they end. Failures are handled per request: a detail failure
 * gets no callback, a payment failure shows a toast, and a red-packet failure falls back to the
 * no-packet state.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.lives.entity.CourseDetail;
import com.allalix.yxrequest.payments.entity.CourseCoupons;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.payments.request.VoSendPayReq;

import java.util.List;

public class VideoIntroducePresenter implements LiveContract.VideoIntroducePresenter {

    private LiveContract.VideoIntroduceView introduceView;
    private LiveTask task;

    public VideoIntroducePresenter(LiveContract.VideoIntroduceView introduceView) {
        this.introduceView = introduceView;
        task = new LiveTask();
    }

    @Override
    public void loadVideoIntroduce(String videoId) {
        // The detail request dismisses no progress, and an unsuccessful response makes no view
        // call.
        introduceView.addDisposable(task.getCourseDetail(videoId)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<CourseDetail>>() {
                    @Override
                    public void onResult(YxHttpResult<CourseDetail> courseDetailYxHttpResult) {
                        if(courseDetailYxHttpResult.isSuccess()) {
                            introduceView.showVideoIntroduce(courseDetailYxHttpResult.getData());
                        }
                    }
                })
        );
    }

    @Override
    public void submitPayOrder(VoSendPayReq payReq) {
        introduceView.addDisposable(task.sendPayment(payReq)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> introduceView.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<PaymentsResult>>() {
                    @Override
                    public void onResult(YxHttpResult<PaymentsResult> paymentsResultYxHttpResult) {
                        // On success the payment result goes to setShiedPayOrder. Any unsuccessful
                        // response shows a fixed toast message using the view's context, and the
                        // view gets no other failure callback.
                        if(paymentsResultYxHttpResult.isSuccess()){
                            introduceView.setShiedPayOrder(paymentsResultYxHttpResult.getData());
                        }else {
                            ToastUtils.show(introduceView.context(),"领取失败");
                        }
                    }
                }));
    }

    @Override
    public void loadRedPacketList(int courseId, String stage) {
        introduceView.addDisposable(task.getCourseCoupons(courseId,stage)
        .compose(YxSchedulers.applySchedulers())
        .doFinally(() -> introduceView.dismissProgress())
        .subscribeWith(new YxSubscriber<YxHttpResult<List<CourseCoupons>>>() {
            @Override
            public void onResult(YxHttpResult<List<CourseCoupons>> result) {
                // A successful response with a list that ListUtils.isEmpty reports as empty, and
                // an unsuccessful response, both end in showNoRedPacket. Only a non-empty list
                // reaches getRedPacketListSucc.
                if(result.isSuccess()){
                    List<CourseCoupons> reds=result.getData();
                    if (ListUtils.isEmpty(reds)){
                        introduceView.showNoRedPacket();
                    }else {
                        introduceView.getRedPacketListSucc(reds);
                    }

                }else {
                    introduceView.showNoRedPacket();
                }
            }
        })
        );
    }

}
