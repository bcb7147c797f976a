/*
 * Loads the tabs and course lists for a course-set screen. Each method uses an integer selector to
 * choose between two LiveTask requests and sends no request for any other value. Tab results are
 * flattened into parallel name and code lists for onGetCourseSetTabs, and list results go to
 * showCourseList. Result code -1 maps to a NoDataView error state, and for tabs code 1 maps to its
 * empty state; any other code leaves the view as it was. None of these chains calls
 * dismissProgress.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.lives.entity.ActivateTabs;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseSetPresenter implements LiveContract.LiveCourseSetPresenter {

    private LiveContract.LiveCourseSetView view;
    private LiveTask liveTask;

    public LiveCourseSetPresenter(LiveContract.LiveCourseSetView view) {
        this.view = view;
        liveTask = new LiveTask();
    }

    @Override
    public void loadCourseSetTabs(int periodCode, String subjectCode) {
        // periodCode 1 requests getCourseActivateTabs and 2 requests getActivateTabsByCode, both
        // with the same subjectCode. For example, periodCode 3 registers nothing and the view gets
        // no callback.
        if (periodCode == 1) {
            view.addDisposable(liveTask.getCourseActivateTabs(subjectCode)
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ActivateTabs>>() {
                        @Override
                        public void onResult(YxHttpResult<ActivateTabs> result) {
                            // Code 0 carries the tab data, -1 shows the error state and 1 shows
                            // the empty state. Any other code falls through with no change to the
                            // view.
                            if (result.getCode() == 0) {
                                List<String> tabNames = new ArrayList<>();
                                List<Integer> tabCodes = new ArrayList<>();
                                // One pass keeps the two lists aligned: if the server returns tabs
                                // A and B, tabNames is [A, B] and tabCodes holds their codes in
                                // the same order.
                                for (ActivateTabs.ActivatedTabBean bean : result.getData().getActivatedTab()) {
                                    tabNames.add(bean.getTabName());
                                    tabCodes.add(Integer.valueOf(bean.getTabCode()));
                                }
                                view.onGetCourseSetTabs(tabNames, tabCodes);
                            } else if (result.getCode() == -1) {
                                new NoDataView(view).showError();
                            } else if (result.getCode() == 1) {
                                new NoDataView(view).showEmpty();
                            }
                        }

                    }));
        } else if (periodCode == 2) {
            view.addDisposable(liveTask.getActivateTabsByCode(subjectCode)
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult<ActivateTabs>>() {
                        @Override
                        public void onResult(YxHttpResult<ActivateTabs> result) {
                            // This branch mirrors the periodCode 1 branch exactly; only the
                            // LiveTask request differs.
                            if (result.getCode() == 0) {
                                List<String> tabNames = new ArrayList<>();
                                List<Integer> tabCodes = new ArrayList<>();
                                for (ActivateTabs.ActivatedTabBean bean : result.getData().getActivatedTab()) {
                                    tabNames.add(bean.getTabName());
                                    tabCodes.add(Integer.valueOf(bean.getTabCode()));
                                }
                                view.onGetCourseSetTabs(tabNames, tabCodes);
                            } else if (result.getCode() == -1) {
                                new NoDataView(view).showError();
                            } else if (result.getCode() == 1) {
                                new NoDataView(view).showEmpty();
                            }
                        }

                    }));
        }
    }

    @Override
    public void loadCourseList(int type, int activityCode, int subjectCode, int skuType, String keyword) {
        // type 1 calls getLiveSubjectsByKeyword and type 2 calls getLiveSubjectsByKeywordNoCache,
        // both with the same four arguments; any other value sends nothing.
        if (type == 1) {
            view.addDisposable(liveTask.getLiveSubjectsByKeyword(activityCode, subjectCode, skuType, keyword)
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult<List<LiveSubjectInfo>>>() {
                        @Override
                        public void onResult(YxHttpResult<List<LiveSubjectInfo>> result) {
                            // On success the list goes straight to showCourseList. Only code -1
                            // shows the error state, and course lists get no empty state here.
                            if (result.isSuccess()) {
                                view.showCourseList(result.getData());
                            } else if (result.getCode() == -1) {
                                new NoDataView(view).showError();
                            }
                        }

                    }));
        } else if (type == 2) {
            view.addDisposable(liveTask.getLiveSubjectsByKeywordNoCache(activityCode, subjectCode, skuType, keyword)
                    .compose(YxSchedulers.applySchedulers())
                    .subscribeWith(new YxSubscriber<YxHttpResult<List<LiveSubjectInfo>>>() {
                        @Override
                        public void onResult(YxHttpResult<List<LiveSubjectInfo>> result) {
                            if (result.isSuccess()) {
                                view.showCourseList(result.getData());
                            } else if (result.getCode() == -1) {
                                // Builds the NoDataView through bind(view) rather than the
                                // view-taking constructor used in the other branches; both paths
                                // end in showError.
                                new NoDataView().bind(view).showError();
                            }
                        }

                    }));
        }
    }
}
