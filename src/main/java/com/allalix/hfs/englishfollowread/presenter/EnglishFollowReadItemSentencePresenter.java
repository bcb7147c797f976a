/*
 * Requests sentence details for the given ids and reports them to the view. The call is moved onto
 * the schedulers from YxSchedulers.switchSchedulers() and its subscription is registered with the
 * view. Code 0 yields the sentence list; any other code or a null result is reported as a failure.
 */
package com.allalix.hfs.englishfollowread.presenter;

import com.allalix.hfs.englishfollowread.EnglishFollowReadTask;
import com.allalix.hfs.englishfollowread.contract.EnglishFollowReadItemSentenceContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadSentenceDetail;

import java.util.List;

public class EnglishFollowReadItemSentencePresenter implements EnglishFollowReadItemSentenceContract.Presenter {

    private EnglishFollowReadItemSentenceContract.View view;
    private EnglishFollowReadTask task;

    public EnglishFollowReadItemSentencePresenter(EnglishFollowReadItemSentenceContract.View view) {
        this.view = view;
        task = new EnglishFollowReadTask();
    }

    @Override
    public void loadSentences(List<Long> ids) {
        // Without a view the method returns at once. The id list is forwarded as-is and is not
        // checked for null or empty here.
        if (view != null) {
            // No progress indicator is shown or dismissed for this request, unlike the book and
            // catalog presenters.
            view.addDisposable(
                    task.getSentenceDetails(ids)
                            .compose(YxSchedulers.switchSchedulers())
                            .subscribeWith(new YxSubscriber<YxHttpResult<List<EnglishFollowReadSentenceDetail>>>() {
                                @Override
                                public void onResult(YxHttpResult<List<EnglishFollowReadSentenceDetail>> result) {
                                    if (result != null) {
                                        if (result.getCode() == 0) {
                                            view.onGetSentenceSuccessfully(result.getData());
                                        } else {
                                            view.onGetSentenceFailed(result);
                                        }
                                    } else {
                                        // A missing result becomes a result with code -1 and no
                                        // data, so the failure callback always receives a non-null
                                        // object.
                                        YxHttpResult<List<EnglishFollowReadSentenceDetail>> errResult = new YxHttpResult<>();
                                        errResult.setCode(-1);
                                        view.onGetSentenceFailed(errResult);
                                    }
                                }
                            }));
        }
    }
}
