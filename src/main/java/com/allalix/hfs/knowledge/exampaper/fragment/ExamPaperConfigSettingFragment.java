/*
 * Loads the exam paper setting options for a period and subject, and submits the user's chosen
 * period, grade, category and press version. getInstance packs subject, a serializable user config
 * and period into the arguments, and onCreate reads them back; when a config is present, its
 * period replaces the argument and its values seed commonData. initData creates the presenter and
 * requests the options, whose category children go to applyPeriods. onCommit copies the selected
 * fields into the config and uploads it through the presenter. A reply with code 0 sets RESULT_OK
 * and finishes the host activity.
 */
package com.allalix.hfs.knowledge.exampaper.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allalix.hfs.common.bean.BookSettingCommonData;
import com.allalix.hfs.common.fragment.BookConfigSettingBaseFragment;
import com.allalix.hfs.credit.task.PostOperationTask;
import com.allalix.hfs.knowledge.exampaper.contract.ExamPaperConfigSettingContract;
import com.allalix.hfs.knowledge.exampaper.presenter.ExamPaperConfigSettingPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperUserConfig;

public class ExamPaperConfigSettingFragment extends BookConfigSettingBaseFragment implements
        ExamPaperConfigSettingContract.ExamPaperConfigSettingView {
    private ExamPaperConfigSettingPresenter presenter;
    private ExamPaperUserConfig userConfig;
    private PostOperationTask postTask = new PostOperationTask();
    private String period;
    /**
     * The argument keys "subject", "config" and "period" must match the ones onCreate reads back.
     * The config may be null, which onCreate treats as having nothing saved yet.
     */
    public static ExamPaperConfigSettingFragment getInstance(String subject, ExamPaperUserConfig userConfig, String period) {
        ExamPaperConfigSettingFragment fragment = new ExamPaperConfigSettingFragment();
        Bundle args = new Bundle();
        args.putString("subject", subject);
        args.putSerializable("config", userConfig);
        args.putString("period", period);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        subjectName = arguments.getString("subject");
        userConfig = (ExamPaperUserConfig) arguments.getSerializable("config");
        period = arguments.getString("period");
        // A passed config wins over the period argument, so the options requested in initData are
        // for the saved period. Example: argument period X with a config whose period is Y gives a
        // request for Y.
        if (userConfig != null) {
            period = userConfig.getPeriod();
            commonData = new BookSettingCommonData();
            commonData.setGrade(userConfig.getGrade());
            commonData.setPeriod(userConfig.getPeriod());
            commonData.setPressVersion(userConfig.getPressVersion());
            commonData.setSubject(userConfig.getSubject());
        }
    }

    @Override
    protected void initData() {
        presenter = new ExamPaperConfigSettingPresenter();
        presenter.setView(this);
        // Relies on onCreate having already set period and subjectName. The reply arrives in
        // onGetExamPaperSettingConfig or onGetExamPaperSettingConfigError.
        presenter.putConfig(period, subjectName);
    }

    @Override
    protected void onCommit() {
        // With no saved config a new one is built, so the first setup and later edits both go
        // through the same upload.
        if (userConfig == null) {
            userConfig = new ExamPaperUserConfig();
        }
        userConfig.setSubject(subjectName);
        // periodName, gradeName, gradeId and pressVersionName are not declared here and are
        // inherited. gradeId is stored as the category id that the list screen later queries by.
        userConfig.setPeriod(periodName);
        userConfig.setGrade(gradeName);
        userConfig.setCategoryId(gradeId);
        userConfig.setPressVersion(pressVersionName);
        presenter.putUserConfig(userConfig);
        // postSetPaperBook is called as soon as the upload is started, without waiting for the
        // upload's reply.
        postTask.postSetPaperBook(getRxManager());
    }

    @Override
    public void onGetExamPaperUserConfig(ExamPaperUserConfig config) {

    }

    @Override
    public void onGetExamPaperUserConfigError(YxHttpResult result) {

    }

    @Override
    public void onGetExamPaperSettingConfig(ExamPaperConfig config) {
        // Only the category's children reach applyPeriods. A null config or null category leaves
        // the options as they are, with no error shown.
        if (config != null) {
            ExamPaperConfig.ExamPaperConfigCategory category = config.getCategory();
            if (category != null) {
                applyPeriods(category.getChildren());
            }
        }
    }

    @Override
    public void onGetExamPaperSettingConfigError(YxHttpResult result) {
        if (result != null) {
            ToastUtils.show(getActivity(), result.getMessage() + " code == " + result.getCode());
        }
    }

    @Override
    public void onPutExamPaperSettingConfig(YxHttpResult result) {
        // Code 0 is success. RESULT_OK tells the activity that launched this screen that the
        // settings changed. Any other code keeps the screen open and shows the code.
        if (result.getCode() == 0) {
            ToastUtils.show(getActivity(), "提交配置信息成功");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            ToastUtils.show(getActivity(), "提交配置信息错误 code == " + result.getCode());
        }
    }
}
