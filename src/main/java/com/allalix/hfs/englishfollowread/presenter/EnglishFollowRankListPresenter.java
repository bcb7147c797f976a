/*
 * Asks the follow-read task for a unit's ranking data and hands the payload to the view. Both load
 * methods build the same chain: the request's result goes through YxResultChecker.checkResult(),
 * the view's progress indicator is dismissed in doFinally, and the subscription is registered with
 * the view through addDisposable.
 */
package com.allalix.hfs.englishfollowread.presenter;

import com.allalix.hfs.englishfollowread.EnglishFollowReadTask;
import com.allalix.hfs.englishfollowread.contract.EnglishFollowRankListContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowRankList;

public class EnglishFollowRankListPresenter implements EnglishFollowRankListContract.Presenter {

    private EnglishFollowRankListContract.View view;
    private EnglishFollowReadTask task;

    public EnglishFollowRankListPresenter(EnglishFollowRankListContract.View view) {
        this.view = view;
        task = new EnglishFollowReadTask();
    }

    @Override
    public void loadRankList(String unitId) {
        // No showProgress call is made here, but doFinally still dismisses the indicator once the
        // stream completes, fails or is disposed. onResult forwards getData() without looking at
        // the result code.
        view.addDisposable(task.getRankList(unitId).compose(YxResultChecker.checkResult()).doFinally(() -> view.dismissProgress()).subscribeWith(new YxSubscriber<YxHttpResult<EnglishFollowRankList>>() {
            @Override
            public void onResult(YxHttpResult<EnglishFollowRankList> yxHttpResult) {
                view.onGetRankList(yxHttpResult.getData());
            }
        }));
    }

    @Override
    public void loadRankDetail(String unitId) {
        // Uses the secondary ranking request but reports through the same onGetRankList callback,
        // so the view receives both kinds of result in the same way.
        view.addDisposable(task.getRankListSecondary(unitId).compose(YxResultChecker.checkResult()).doFinally(() -> view.dismissProgress()).subscribeWith(new YxSubscriber<YxHttpResult<EnglishFollowRankList>>() {
            @Override
            public void onResult(YxHttpResult<EnglishFollowRankList> yxHttpResult) {
                view.onGetRankList(yxHttpResult.getData());
            }
        }));
    }
}
