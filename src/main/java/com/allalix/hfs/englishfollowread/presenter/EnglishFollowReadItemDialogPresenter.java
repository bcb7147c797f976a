/*
 * Fetches dialog details for a list of ids and passes them to the view. The request runs through
 * YxSchedulers.switchSchedulers() and its subscription is registered with the view. A code 0
 * result delivers its data; any other code, or a null result, reaches the failure callback.
 */
package com.allalix.hfs.englishfollowread.presenter;

import com.allalix.hfs.englishfollowread.EnglishFollowReadTask;
import com.allalix.hfs.englishfollowread.contract.EnglishFollowReadItemDialogContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadDialogDetail;

import java.util.List;

public class EnglishFollowReadItemDialogPresenter implements EnglishFollowReadItemDialogContract.Presenter {

    private EnglishFollowReadItemDialogContract.View view;
    private EnglishFollowReadTask task;

    public EnglishFollowReadItemDialogPresenter(EnglishFollowReadItemDialogContract.View view) {
        this.view = view;
        task = new EnglishFollowReadTask();
    }

    @Override
    public void loadDialogs(List<Long> ids) {
        // When the view is null, no request is made. ids is handed to the task unchanged, and this
        // method does not check it for null or empty.
        if (view != null) {
            // Unlike the book presenters, no progress indicator is shown or dismissed around this
            // request.
            view.addDisposable(
                    task.getDialogDetails(ids)
                            .compose(YxSchedulers.switchSchedulers())
                            .subscribeWith(new YxSubscriber<YxHttpResult<List<EnglishFollowReadDialogDetail>>>() {
                                @Override
                                public void onResult(YxHttpResult<List<EnglishFollowReadDialogDetail>> result) {
                                    if (result != null) {
                                        if (result.getCode() == 0) {
                                            view.onGetDialogSuccessfully(result.getData());
                                        } else {
                                            view.onGetDialogFailed(result);
                                        }
                                    } else {
                                        // The null case is turned into a result with code -1 and
                                        // no data, so failure handling always gets an object with
                                        // a code.
                                        YxHttpResult<List<EnglishFollowReadDialogDetail>> errResult = new YxHttpResult<>();
                                        errResult.setCode(-1);
                                        view.onGetDialogFailed(errResult);
                                    }
                                }
                            }));
        }
    }
}
