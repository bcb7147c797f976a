/*
 * Retrieves word details for a list of ids and delivers them to the view. The request goes through
 * YxSchedulers.switchSchedulers() and the view keeps its subscription via addDisposable. A code 0
 * response passes its word list on; a non-zero code or a null response goes to the failure
 * callback.
 */
package com.allalix.hfs.englishfollowread.presenter;

import com.allalix.hfs.englishfollowread.EnglishFollowReadTask;
import com.allalix.hfs.englishfollowread.contract.EnglishFollowReadItemWordContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadWordDetail;

import java.util.List;

public class EnglishFollowReadItemWordPresenter implements EnglishFollowReadItemWordContract.Presenter {

    private EnglishFollowReadItemWordContract.View view;
    private EnglishFollowReadTask task;

    public EnglishFollowReadItemWordPresenter(EnglishFollowReadItemWordContract.View view) {
        this.view = view;
        task = new EnglishFollowReadTask();
    }

    @Override
    public void loadWords(List<Long> ids) {
        // A null view means no request is started. ids reaches the task unchanged; this method
        // does not check it for null or empty.
        if (view != null) {
            // This chain has no showProgress or doFinally step, so the view's loading indicator is
            // not touched.
            view.addDisposable(
                    task.getWordDetails(ids)
                            .compose(YxSchedulers.switchSchedulers())
                            .subscribeWith(new YxSubscriber<YxHttpResult<List<EnglishFollowReadWordDetail>>>() {
                                @Override
                                public void onResult(YxHttpResult<List<EnglishFollowReadWordDetail>> result) {
                                    if (result != null) {
                                        if (result.getCode() == 0) {
                                            view.onGetWordSuccessfully(result.getData());
                                        } else {
                                            view.onGetWordFailed(result);
                                        }
                                    } else {
                                        // A null response is replaced by a result with code -1 and
                                        // no data before the failure callback runs.
                                        YxHttpResult<List<EnglishFollowReadWordDetail>> errResult = new YxHttpResult<>();
                                        errResult.setCode(-1);
                                        view.onGetWordFailed(errResult);
                                    }
                                }
                            }));
        }
    }
}
