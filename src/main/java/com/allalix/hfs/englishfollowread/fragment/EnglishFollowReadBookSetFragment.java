/*
 * Textbook setup screen for the English follow-read feature, built on the shared
 * book-configuration fragment. The caller's current setting arrives as a serialized argument and
 * seeds the shared commonData. initData then creates the presenter and requests the book
 * configuration, whose period list is handed to applyPeriods. When the user commits, the presenter
 * saves the selection. On success the fragment returns the new setting to the hosting activity as
 * its result, finishes it, and posts a refresh event on the default EventBus.
 */
package com.allalix.hfs.englishfollowread.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.common.bean.BookSettingCommonData;
import com.allalix.hfs.common.fragment.BookConfigSettingBaseFragment;
import com.allalix.hfs.englishfollowread.activity.EnglishFollowReadBookSetActivity;
import com.allalix.hfs.englishfollowread.contract.EnglishFollowReadBookSetContract;
import com.allalix.hfs.englishfollowread.event.RefreshEnglishPkDataEvent;
import com.allalix.hfs.englishfollowread.presenter.EnglishFollowReadBookInfoPresenter;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionBookConfig;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

import org.greenrobot.eventbus.EventBus;

public class EnglishFollowReadBookSetFragment extends BookConfigSettingBaseFragment implements EnglishFollowReadBookSetContract.View {
    private EnglishFollowReadBookInfoPresenter presenter;
    private ScoreEnglishReadPK scorePk;

    /**
     * Stores the setting under the "data" key that onCreate reads back; a null setting is accepted
     * and simply leaves commonData untouched.
     */
    public static EnglishFollowReadBookSetFragment getInstance(ScoreEnglishReadPK scorePK) {
        EnglishFollowReadBookSetFragment fragment = new EnglishFollowReadBookSetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", scorePK);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        subjectName = "英语";
        scorePk = (ScoreEnglishReadPK) bundle.getSerializable("data");
        // Only a non-null setting builds a new commonData from its grade, period, press version
        // and subject, so the base fragment starts from the current choice.
        if (scorePk != null) {
            commonData = new BookSettingCommonData();
            commonData.setGrade(scorePk.getGrade());
            commonData.setPeriod(scorePk.getPeriod());
            commonData.setPressVersion(scorePk.getPressVersion());
            commonData.setSubject(scorePk.getSubject());
        }
    }

    @Override
    protected void initData() {
        presenter = new EnglishFollowReadBookInfoPresenter(this);
        // The reply arrives in onGetBookInfoSuccessfully or onGetBookInfoFailed below.
        presenter.loadBookInfo();
    }

    @Override
    protected void onCommit() {
        LogUtils.logEvent("ky_szjc_ok_click");
        // The period is derived from the stored grade, not from the grade the user
        // picked.
        String period = Student.Grade.getKnowledgePeriod(KnowledgePref.getGrade());
        // pressVersionName, gradeName and gradeId are not declared here and hold the user's pick
        // from the base fragment; the reply comes back through the onUpdateBookSetting callbacks.
        presenter.updateBookSetting(period, pressVersionName, gradeName, gradeId);
    }

    @Override
    public void onGetBookInfoSuccessfully(ExamQuestionBookConfig examQuestionBookConfig) {
        // A null config or a config without a book is ignored, so no periods are applied and no
        // error is shown.
        if (null != examQuestionBookConfig) {
            ExamQuestionBookConfig.ExamQuestionBookConfigBook book = examQuestionBookConfig.getBook();
            if (null != book) {
                applyPeriods(book.getChildren());
            }
        }
    }

    @Override
    public void onGetBookInfoFailed(YxHttpResult result) {
        if (result != null) {
            // Message and code are joined with no separator, so message "busy" with code 500 shows
            // as "busy500".
            ToastUtils.showErrorToast(getActivity(), result.getMessage() + result.getCode());
        }
    }

    @Override
    public void onUpdateBookSettingSuccessfully(ScoreEnglishReadPK template) {
        ToastUtils.showSuccessToast(getActivity(), "设置成功");
        // The activity's own intent is reused as the result, carrying the saved setting under the
        // same "data" key used for this fragment's arguments.
        Intent intent = ((EnglishFollowReadBookSetActivity) getActivity()).getIntent();
        intent.putExtra("data", template);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        // finish only schedules the teardown, so the event still reaches every subscriber of
        // RefreshEnglishPkDataEvent after the result is set.
        EventBus.getDefault().post(new RefreshEnglishPkDataEvent());
    }

    @Override
    public void onUpdateBookSettingFailed(YxHttpResult result) {
        ToastUtils.showErrorToast(getActivity(), "设置教材失败");
    }

}
