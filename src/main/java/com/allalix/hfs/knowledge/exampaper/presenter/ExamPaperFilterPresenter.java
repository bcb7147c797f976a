/*
 * Serves the filter view through ExamPaperTask. It loads the list filter options for a subject,
 * the city options, and the user's saved config. Each method returns at once when no view is set.
 * Otherwise it subscribes through ioToMain, gives the subscription to the view's addDisposable,
 * sends code 0 data to the success callback and other codes to the error callback. A null reply is
 * turned into a code -1 error. The two option loads show progress that doFinally closes. The
 * config load shows no progress, and when it succeeds with no config it asks the view to start
 * configuration.
 */
package com.allalix.hfs.knowledge.exampaper.presenter;

import com.allalix.hfs.knowledge.exampaper.contract.ExamPaperListContract;
import com.allalix.hfs.knowledge.task.ExamPaperTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperCityFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperListFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperUserConfig;

import io.reactivex.functions.Action;

public class ExamPaperFilterPresenter implements ExamPaperListContract.ExamPaperFilterBasePresenter {
    private ExamPaperListContract.ExamPaperFilterView view;

    private ExamPaperTask task = new ExamPaperTask();

    public void setView(ExamPaperListContract.ExamPaperFilterView view) {
        this.view = view;
    }

    @Override
    public void loadExamPaperConfig(String subject) {
        if (null != view) {
            // Paired with dismissProgress in doFinally, so the indicator closes on success, error
            // or dispose.
            view.showProgress();
            view.addDisposable(task.fetchListFilter(subject)
                    .compose(YxSchedulers.<YxHttpResult<ExamPaperListFilter>>ioToMain())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            view.dismissProgress();
                        }
                    })
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperListFilter>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamPaperListFilter> result) {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    view.onGetExamPaperFilter(result.getData());
                                } else {
                                    view.onGetExamPaperFilterError(result);
                                }
                            } else {
                                // A null reply becomes code -1 so the error callback never
                                // receives null.
                                result = new YxHttpResult<>();
                                result.setCode(-1);
                                view.onGetExamPaperFilterError(result);
                            }
                        }
                    })
            );
        }
    }

    @Override
    public void loadCityInfo() {
        if (null != view) {
            // Same progress pairing as loadExamPaperConfig. Starting both loads at once calls
            // showProgress twice, and each one's doFinally calls dismissProgress.
            view.showProgress();
            view.addDisposable(task.fetchCityFilter()
                    .compose(YxSchedulers.<YxHttpResult<ExamPaperCityFilter>>ioToMain())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            view.dismissProgress();
                        }
                    })
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperCityFilter>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamPaperCityFilter> result) {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    view.onGetCityInfo(result.getData());
                                } else {
                                    view.onGetCityInfoError(result);
                                }
                            } else {
                                result = new YxHttpResult<>();
                                result.setCode(-1);
                                view.onGetCityInfoError(result);
                            }
                        }
                    })
            );
        }
    }

    @Override
    public void loadExamPaperFilter(final String subject, String period, final String grade) {
        if (null != view) {
            view.addDisposable(task.fetchUserConfig(subject, period, grade)
                            .compose(YxSchedulers.<YxHttpResult<ExamPaperUserConfig>>ioToMain())
                            .subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperUserConfig>>() {
                                @Override
                                public void onResult(YxHttpResult<ExamPaperUserConfig> result) {
                                    if (result != null) {
                                        if (result.getCode() == 0) {
                                            ExamPaperUserConfig config = result.getData();
                                            if (config != null) {
                                                view.onGetExamPaperConfig(config);
                                            } else {
                                                // A successful reply with no data means no config is
                                                // saved, so the view is told to open configuration
                                                // with the grade and subject this call was given.
                                                view.startExamPaperConfig(grade, subject);
                                            }
                                        } else {
                                            view.onGetExamPaperConfigError(result);
                                        }
                                    } else {
                                        // Same code -1 replacement as the other loads, reported
                                        // through onGetExamPaperConfigError.
                                        result = new YxHttpResult<>();
                                        result.setCode(-1);
                                        view.onGetExamPaperConfigError(result);
                                    }
                                }
                            })
            );
        }
    }
}
