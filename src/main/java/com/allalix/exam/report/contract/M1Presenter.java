/*
 * Fetches the M1 guide for an exam and either passes it to an M1View or shows a toast saying no
 * guide analysis is available. The request is registered with the view's disposables. The member
 * flag chooses which request variant ScoreReportTask sends.
 */
package com.allalix.exam.report.contract;

import android.content.Context;

import com.allalix.exam.R;
import com.allalix.exam.report.ScoreReportTask;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.v3.exam.entity.GuideM1;

import io.reactivex.functions.Predicate;

public class M1Presenter extends BasePresenter implements ScoreReportContract.M1Presenter {

    private ScoreReportContract.M1View view;
    private ScoreReportTask task;
    /**
     * Primitive default false; set it before loadM1Guide, which reads it at call time.
     */
    private boolean member;

    public M1Presenter(ScoreReportContract.M1View view) {
        super(view.getRxManager());
        this.view = view;
        this.task = new ScoreReportTask();
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    @Override
    public void loadM1Guide(String examId) {
        view.addDisposable(task
                .getGuideM1(member, examId)
                .filter((Predicate<YxHttpResult<GuideM1>>) YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<GuideM1>>() {
                    @Override
                    public void onResult(
                            YxHttpResult<GuideM1> result) {
                        // Code 0 is the only case that delivers data; any other code that survives
                        // the filter shows the no-guide toast.
                        if (result.getCode() == 0) {
                            view.onGetM1(result.getData());
                        } else {
                            showNoGuideTip(view.context());
                        }
                    }
                }));
    }

    private void showNoGuideTip(Context context) {
        ToastUtils.show(context, R.string.no_m_guide_analysis_tip);
    }
}
