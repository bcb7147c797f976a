/*
 * Loads the list of homework subjects for the student's stored grade and gives it to the view. It
 * shows progress, registers the subscription with the view, and hides progress when the stream
 * finishes, whatever the outcome. Code 0 passes the list to setSubject. Any other code, or a null
 * response reported as code -1, goes to getSubjectError.
 */
package com.allalix.hfs.homework.presenter;

import android.text.TextUtils;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.homework.contract.HomeworkSubjectContract;
import com.allalix.hfs.homework.task.HomeworkMasterTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkSubject;
import com.allalix.yxrequest.student.Student;

import java.util.List;

public class HomeworkSubjectPresenter implements HomeworkSubjectContract.HomeworkSubjectBasePresenter {
    private HomeworkSubjectContract.HomeworkSubjectView view;
    private HomeworkMasterTask task;

    public HomeworkSubjectPresenter(HomeworkSubjectContract.HomeworkSubjectView view) {
        this.view = view;
        task = new HomeworkMasterTask();
    }

    @Override
    public void loadSubjects() {
        // Returns early with no view, so no progress is shown and no request is made.
        if (view == null) {
            return;
        }
        view.showProgress();
        // The grade is looked up for each call, so a changed preference takes effect on the next
        // load.
        view.addDisposable(task.getSubjects(getGrade())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<HomeworkSubject>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<HomeworkSubject>> result) {
                        if (null != result) {
                            if (result.getCode() == 0) {
                                view.setSubject(result.getData());
                            } else {
                                view.getSubjectError(result);
                            }
                        } else {
                            // A null response is turned into an error result with code -1.
                            YxHttpResult res = new YxHttpResult();
                            res.setCode(-1);
                            view.getSubjectError(res);
                        }
                    }
                }));
    }

    /**
     * A null or empty result from getKnowledgeGrade becomes an empty string, so getSubjects never
     * gets null.
     */
    private String getGrade() {
        String ret = "";
        String grade = Student.Grade.getKnowledgeGrade(KnowledgePref.getGrade());
        if (!TextUtils.isEmpty(grade)) {
            ret = grade;
        }
        return ret;
    }
}
