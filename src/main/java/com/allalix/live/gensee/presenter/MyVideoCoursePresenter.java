/*
 * Loads the user's video courses and maps the response code to one of three view outcomes. Code 0
 * passes the data to showMyVideoCourse, -1 shows an error state and 1 an empty state through a
 * NoDataView bound to the view. The subscription is registered with the view through
 * addDisposable, and any other code leaves the view unchanged.
 */
package com.allalix.live.gensee.presenter;

import com.allalix.live.gensee.task.LiveTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.lives.entity.MyVideoCourse;

public class MyVideoCoursePresenter implements LiveContract.MyVideoCoursePresenter {

    private LiveContract.MyVideoCourseView videoCourseView;
    private LiveTask task;

    public MyVideoCoursePresenter(LiveContract.MyVideoCourseView videoCourseView) {
        this.videoCourseView = videoCourseView;
        task = new LiveTask();
    }

    @Override
    public void loadMyVideoCourse() {
        // No scheduler transform and no progress dismissal are attached here, so the stream runs
        // on whatever threads getMyVideoCourse's stream uses and the view's progress state is not
        // touched.
        videoCourseView.addDisposable(task.getMyVideoCourse()
                .subscribeWith(new YxSubscriber<YxHttpResult<MyVideoCourse>>() {
                    @Override
                    public void onResult(YxHttpResult<MyVideoCourse> result) {
                        if(result.getCode() == 0) {
                            videoCourseView.showMyVideoCourse(result.getData());
                        } else if(result.getCode() == -1) {
                            new NoDataView().bind(videoCourseView).showError();
                        } else if(result.getCode() == 1) {
                            new NoDataView().bind(videoCourseView).showEmpty();
                        }
                    }
                }));
    }

}
