/*
 * Drives the intelligent-practice screen for both the parent and student roles. It reads subject
 * overviews from local storage and from the network, pushes each one to the view, and hands each
 * usable overview to the subclass hook onOverviewReady. init separately refreshes weak knowledge
 * points behind a progress indicator. attachView must be called before any load method, because
 * those methods use the view directly, and subclasses share the same view field. The cached
 * overview takes its study-coin flag from StudentInfoSPCache, which the student subclass writes
 * after each overview.
 */
package com.allalix.hfs.raise.presenter;

import android.content.Context;

import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.raise.contract.IntelligentPracticeContract;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

abstract class IntelligentPracticeBasePresenter<V extends IntelligentPracticeContract.View>
        implements IntelligentPracticeContract.Presenter<V> {

    /**
     * Set only by attachView; subclasses use it from their own callbacks.
     */
    protected V view;

    RaiseTask task;

    IntelligentPracticeBasePresenter(RaiseTask task) {
        this.task = task;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void loadData(Context context) {
        // The local and network loads run at the same time and both can call showOverView, so the
        // view keeps whichever result arrives last.
        loadLocalOverview(context);
        loadOverview(context);
    }

    @Override
    public void init(Context context) {
        view.showProgress();
        // Progress is dismissed in doFinally, so it clears on success, error or disposal alike.
        view.addDisposable(task.refreshWeakKnowledgePoints()
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<WeakKnowledgePointInfo>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<WeakKnowledgePointInfo>> result) {
                        view.showKnowledgeInfo(result.getData());
                    }
                }));
    }

    /**
     * 家长和学生共有的操作
     */
    private void loadLocalOverview(Context context) {
        view.addDisposable(task.getLocalSubjectOverViews()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<List<IntelligentSubjectOverView.SubjectOverView>>() {
                    @Override
                    public void onResult(List<IntelligentSubjectOverView.SubjectOverView> views) {

                        // An empty or missing cache shows the no-data state and skips the subclass
                        // hook.
                        if (ListUtils.isEmpty(views)) {
                            view.showNoData();
                        } else {
                            IntelligentSubjectOverView overView = new IntelligentSubjectOverView();
                            overView.setSubjects(views);
                            // The cached subjects carry no coin flag, so it is filled from the
                            // preference that the student presenter wrote last.
                            overView.setHasReceivedStudyCoin(StudentInfoSPCache.isIntelligentPracticeGetXuebi());

                            view.showOverView(overView);

                            onOverviewReady(context, overView);
                        }

                    }
                })
        );
    }

    private void loadOverview(Context context) {
        // Passes -1 to the task. Results are moved to the main thread by observeOn alone, without
        // the shared scheduler transformer.
        view.addDisposable(task.getSubjectOverView(-1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new YxSubscriber<YxHttpResult<IntelligentSubjectOverView>>() {
                    @Override
                    public void onResult(YxHttpResult<IntelligentSubjectOverView> result) {
                        // A failed call only shows the server message. A successful call with null
                        // data shows the no-data state, and only non-null data reaches
                        // onOverviewReady.
                        if (!result.isSuccess()) {
                            view.showMessage(result.getMessage());
                        } else if (result.getData() == null) {
                            view.showNoData();
                        } else {
                            view.showOverView(result.getData());
                            onOverviewReady(context, result.getData());
                        }
                    }
                }));
    }

    /**
     * 总览数据加载完成
     */
    protected abstract void onOverviewReady(Context context, IntelligentSubjectOverView data);
}
