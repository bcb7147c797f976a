/*
 * Runs the two network requests of the book-setting screen and hands their results to the view.
 * Each call shows progress and runs the request through the shared scheduler and result-check
 * transformers. It hides progress in doFinally whether the request succeeds or fails, and
 * registers the subscription with the view through addDisposable.
 */
package com.allalix.hfs.raise.timeline.view.set;

import com.allalix.hfs.raise.timeline.view.TimeLineTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine;
import com.allalix.yxrequest.knowledgeBase.entity.SubjectBook;

import java.util.List;

class BookSetPresenter implements BookSetContract.Presenter {

    private BookSetContract.View view;

    private TimeLineTask timeLineTask;

    BookSetPresenter(BookSetContract.View view) {
        this.view = view;
        // Created here, one per presenter, and used for both requests.
        timeLineTask = new TimeLineTask();
    }

    @Override
    public void loadBookVersions(int subjectId) {
        view.showProgress();
        view.addDisposable(timeLineTask.getSubjectBooks(subjectId)
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult())
                .doFinally(view::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<List<SubjectBook>>>() {
                    @Override
                    public void onSuccess(YxHttpResult<List<SubjectBook>> subjectBookResp) {
                        // Only the first SubjectBook's press versions are used; an empty or
                        // missing list leaves the screen unchanged.
                        if (!CommonUtils.isEmpty(subjectBookResp.getData())) {
                            view.updateBookVersions(subjectBookResp.getData().get(0).getPressVersions());
                        }
                    }
                }));
    }

    @Override
    public void changeBook(int subjectId, long bookId) {
        view.showProgress();
        view.addDisposable(timeLineTask.changeBook(subjectId, bookId)
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult())
                .doFinally(view::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<KnowledgeTimeLine>>() {
                    @Override
                    public void onSuccess(YxHttpResult<KnowledgeTimeLine> timeLineResp) {
                        // The data may be null, and the view treats that as a cancelled change and
                        // closes without a new timeline.
                        view.changeSuccess(timeLineResp.getData());
                    }
                }));

    }
}
