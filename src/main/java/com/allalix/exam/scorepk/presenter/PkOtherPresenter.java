/*
 * Starts a score comparison between the user and a chosen classmate for one exam. startComparison
 * branches on the student's isAlreadyPk flag. A student already compared is fetched directly from
 * ExamServiceV2. A new comparison goes through the ConsumeActivityApi service, which takes the
 * hosting FragmentActivity and the request. Both paths return the result through
 * onComparationResult together with the same ClassStudent, and both register their subscriptions
 * with the view.
 */
package com.allalix.exam.scorepk.presenter;

import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.exam.ExamServiceV2;
import com.allalix.yxrequest.exam.entity.ClassStudent;
import com.allalix.yxrequest.exam.entity.Comparison;
import com.allalix.yxrequest.exam.request.PkReq;

public class PkOtherPresenter implements ScorePkContract.PkOtherPresenter{

    private ScorePkContract.PkOtherView view;
    private ExamServiceV2 examService;

    public PkOtherPresenter(ScorePkContract.PkOtherView view) {
        this.view = view;
        examService = ServiceCreator.create(ExamServiceV2.class);
    }


    @Override
    public void startComparison(String examId, ClassStudent student) {
        if (student.isAlreadyPk()) { //直接从服务器拉取结果
            fetchComparison(examId,student);
        }else{ //从服务器请求被对比学生的成绩
            requestComparison(examId,student);
        }
    }

    private void fetchComparison(String examId, ClassStudent student) {
        // The student's id is sent twice, once as its own argument and once inside the PkReq body.
        // Success here means code 0, and doFinally clears the progress indicator whatever the
        // outcome.
        view.addDisposable(examService.postComparison(examId,student.getId(),new PkReq(examId,student.getId()))
                                .compose(YxSchedulers.applySchedulers())
                                .doFinally(() -> view.dismissProgress())
                                .subscribe(result -> {
                                    if (result.getCode() == 0) {
                                        // The payload is passed on as it comes; unlike
                                        // requestComparison there is no instanceof check here.
                                        view.onComparationResult(result.getData(),student);
                                    }
                                })
        );
    }

    public void requestComparison(String examId, ClassStudent student) {
        //被比较人信息
        PkReq req = new PkReq(examId, student.getId());
        // The injected field stays null until inject runs, so the first call fills it lazily and
        // later calls reuse the same service instance.
        if(mConsumeActivityApi == null) {
            ARouter.getInstance().inject(this);
        }
        view.addDisposable(
                mConsumeActivityApi.consume((FragmentActivity) view.context(), req).subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        if (result.isSuccess() && result.getData() instanceof Comparison) {
                            view.onComparationResult((Comparison) result.getData(), student);
                        }
                    }
                })
        );
    }
    @Autowired
    ConsumeActivityApi mConsumeActivityApi;
}
