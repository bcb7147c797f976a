/*
 * Loads the tab list and the per-tab course lists for a video project screen. loadVideoListTabs
 * splits the activated tabs into two parallel lists, names and numeric codes, kept in the
 * response's order. loadVideoListCourses fetches courses for a grade, term, subject and stage, and
 * shows an error state through NoDataView when the response is unsuccessful.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.lives.entity.ActivateTabs;
import com.allalix.yxrequest.lives.entity.VideoCourseList;

import java.util.ArrayList;
import java.util.List;

public class VideoProjectPresenter implements LiveContract.VideoProjectPresenter {

    private LiveContract.VideoProjectView projectView;
    private LiveTask task;

    public VideoProjectPresenter(LiveContract.VideoProjectView projectView) {
        this.projectView = projectView;
        task = new LiveTask();
    }

    @Override
    public void loadVideoListTabs(String stage) {
        // The tab request has no scheduler transform, so onResult runs on whatever threads the
        // returned stream uses. Only code 0 is handled; other codes leave the tabs unset.
        projectView.addDisposable(task.getLiveActivateTabs(stage)
                .subscribeWith(new YxSubscriber<YxHttpResult<ActivateTabs>>() {
                    @Override
                    public void onResult(YxHttpResult<ActivateTabs> result) {
                        if(result.getCode() == 0) {
                            List<String> list = new ArrayList<>();
                            List<Integer> codeList = new ArrayList<>();
                            // Index i of the name list matches index i of the code list. For
                            // example, tabs A with code 3 and B with code 5 give names [A, B] and
                            // codes [3, 5]. The loop needs getData() and getActivatedTab() to be
                            // non-null when the code is 0.
                            for(ActivateTabs.ActivatedTabBean info : result.getData().getActivatedTab()) {
                                list.add(info.getTabName());
                                codeList.add(Integer.valueOf(info.getTabCode()));
                            }
                            projectView.showVideoListTabs(list, codeList);
                        }
                    }
                }));
    }

    @Override
    public void loadVideoListCourses(int grade, int term, int subjectId, String stage) {
        projectView.addDisposable(task.getVideoCourseList(grade, term, subjectId, stage)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<VideoCourseList>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<VideoCourseList>> listYxHttpResult) {
                        // On success the list is handed over as returned. Any unsuccessful
                        // response replaces the content with the error state.
                        if(listYxHttpResult.isSuccess()) {
                            projectView.showVideoListCourses(listYxHttpResult.getData());
                        } else {
                            new NoDataView().bind(projectView).showError();
                        }
                    }
                })
        );
    }
}
