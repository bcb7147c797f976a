/*
 * Loads the book detail for one subject and the student's stored grade, then passes it to the
 * view. The request follows a fixed sequence: show progress, register the subscription with the
 * view, and dismiss progress when the stream finishes. A code of 0 delivers the data to
 * setHomeworkBookDetail. A different code, or a null result, goes to getHomeworkDetailError, with
 * code -1 standing for no response.
 */
package com.allalix.hfs.homework.presenter;

import android.text.TextUtils;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.homework.contract.HomeworkBookDetailContract;
import com.allalix.hfs.homework.task.HomeworkMasterTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkBookDetail;
import com.allalix.yxrequest.student.Student;

public class HomeworkBookDetailPresenter implements HomeworkBookDetailContract.HomeworkBookDetailBasePresenter {
    private HomeworkBookDetailContract.HomeworkBookDetailView view;
    private HomeworkMasterTask task;

    public HomeworkBookDetailPresenter(HomeworkBookDetailContract.HomeworkBookDetailView view) {
        this.view = view;
        task = new HomeworkMasterTask();
    }

    @Override
    public void loadBookDetail(String subject) {
        // A null view skips the request entirely, including the progress indicator.
        if (view != null) {
            view.showProgress();
            // getGrade is read at request time, so a grade changed in KnowledgePref applies to the
            // next load or refresh.
            view.addDisposable(task.getBookDetail(subject, getGrade())
                    .doFinally(() -> view.dismissProgress())
                    .subscribeWith(new YxSubscriber<YxHttpResult<HomeworkBookDetail>>() {
                        @Override
                        public void onResult(YxHttpResult<HomeworkBookDetail> result) {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    view.setHomeworkBookDetail(result.getData());
                                } else {
                                    view.getHomeworkDetailError(result);
                                }
                            } else {
                                // A missing response is turned into an error result with code -1,
                                // so the view handles it like any other failure.
                                YxHttpResult res = new YxHttpResult();
                                res.setCode(-1);
                                view.getHomeworkDetailError(res);
                            }
                        }
                    }));
        }
    }

    /**
     * Maps the grade stored in KnowledgePref through Student.Grade.getKnowledgeGrade. A null or
     * empty mapping becomes an empty string, so the request never gets null.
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
