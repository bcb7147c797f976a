/*
 * Connects the settings view to ExamPaperTask. Each method does nothing when no view has been set.
 * Otherwise it subscribes to a task request through ioToMain and hands the subscription to the
 * view's addDisposable. putConfig fetches the setting options, putUserConfig uploads the user's
 * config, and loadUserConfig fetches the saved config. Replies with code 0 go to the success
 * callbacks, and other codes go to the error callbacks.
 */
package com.allalix.hfs.knowledge.exampaper.presenter;

import com.allalix.hfs.knowledge.exampaper.contract.ExamPaperConfigSettingContract;
import com.allalix.hfs.knowledge.task.ExamPaperTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperUserConfig;

import io.reactivex.functions.Action;

public class ExamPaperConfigSettingPresenter implements ExamPaperConfigSettingContract.ExamPaperConfigSettingBasePresenter {
    private ExamPaperConfigSettingContract.ExamPaperConfigSettingView view;

    private ExamPaperTask task = new ExamPaperTask();

    /**
     * Must be called before any load. Otherwise the loads return without doing anything.
     */
    public void setView(ExamPaperConfigSettingContract.ExamPaperConfigSettingView view) {
        this.view = view;
    }

    @Override
    public void putConfig(String period, String subject) {
        if (view != null) {
            // The progress shown here is closed in doFinally, so it goes away on success, on error
            // and when the subscription is disposed.
            view.showProgress();
            view.addDisposable(task.fetchPaperConfig(period, subject)
                    .compose(YxSchedulers.<YxHttpResult<ExamPaperConfig>>ioToMain())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            view.dismissProgress();
                        }
                    }).subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperConfig>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamPaperConfig> result) {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    view.onGetExamPaperSettingConfig(result.getData());
                                } else {
                                    view.onGetExamPaperSettingConfigError(result);
                                }
                            } else {
                                // A null result is replaced by one with code -1, so the error
                                // callback always gets an object. The view's toast then shows
                                // "code == -1".
                                result = new YxHttpResult<>();
                                result.setCode(-1);
                                view.onGetExamPaperSettingConfigError(result);
                            }
                        }
                    }));
        }
    }

    @Override
    public void putUserConfig(ExamPaperUserConfig userConfig) {
        if (view != null) {
            // Unlike putConfig, every result is handed to onPutExamPaperSettingConfig whatever its
            // code, and the view decides success by code 0.
            view.showProgress("正在提交，请稍后...");
            view.addDisposable(task.uploadUserConfig(userConfig)
                    .compose(YxSchedulers.ioToMain())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            view.dismissProgress();
                        }
                    }).subscribeWith(new YxSubscriber<YxHttpResult>() {
                        @Override
                        public void onResult(YxHttpResult result) {
                            view.onPutExamPaperSettingConfig(result);
                        }
                    })
            );
        }
    }

    /**
     * Runs without a progress indicator. Its errors go to the same
     * onGetExamPaperSettingConfigError used for option loading, so the view cannot tell the two
     * apart.
     */
    @Override
    public void loadUserConfig(String period, String subject, String grade) {
        if (view != null) {
            view.addDisposable(task.fetchUserConfig(period, subject, grade)
                    .compose(YxSchedulers.<YxHttpResult<ExamPaperUserConfig>>ioToMain())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamPaperUserConfig>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamPaperUserConfig> result) {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    ExamPaperUserConfig config = result.getData();
                                    // Data from a code 0 reply is forwarded even when null.
                                    view.onGetExamPaperUserConfig(config);
                                } else {
                                    view.onGetExamPaperSettingConfigError(result);
                                }
                            } else {
                                result = new YxHttpResult<>();
                                result.setCode(-1);
                                view.onGetExamPaperSettingConfigError(result);
                            }
                        }
                    }));
        }
    }
}
