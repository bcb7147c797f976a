/*
 * Chooses one of two M2 guide requests from the student's grade rank and delivers the result to an
 * M2View. EXCELLENT and GOOD load the D1 guide, MEDIUM, NOT_GOOD and BAD load the D2 guide, and
 * any other rank loads nothing. Both loaders register with the view's disposables, drop results
 * failing isSuccess, pass code 0 data to the view and show a no-guide toast for other codes. No
 * member flag is kept here.
 */
package com.allalix.exam.report.contract;

import android.content.Context;

import com.allalix.exam.R;
import com.allalix.exam.report.ScoreReportTask;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.v3.enums.GradeRankClass;
import com.allalix.yxrequest.v3.exam.entity.GuideM2D1;
import com.allalix.yxrequest.v3.exam.entity.GuideM2D2;

import io.reactivex.functions.Predicate;

public class M2Presenter extends BasePresenter implements ScoreReportContract.M2Presenter {

    private ScoreReportContract.M2View view;
    private ScoreReportTask task;

    public M2Presenter(ScoreReportContract.M2View view) {
        super(view.getRxManager());
        this.view = view;
        this.task = new ScoreReportTask();
    }

    @Override
    public void loadM2Guide(String examId, GradeRankClass grade) {
        // Switching on a null grade throws NullPointerException before any request is made.
        switch (grade) {
            case EXCELLENT:
            case GOOD:
                loadM2D1Guide(examId);
                break;
            case MEDIUM:
            case NOT_GOOD:
            case BAD:
                loadM2D2Guide(examId);
                break;
            // Ranks outside the five listed fall through here with no request and no tip.
            default:
                break;
        }
    }

    private void loadM2D1Guide(String examId) {
        view.addDisposable(task
                .getGuideM2D1(examId)
                .filter((Predicate<YxHttpResult<GuideM2D1>>) YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<GuideM2D1>>() {
                    @Override
                    public void onResult(YxHttpResult<GuideM2D1> result) {
                        // Results failing isSuccess never get here; for the rest, code 0 delivers
                        // the D1 guide and any other code shows the tip.
                        if (result.getCode() == 0) {
                            view.onGetM2D1(result.getData());
                        } else {
                            showNoGuideTip(view.context());
                        }
                    }
                }));
    }

    private void loadM2D2Guide(String examId) {
        view.addDisposable(task
                .getGuideM2D2(examId)
                .filter((Predicate<YxHttpResult<GuideM2D2>>) YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<GuideM2D2>>() {
                    @Override
                    public void onResult(YxHttpResult<GuideM2D2> result) {
                        // Same split as the D1 loader: code 0 delivers data, other codes show the
                        // shared tip.
                        if (result.getCode() == 0) {
                            view.onGetM2D2(result.getData());
                        } else {
                            showNoGuideTip(view.context());
                        }
                    }
                }));
    }

    /**
     * Shared by both loaders so D1 and D2 misses show the same message.
     */
    private void showNoGuideTip(Context context) {
        ToastUtils.show(context, R.string.no_m_guide_analysis_tip);
    }
}
