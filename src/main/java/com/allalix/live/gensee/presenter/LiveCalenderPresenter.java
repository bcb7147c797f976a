/*
 * Fetches calendar data for a time range through LiveTask and routes each response to the view.
 * Both loads build the same chain: make the request, apply YxSchedulers, subscribe with a
 * YxSubscriber, and register the resulting disposable with the view through addDisposable. Result
 * code 0 passes the list to the view, and any other code calls showNoData instead, so each
 * delivered result triggers exactly one view callback.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.lives.entity.EverydaySession;
import com.allalix.yxrequest.lives.entity.PeriodCoursesDetail;

import java.util.List;

public class LiveCalenderPresenter implements LiveCalenderContract.Presenter{

    private LiveCalenderContract.CalenderView view;
    private LiveTask liveTask;

    /**
     * Each presenter creates and keeps its own LiveTask, and holds the view reference for its
     * whole lifetime.
     */
    public LiveCalenderPresenter(LiveCalenderContract.CalenderView view) {
        this.view = view;
        liveTask = new LiveTask();
    }

    @Override
    public void loadEverydaySessionCount(long start,long end){
        view.addDisposable(liveTask.getEverydaySessions(start,end)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<EverydaySession>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<EverydaySession>> result) {
                        // Code 0 is the only value treated as data here; for example, codes 1 and
                        // -1 both end in showNoData.
                        if(result.getCode()==0){
                            view.onGetLiveEverydaySessionCount(result.getData());
                        }else {
                            view.showNoData();
                        }
                    }
                }));
    }

    @Override
    public void loadPeriodCoursesDetail(long start, long end) {
        view.addDisposable(liveTask.getPeriodCourses(start,end)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<PeriodCoursesDetail>>>(){
                    @Override
                    public void onResult(YxHttpResult<List<PeriodCoursesDetail>> result) {
                        if(result.getCode()==0){
                            view.onGetLivePeriodCoursesDetail(result.getData());
                        }else {
                            view.showNoData();
                        }
                    }
                }));
    }
}
