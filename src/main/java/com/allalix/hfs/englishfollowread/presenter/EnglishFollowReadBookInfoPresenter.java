/*
 * Loads the exam book configuration and sends a chosen book setting to the server, passing each
 * outcome to the view. Both methods do nothing when the view is null. Otherwise they show
 * progress, run the task's request through YxSchedulers.switchSchedulers(), dismiss progress in
 * doFinally and register the subscription with the view. Each response then goes either to a
 * success callback carrying its data or to a failure callback carrying the whole result.
 */
package com.allalix.hfs.englishfollowread.presenter;

import com.allalix.hfs.englishfollowread.EnglishFollowReadTask;
import com.allalix.hfs.englishfollowread.contract.EnglishFollowReadBookSetContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

public class EnglishFollowReadBookInfoPresenter implements EnglishFollowReadBookSetContract.Presenter {

    private EnglishFollowReadBookSetContract.View view;
    private EnglishFollowReadTask task;

    public EnglishFollowReadBookInfoPresenter(EnglishFollowReadBookSetContract.View view) {
        this.view = view;
        task = new EnglishFollowReadTask();
    }

    @Override
    public void loadBookInfo() {
        // With no view, nothing is requested and no progress is shown.
        if (view != null) {
            view.showProgress();
            view.addDisposable(task.getBookConfig()
                    .compose(YxSchedulers.switchSchedulers())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ExamQuestionBookConfig>>() {
                        @Override
                        public void onResult(YxHttpResult<ExamQuestionBookConfig> result) {
                            if (result != null) {
                                // Only code 0 counts as success; any other code goes to the
                                // failure callback with the full result, so the view can read the
                                // code itself.
                                if (result.getCode() == 0) {
                                    view.onGetBookInfoSuccessfully(result.getData());
                                } else {
                                    view.onGetBookInfoFailed(result);
                                }
                            } else {
                                // A null result is replaced by an empty result with code -1, so
                                // the failure callback never receives null.
                                YxHttpResult<ExamQuestionBookConfig> errResult = new YxHttpResult<>();
                                errResult.setCode(-1);
                                view.onGetBookInfoFailed(errResult);
                            }
                        }
                    }));
        }
    }

    @Override
    public void updateBookSetting(String bookId, String version, String code, final int bookSetup) {
        if (view != null) {
            view.showProgress();
            // The book id, version, code and setup value are passed to the task unchanged. The
            // reply carries a ScoreEnglishReadPK payload rather than the book configuration.
            view.addDisposable(task.fetchEnglishBook(bookId, version, code, bookSetup)
                    .compose(YxSchedulers.switchSchedulers())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ScoreEnglishReadPK>>() {
                        @Override
                        public void onResult(YxHttpResult<ScoreEnglishReadPK> result) {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    view.onUpdateBookSettingSuccessfully(result.getData());
                                } else {
                                    view.onUpdateBookSettingFailed(result);
                                }
                            } else {
                                YxHttpResult<ScoreEnglishReadPK> errResult = new YxHttpResult<>();
                                errResult.setCode(-1);
                                view.onUpdateBookSettingFailed(errResult);
                            }
                        }
                    }));
        }
    }
}
