/*
 * Lets the user choose the period, press version and grade of a question book for one subject and
 * saves that choice. getInstance puts the subject and any existing user config into the arguments.
 * onCreate reads them back and, when a config exists, seeds the base class's commonData from it.
 * initData connects the presenter; the book data it returns reaches applyPeriods through
 * onGetExamQuestionBookConfig. onCommit writes the selection back, and the result arrives in
 * onSetExamQuestionBookConfig or the error callback.
 */
package com.allalix.hfs.knowledge.examquestion.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.common.bean.BookSettingCommonData;
import com.allalix.hfs.common.fragment.BookConfigSettingBaseFragment;
import com.allalix.hfs.credit.task.PostOperationTask;
import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionConfigContract;
import com.allalix.hfs.knowledge.examquestion.presenter.ExamQuestionBookConfigPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

/**
 * @desc 考题册选择设置
 */

public class BookConfigSettingFragment extends BookConfigSettingBaseFragment implements ExamQuestionConfigContract.ExamQuestionBookConfigView {

    private ExamQuestionUserConfig userConfig;
    private ExamQuestionBookConfigPresenter presenter;
    private String knowledgePeriod;

    /**
     * The config travels as a Serializable under "config" and may be null, in which case onCreate
     * leaves commonData unset.
     */
    public static BookConfigSettingFragment getInstance(String subject, ExamQuestionUserConfig config) {
        BookConfigSettingFragment fragment = new BookConfigSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject",subject);
        bundle.putSerializable("config", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("zsk_stk_bbyjcsz_in");

        Bundle bundle = getArguments();
        subjectName = bundle.getString("subject");
        userConfig = (ExamQuestionUserConfig) bundle.getSerializable("config");
        if (userConfig != null) {
            commonData = new BookSettingCommonData();
            commonData.setGrade(userConfig.getGrade());
            commonData.setPeriod(userConfig.getPeriod());
            commonData.setPressVersion(userConfig.getPressVersion());
            commonData.setSubject(userConfig.getSubject());
        }
    }

    @Override
    protected void initData() {
        presenter = new ExamQuestionBookConfigPresenter();
        presenter.setView(this);
        // The period sent to the presenter comes from the grade stored in KnowledgePref, not from
        // the passed config.
        knowledgePeriod = Student.Grade.getKnowledgePeriod(KnowledgePref.getGrade());
        presenter.setConfig(subjectName, knowledgePeriod);
    }

    @Override
    protected void onCommit() {
        // Without a passed-in config a new one is built, so committing also works on first setup;
        // the selection fields read below are inherited from the base fragment.
        if (userConfig == null) {
            userConfig = new ExamQuestionUserConfig();
        }
        userConfig.setPeriod(periodName);
        userConfig.setPressVersion(pressVersionName);
        userConfig.setGrade(gradeName);
        userConfig.setId(gradeId);
        userConfig.setSubject(subjectName);
        userConfig.setType("book");

        presenter.loadBookConfig(userConfig);
        postOperationTask.postSetQuestionBook(getRxManager());
    }

    @Override
    public void onGetExamQuestionBookConfig(ExamQuestionBookConfig config) {
        if (config != null) {
            ExamQuestionBookConfig.ExamQuestionBookConfigBook book = config.getBook();
            if (book != null) {
                applyPeriods(book.getChildren());
            }
        }
    }

    @Override
    public void onSetExamQuestionBookConfig(String message, int code) {
        // Only code 0 counts as success: the host activity gets RESULT_OK and closes, while any
        // other code keeps the screen open and shows the code in the toast.
        if (code == 0) {
            ToastUtils.showCenterToast(getActivity(),"设置成功");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            ToastUtils.showCenterToast(getActivity(),"设置失败 code == " + code);
        }
    }

    @Override
    public void onGetExamQuestionBookConfigError(YxHttpResult error) {
        if (error != null) {
            // Message and code are joined with no separator, e.g. a message "超时" with code 500
            // shows "超时500".
            ToastUtils.showToast(getActivity(),error.getMessage() + error.getCode());
        }
    }

    /**
     * Field initializers run at construction whatever their position, so this task already exists
     * when onCommit posts through it.
     */
    private PostOperationTask postOperationTask = new PostOperationTask();
}
