/*
 * Requests the prize list straight from ActivityService, with no task wrapper, and passes it to
 * the prize view through onGetActivities. The request runs through the shared scheduler and
 * result-check transformers before the subscriber sees it. The subscription is disposed with the
 * view's Rx manager.
 */
package com.allalix.user.mine.presenter;

import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.activities.ActivityService;
import com.allalix.yxrequest.activities.entity.Prize;

import java.util.List;

public class PrizePresenter extends BasePresenter implements ActivityContract.PrizePresenter {
    private ActivityContract.PrizeView view;
    private ActivityService activityService;

    public PrizePresenter(ActivityContract.PrizeView rxView) {
        super(rxView.getRxManager());
        this.view = rxView;
        activityService = ServiceCreator.create(ActivityService.class);
    }

    @Override
    public void loadPrizes() {
        addDisposable(activityService.getPrizes()
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult(true))
                .subscribeWith(new YxSubscriber<YxHttpResult<List<Prize>>>() {
                    @Override
                    public void onData(YxHttpResult<List<Prize>> listYxHttpResult) {
                        // The data is handed on as received, with no null or empty check here.
                        view.onGetActivities(listYxHttpResult.getData());
                    }
                }));
    }

}
