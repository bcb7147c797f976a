/*
 * Feeds the live main screen with the active tab list, a GoingSession and a keyword search of free
 * courses, each registered with the view through addDisposable. It also offers loadLiveSubjects,
 * which returns a Flowable for the caller to subscribe to itself. Results reach the view only on
 * success. This class has no error or empty-state handling and never calls dismissProgress.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.lives.entity.ActivateTabs;
import com.allalix.yxrequest.lives.entity.GoingSession;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class LiveMainPresenter implements LiveContract.LiveMainPresenter {

    private LiveContract.LiveMainView view;
    private LiveTask liveTask;

    public LiveMainPresenter(LiveContract.LiveMainView view) {
        this.view = view;
        liveTask = new LiveTask();
    }

    @Override
    public void loadLiveTabs() {
        view.addDisposable(liveTask.getActivateTabs()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<ActivateTabs>>() {
                    @Override
                    public void onResult(YxHttpResult<ActivateTabs> result) {
                        // Code 0 is the only case handled; the tabs are flattened into parallel
                        // name and code lists in server order.
                        if (result.getCode() == 0) {
                            List<String> tabNames = new ArrayList<>();
                            List<Integer> tabCodes = new ArrayList<>();
                            for (ActivateTabs.ActivatedTabBean bean : result.getData().getActivatedTab()) {
                                tabNames.add(bean.getTabName());
                                tabCodes.add(Integer.valueOf(bean.getTabCode()));
                            }
                            view.onGetLiveTabs(tabNames, tabCodes);
                        }
                    }

                }));
    }

    @Override
    public void loadGoingSession() {
        view.addDisposable(liveTask.getGoingSession()
                .subscribeWith(new YxSubscriber<YxHttpResult<GoingSession>>() {
                    @Override
                    public void onResult(YxHttpResult<GoingSession> result) {
                        // A GoingSession reaches the view only when isSuccess holds; other results
                        // are dropped.
                        if (result.isSuccess()) {
                            view.onGetGoingSession(result.getData());
                        }
                    }
                })
        );
    }

    @Override
    public void loadFreeCourseList(int subjectCode, int type, int skuType, String keyword){
        view.addDisposable(liveTask.getLiveSubjectsByKeyword(subjectCode, type, skuType, keyword)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<LiveSubjectInfo>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<LiveSubjectInfo>> result) {
                        if (result.isSuccess()) {
                            // keyword is captured from the method argument, so the view receives
                            // the term this particular request used even if another search starts
                            // later.
                            view.showFreeCourseList(keyword, result.getData());
                        }
                    }
                }));
    }

    /**
     * This method is not part of the presenter contract. The caller receives the Flowable and owns
     * its subscription, so nothing is added to the view's disposables here.
     */
    public Flowable<List<LiveSubjectInfo>> loadLiveSubjects(int periodCode, int subjectCode, int skuType) {
        return liveTask.getLiveSubjectsNoCache(periodCode, subjectCode, skuType)
                .compose(YxSchedulers.applySchedulers())
                .flatMap(result -> {
                    // A result with null data becomes an empty Flowable, which completes without
                    // emitting, so the subscriber only sees onComplete. Non-null data, including
                    // an empty list, is emitted once.
                    if (result.getData() != null) {
                        return Flowable.just(result.getData());
                    }
                    return Flowable.empty();
                });
    }
}
