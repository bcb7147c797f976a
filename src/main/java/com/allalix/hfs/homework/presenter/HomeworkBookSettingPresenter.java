/*
 * Drives the book settings screen with two requests: loading the book tree for the stored grade,
 * and saving the user's chosen book config. Both follow the same sequence. Each shows progress,
 * gives the subscription to the view for disposal, and hides progress in doFinally. Each then
 * sends code 0 to its success callback and every other outcome to its error callback. A null
 * response becomes a synthesised result with code -1.
 */
package com.allalix.hfs.homework.presenter;

import android.text.TextUtils;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.homework.contract.HomeworkSetBookContract;
import com.allalix.hfs.homework.task.HomeworkMasterTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

public class HomeworkBookSettingPresenter implements HomeworkSetBookContract.HomeworkSetBookBasePresenter {
    private HomeworkSetBookContract.HomeworkSetBookView view;
    private HomeworkMasterTask task;

    public HomeworkBookSettingPresenter(HomeworkSetBookContract.HomeworkSetBookView view) {
        this.view = view;
        task = new HomeworkMasterTask();
    }

    @Override
    public void saveUserConfig(ExamQuestionUserConfig userConfig) {
        // Without a view nothing is submitted, so a commit made after the view is gone is dropped.
        if (null == view) {
            return;
        }
        view.showProgress();
        view.addDisposable(task.submitUserConfig(userConfig)
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        // Only code 0 counts as saved. Any other code reaches setBookError with
                        // the server's result.
                        if (null != result) {
                            if (result.getCode() == 0) {
                                view.setBookSuccessfully();
                            } else {
                                view.setBookError(result);
                            }
                        } else {
                            // Code -1 marks the case where no response object came back.
                            YxHttpResult res = new YxHttpResult();
                            res.setCode(-1);
                            view.setBookError(res);
                        }
                    }
                }));
    }

    @Override
    public void loadBooks() {
        // No view means no request and no progress indicator.
        if (null == view) {
            return;
        }
        view.showProgress();
        // The book tree is requested for the grade mapped from KnowledgePref, not for the grade in
        // the user's saved config.
        view.addDisposable(task.getBookConfig(getGrade())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<ExamQuestionBookConfig>>() {
                    @Override
                    public void onResult(YxHttpResult<ExamQuestionBookConfig> result) {
                        if (null != result) {
                            if (result.getCode() == 0) {
                                view.setBooks(result.getData());
                            } else {
                                view.getBooksError(result);
                            }
                        } else {
                            // A null response is reported through getBooksError as code -1.
                            YxHttpResult res = new YxHttpResult();
                            res.setCode(-1);
                            view.getBooksError(res);
                        }
                    }
                }));
    }

    /**
     * A null or empty result from getKnowledgeGrade is replaced by an empty string, so
     * getBookConfig always receives a non-null grade.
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
