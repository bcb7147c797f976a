/*
 * Lets the user pick a homework book (period, press version, grade) on top of
 * BookConfigSettingBaseFragment. It reads the subject and any existing user config from its
 * arguments and copies that config into commonData. initData then asks the presenter for the book
 * tree and passes the book's children to applyPeriods. On commit, the chosen names and grade id
 * are written into the config and saved. Success finishes the host activity with RESULT_OK, and
 * failures show the result code in a toast.
 */
package com.allalix.hfs.homework.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allalix.hfs.common.bean.BookSettingCommonData;
import com.allalix.hfs.common.fragment.BookConfigSettingBaseFragment;
import com.allalix.hfs.homework.contract.HomeworkSetBookContract;
import com.allalix.hfs.homework.presenter.HomeworkBookSettingPresenter;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

public class HomeworkBookSettingFragment extends BookConfigSettingBaseFragment implements HomeworkSetBookContract.HomeworkSetBookView {
    private HomeworkBookSettingPresenter presenter;

    private ExamQuestionUserConfig userConfig;

    /**
     * The config is put into the bundle as a Serializable so onCreate can restore it after
     * recreation.
     */
    public static HomeworkBookSettingFragment getInstance(String subjectName,
                                                          ExamQuestionUserConfig userConfig) {
        HomeworkBookSettingFragment fragment = new HomeworkBookSettingFragment();
        Bundle args = new Bundle();
        args.putString("subject", subjectName);
        args.putSerializable("config", userConfig);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // subjectName and commonData are fields of the base fragment, so setting them here feeds
        // the shared settings logic.
        subjectName = args.getString("subject");
        userConfig = (ExamQuestionUserConfig) args.getSerializable("config");
        // Without an existing config, commonData is not set in this method.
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
        // onCommit and the callbacks use presenter, so they depend on initData having run first.
        presenter = new HomeworkBookSettingPresenter(this);
        presenter.loadBooks();
    }

    @Override
    protected void onCommit() {
        LogUtils.log("");
        // On first setup a new config is built. Otherwise the config from the arguments is changed
        // in place and sent back.
        if (null == userConfig) {
            userConfig = new ExamQuestionUserConfig();
        }
        userConfig.setPeriod(periodName);
        userConfig.setPressVersion(pressVersionName);
        userConfig.setGrade(gradeName);
        // The selected gradeId is saved as the config's id.
        userConfig.setId(gradeId);
        userConfig.setSubject(subjectName);
        userConfig.setType("book");
        presenter.saveUserConfig(userConfig);
    }

    @Override
    public void setBookSuccessfully() {
        ToastUtils.showToast(getActivity(), "");
        // RESULT_OK tells the launching screen that a book was saved, just before this activity
        // closes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void setBookError(YxHttpResult result) {
        // The code is -1 when the presenter received no response at all.
        ToastUtils.showToast(getActivity(), "" + result.getCode());
    }

    @Override
    public void setBooks(ExamQuestionBookConfig bookConfig) {
        // A null config or a missing book applies nothing and shows no error.
        if (null != bookConfig) {
            ExamQuestionBookConfig.ExamQuestionBookConfigBook book = bookConfig.getBook();
            if (null != book) {
                applyPeriods(book.getChildren());
            }
        }
    }

    @Override
    public void getBooksError(YxHttpResult result) {
        ToastUtils.showText(getActivity(), ""+result.getCode());
    }
}
