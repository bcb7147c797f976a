/*
 * Loads answer analyses for the teacher-coach report screen. loadAnalysis reads cached analyses by
 * key and passes them to onGetAnalysisFromDb. loadPkAnalysis shows progress and uses an integer
 * type to choose one of four network loaders. Three of those loaders return a list of
 * AnalysisEntity and share onGetAnalysisFromNet, while the pk loader returns an Analyses object
 * through onGetPkAnalysisFromNet. Every network subscription dismisses progress in doFinally and
 * is registered with the view. The view is set once in the constructor, and the presenter builds
 * its own RaiseTask.
 */
package com.allalix.hfs.raise.presenter;

import com.allalix.hfs.raise.contract.TeacherCoachReportContract;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.raise.entity.pk.Analyses;
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity;

import java.util.List;

public class TeacherCoachReportPresenter implements TeacherCoachReportContract.TeacherCoachReportBasePresenter {

    private TeacherCoachReportContract.TeacherCoachReportView view;
    private RaiseTask task;

    public TeacherCoachReportPresenter(TeacherCoachReportContract.TeacherCoachReportView view) {
        this.view = view;
        task = new RaiseTask();
    }

    @Override
    public void loadAnalysis(String key) {
        if (view != null) {
            view.addDisposable(
                    task.getLocalAnalysis(key)
                            .compose(YxSchedulers.applySchedulers())
                            .subscribeWith(new YxSubscriber<List<AnalysisEntity>>() {
                                @Override
                                public void onResult(List<AnalysisEntity> analysisEntities) {
                                    view.onGetAnalysisFromDb(analysisEntities);
                                }
                            })
            );
        }
    }

    @Override
    public void loadPkAnalysis(boolean isTeacher, String paperId, int choice, int type) {
        if (view != null) {
            view.showProgress("");
            // 100001 maps to getNewAnalysis, 100002 to getOldAnalysis, 100003 to
            // getKnowledgeAnalysis and 100004 to getPkAnalyses; any other type starts no request.
            switch (type) {
                case 100001:
                    loadAnalysisDetail(isTeacher, paperId, choice);
                    break;
                case 100002:
                    loadAnalysisList(isTeacher, paperId, choice);
                    break;
                case 100003:
                    loadAnalysisSummary(isTeacher, paperId, choice);
                    break;
                case 100004:
                    loadPkAnalysis(paperId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Single-argument overload of the public loadPkAnalysis. Java picks this version by the number
     * of arguments, so the call in the switch does not recurse.
     */
    private void loadPkAnalysis(String paperId) {
        view.addDisposable(
                task.getPkAnalyses(paperId)
                        .compose(YxSchedulers.applySchedulers())
                        .doFinally(() -> view.dismissProgress())
                        .subscribeWith(new YxSubscriber<YxHttpResult<Analyses>>() {
                            @Override
                            public void onResult(YxHttpResult<Analyses> result) {
                                view.onGetPkAnalysisFromNet(result);
                            }
                        })
        );
    }

    /**
     * Fetches through getOldAnalysis and hands the raw result, failed or not, to
     * onGetAnalysisFromNet.
     */
    private void loadAnalysisList(boolean isTeacher, String paperId, int choice) {
        view.addDisposable(task.getOldAnalysis(isTeacher, paperId, choice)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<AnalysisEntity>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<AnalysisEntity>> result) {
                        view.onGetAnalysisFromNet(result);
                    }
                }));
    }

    /**
     * Fetches through getKnowledgeAnalysis. It uses the same callback as the other list loaders,
     * so the callback alone does not tell the view which endpoint answered.
     */
    private void loadAnalysisSummary(boolean isTeacher, String paperId, int choice) {
        view.addDisposable(
                task.getKnowledgeAnalysis(isTeacher, paperId, choice)
                        .compose(YxSchedulers.applySchedulers())
                        .doFinally(() -> view.dismissProgress())
                        .subscribeWith(new YxSubscriber<YxHttpResult<List<AnalysisEntity>>>() {
                            @Override
                            public void onResult(YxHttpResult<List<AnalysisEntity>> result) {
                                view.onGetAnalysisFromNet(result);
                            }
                        })
        );
    }

    /**
     * Checks the view again before subscribing; when this is called from loadPkAnalysis, the outer
     * check has already passed.
     */
    private void loadAnalysisDetail(boolean isTeacher, String paperId, int choice) {
        if (view == null) {
            return;
        }
        view.addDisposable(task.getNewAnalysis(isTeacher, paperId, choice)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<AnalysisEntity>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<AnalysisEntity>> result) {
                        view.onGetAnalysisFromNet(result);
                    }
                }));
    }
}
