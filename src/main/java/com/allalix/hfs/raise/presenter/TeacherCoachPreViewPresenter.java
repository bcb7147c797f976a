/*
 * Loads questions for the teacher-coach preview screen, either from local storage by key or from
 * the network by id. For network loads, an integer type picks the paper or the exercise endpoint.
 * Network loads show a progress indicator that doFinally dismisses, while the local load shows
 * none. Each subscription is registered with the view through addDisposable.
 */
package com.allalix.hfs.raise.presenter;

import com.allalix.hfs.raise.contract.TeacherCoachPreviewContract;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TeacherCoachPreViewPresenter implements TeacherCoachPreviewContract.TeacherCoachPreviewBasePresenter {

    private TeacherCoachPreviewContract.TeacherCoachPreviewView view;

    private RaiseTask task;

    public TeacherCoachPreViewPresenter(TeacherCoachPreviewContract.TeacherCoachPreviewView view) {
        this.view = view;
        task = new RaiseTask();
    }

    @Override
    public void loadPreviewQuestionsPage(String id, int type) {
        if (view != null) {
            view.showProgress("");
            // 200001 sends the id to the paper loader, which uses getOldQuestions, and 200002
            // sends it to the exercise loader, which uses getNewQuestions; any other value starts
            // no request.
            switch (type) {
                case 200001:
                    view.addDisposable(loadQuestionsForPaper(id));
                    break;
                case 200002:
                    view.addDisposable(loadQuestionsForExercise(id));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void loadPreviewQuestions(String key) {
        if (view != null) {
            view.addDisposable(
                    task.getLocalQuestions(key)
                            .compose(YxSchedulers.applySchedulers())
                            .subscribeWith(new YxSubscriber<List<QuestionEntity>>() {
                                @Override
                                public void onResult(List<QuestionEntity> previewQuestions) {
                                    if (view != null) {
                                        view.onGetPracticeQuestionFromDb(previewQuestions);
                                    }
                                }
                            })
            );
        }
    }

    /**
     * Passes the whole HttpResult to the view whether or not it succeeded, so handling of failures
     * is left to the view.
     */
    private Disposable loadQuestionsForPaper(String paperId) {
        return task.getOldQuestions(paperId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<QuestionEntity>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<QuestionEntity>> result) {
                        view.onGetPracticeQuestionFromNet(result);
                    }
                });
    }

    /**
     * Same handling as the paper loader, but it fetches by exercise id through getNewQuestions.
     */
    private Disposable loadQuestionsForExercise(String exerciseId) {
        return task.getNewQuestions(exerciseId)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<QuestionEntity>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<QuestionEntity>> result) {
                        view.onGetPracticeQuestionFromNet(result);
                    }
                });
    }
}
