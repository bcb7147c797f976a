/*
 * Loads summary data for the exam paper home view through ExamPaperTask. loadOverView fetches
 * last-update info for a subject and date and reports to the LastUpdate callbacks. loadLastUpdate
 * fetches the subject overviews and keeps only the entry whose period matches, reporting to the
 * OverView callbacks. Both return at once when no view is set, subscribe through ioToMain, and
 * give the subscription to the view's addDisposable. Neither shows progress.
 */
package com.allalix.hfs.knowledge.exampaper.presenter;

import android.text.TextUtils;

import com.allalix.hfs.knowledge.exampaper.contract.ExamPaperContract;
import com.allalix.hfs.knowledge.task.ExamPaperTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperLastUpdateInfo;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperSubjectOverView;

import io.reactivex.functions.Function;

import java.util.List;

public class ExamPaperPresenter implements ExamPaperContract.ExamPaperBasePresenter {
    private ExamPaperContract.ExamPaperView view;
    private ExamPaperTask task = new ExamPaperTask();

    public void setView(ExamPaperContract.ExamPaperView view) {
        this.view = view;
    }

    @Override
    public void loadOverView(String subject, String date) {
        if (view != null) {
            view.addDisposable(task.fetchLastUpdateInfo(subject, date)
                    .compose(YxSchedulers.<YxHttpResult<ExamPaperLastUpdateInfo>>ioToMain())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperLastUpdateInfo>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamPaperLastUpdateInfo> result) {
                            // Code 0 data goes to onGetExamPaperLastUpdate, other codes to its
                            // error callback, and a null reply becomes code -1.
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    view.onGetExamPaperLastUpdate(result.getData());
                                } else {
                                    view.onGetExamPaperLastUpdateError(result);
                                }
                            } else {
                                result = new YxHttpResult<>();
                                result.setCode(-1);
                                view.onGetExamPaperLastUpdateError(result);
                            }
                        }
                    })
            );
        }
    }

    @Override
    public void loadLastUpdate(final String period) {
        if (null != view) {
            view.addDisposable(task.fetchSubjectOverViews(period)
                    .map(new Function<YxHttpResult<List<ExamPaperSubjectOverView>>, YxHttpResult<ExamPaperSubjectOverView>>() {
                        @Override
                        public YxHttpResult<ExamPaperSubjectOverView> apply(YxHttpResult<List<ExamPaperSubjectOverView>> result) throws Exception {
                            // If the list is null, empty or has no matching period, neither code
                            // nor data is set here. The subscriber's branch then depends on
                            // YxHttpResult's default code.
                            YxHttpResult<ExamPaperSubjectOverView> exampaperOverView = new YxHttpResult<>();
                            if (result.getCode() == 0) {
                                List<ExamPaperSubjectOverView> views = result.getData();
                                if (null != views && views.size() > 0) {
                                    // The first match wins because of the break. TextUtils.equals
                                    // also treats two nulls as equal. Example: entries with
                                    // periods A, B and B, searched for B, return the first B entry
                                    // with code 0.
                                    for (int i = 0; i < views.size(); i++) {
                                        ExamPaperSubjectOverView view = views.get(i);
                                        if (TextUtils.equals(view.getPeriod(), period)) {
                                            exampaperOverView.setCode(result.getCode());
                                            exampaperOverView.setData(view);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // On a failing code, the code and message are copied and the list
                                // is dropped.
                                exampaperOverView.setCode(result.getCode());
                                exampaperOverView.setMessage(result.getMessage());
                            }
                            return exampaperOverView;
                        }
                    })
                    .compose(YxSchedulers.<YxHttpResult<ExamPaperSubjectOverView>>ioToMain())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperSubjectOverView>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamPaperSubjectOverView> result) {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    view.onGetExamPaperOverView(result.getData());
                                } else {
                                    view.onGetExamPaperOverViewError(result);
                                }
                            } else {
                                // A null reply becomes code -1 for onGetExamPaperOverViewError.
                                result = new YxHttpResult<>();
                                result.setCode(-1);
                                view.onGetExamPaperOverViewError(result);
                            }
                        }
                    })
            );
        }
    }
}
