/*
 * Drives the M3 analysis section: it reads the user's saved analysis choice, saves a new one, and
 * loads one of four guides matching a NotMemberAnalysisSelection. loadMeSelection and the guide
 * loaders subscribe themselves and register with the view's disposables, while saveSelection
 * returns an unsubscribed Flowable that the caller must subscribe to and dispose. Guide loaders
 * drop results failing isSuccess, send code 0 data to the matching onGetM3D callback and otherwise
 * show a shared no-guide toast.
 */
package com.allalix.exam.report.contract;

import android.content.Context;

import com.allalix.exam.R;
import com.allalix.exam.report.ScoreReportTask;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.v3.enums.NotMemberAnalysisSelection;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D1;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D2;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D3;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D4;
import com.allalix.yxrequest.v3.exam.entity.M3Choice;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

public class M3Presenter extends BasePresenter implements ScoreReportContract.M3Presenter {

    private ScoreReportContract.M3View view;
    private ScoreReportTask task;

    public M3Presenter(ScoreReportContract.M3View view) {
        super(view.getRxManager());
        this.view = view;
        this.task = new ScoreReportTask();
    }

    @Override
    public void loadMeSelection(String examId) {
        // No isSuccess filter here, so every delivered result reaches onResult and its code alone
        // decides the outcome.
        view.addDisposable(task
                .getM3Choice(examId)
                .subscribeWith(new YxSubscriber<YxHttpResult<M3Choice>>() {
                    @Override
                    public void onResult(YxHttpResult<M3Choice> result) {
                        // Code 0 carries a saved choice and code 1 means none exists; any other
                        // code triggers neither callback, so the view hears nothing.
                        if (result.getCode() == 0) {
                            view.onGetMeSelection(result.getData());
                        } else if (result.getCode() == 1) {
                            view.onNoSelection();
                        }
                    }
                }));
    }

    @Override
    public void loadSelectionGuide(String examId, NotMemberAnalysisSelection analysis) {
        // The four handled values each trigger one guide request, D1 to D4 in case order; a null
        // analysis throws NullPointerException on the switch.
        switch (analysis) {
            case BEST_SUBJECT_EXCELLENT_LEVEL:
                loadM3D1Guide(examId);
                break;
            case WROST_SUBJECT_BAD_LEVEL:
                loadM3D2Guide(examId);
                break;
            case BEST_SIBJECT_SHINING_POINT:
                loadM3D3Guide(examId);
                break;
            case WROST_SUBJECT_BAD_POINT:
                loadM3D4Guide(examId);
                break;
            // Any other selection loads no guide and shows no tip.
            default:
                break;
        }
    }

    @Override
    public Flowable<Boolean> saveSelection(String examId, NotMemberAnalysisSelection selection) {
        // The save only starts when the returned Flowable is subscribed, and it is not added to
        // the view's disposables, so the subscriber owns its lifetime.
        return task.saveM3Choice(examId, selection)
                .map(result -> {
                    // For a rejected save the response's own message is shown before false is
                    // emitted; for example code 2 shows the message and yields false, while code 0
                    // yields true with nothing shown.
                    if (result.getCode() != 0) {
                        result.showMessage(view.context());
                    }
                    return result.getCode() == 0;
                });
    }

    private void loadM3D1Guide(String examId) {
        view.addDisposable(task
                .getGuideM3D1(examId)
                .filter((Predicate<YxHttpResult<GuideM3D1>>) YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<GuideM3D1>>() {
                    @Override
                    public void onResult(YxHttpResult<GuideM3D1> result) {
                        // Code 0 is the only data path; other codes that passed the filter show
                        // the no-guide tip, exactly as in the D2 to D4 loaders below.
                        if (result.getCode() == 0) {
                            view.onGetM3D1(result.getData());
                        } else {
                            showNoGuideTip(view.context());
                        }
                    }
                }));
    }

    private void loadM3D2Guide(String examId) {
        view.addDisposable(task
                .getGuideM3D2(examId)
                .filter((Predicate<YxHttpResult<GuideM3D2>>) YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<GuideM3D2>>() {
                    @Override
                    public void onResult(YxHttpResult<GuideM3D2> result) {
                        if (result.getCode() == 0) {
                            view.onGetM3D2(result.getData());
                        } else {
                            showNoGuideTip(view.context());
                        }
                    }
                }));
    }

    private void loadM3D3Guide(String examId) {
        view.addDisposable(task
                .getGuideM3D3(examId)
                .filter((Predicate<YxHttpResult<GuideM3D3>>) YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<GuideM3D3>>() {
                    @Override
                    public void onResult(YxHttpResult<GuideM3D3> result) {
                        if (result.getCode() == 0) {
                            view.onGetM3D3(result.getData());
                        } else {
                            showNoGuideTip(view.context());
                        }
                    }
                }));
    }

    private void loadM3D4Guide(String examId) {
        view.addDisposable(task
                .getGuideM3D4(examId)
                .filter((Predicate<YxHttpResult<GuideM3D4>>) YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<GuideM3D4>>() {
                    @Override
                    public void onResult(YxHttpResult<GuideM3D4> result) {
                        if (result.getCode() == 0) {
                            view.onGetM3D4(result.getData());
                        } else {
                            showNoGuideTip(view.context());
                        }
                    }
                }));
    }

    /**
     * One shared message covers all four guide types.
     */
    private void showNoGuideTip(Context context) {
        ToastUtils.show(context, R.string.no_m_guide_analysis_tip);
    }
}
