/*
 * Collects gender, grade and study level from clickable views and keeps each as an int, where 0
 * means not chosen. The complete button is enabled only once all three are set. Pressing it sends
 * them in one CustomProfileReq; on success the grade and level are stored locally and the screen
 * closes with RESULT_OK.
 */
package com.allalix.user.mine.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allalix.haofenshu.mine.presenter.UpdateCustomProfilePresenter;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.user.R;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.userCenter.request.CustomProfileReq;

import butterknife.ButterKnife;

/**
 * Asks for gender, grade and study level when the custom profile must be set again, and saves
 * them together.
 */
public class SetStudentStudyStepActivity extends BaseActivity implements UserCenterContract.UpdateCustomProfileView {
    TextView mWanshanInfoTv;
    ImageView mIvGirlIcon, mIvCheckGirl, mIvBoyIcon, mIvCheckBoy;
    FrameLayout mFlSexWClick, mFlSexMClick;
    RadioButton mRbXiaoxue, mRbChuyi, mRbChuer, mRbChusan, mRbGaoyi, mRbGaoerwen, mRbGaoerli, mRbGaosanwen, mRbGaosanli, mRbOther;
    RadioGroup mRgSelectCz, mRgSelectGz, mRgSelectStudystate;
    RadioButton mRbXueba, mRbYouxiu, mRbZhongdeng, mRbDaitigao, mRbJichuboruo;
    TextView mXuexiTv, mXuexiDesTv, mYouxiuTv, mYouxiuDesTv, mZhongdengTv, mZhongdengDesTv, mDaitigaoTv, mDaitigaoDesTv, mJcbrTv, mJcbrDesTv;
    Button mCompleteBtn;

    private final UpdateCustomProfilePresenter presenter = new UpdateCustomProfilePresenter(this);
    /**
     * All start at 0, which updateButton treats as unset; gender is sent but is not saved locally
     * on success.
     */
    private int gender, grade, studyLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_student_study_step);
        ButterKnife.bind(this);
        // The girl frame gives 2 and the boy frame gives 1; selectGender marks the matching check
        // icon.
        mFlSexWClick.setOnClickListener(v -> selectGender(2));
        mFlSexMClick.setOnClickListener(v -> selectGender(1));
        // The array must follow Student.Grade's declared order, since button i takes the value of
        // the i-th enum constant.
        RadioButton[] grades = {mRbXiaoxue, mRbChuyi, mRbChuer, mRbChusan, mRbGaoyi, mRbGaoerwen, mRbGaoerli, mRbGaosanwen, mRbGaosanli, mRbOther};
        for (int i = 0; i < grades.length; i++) {
            final int value = Student.Grade.values()[i].getValue();
            // The grades sit in two groups; choosing one clears the other group.
            final RadioGroup other = i < 5 ? mRgSelectGz : mRgSelectCz;
            grades[i].setOnClickListener(v -> {
                other.clearCheck();
                grade = value;
                updateButton();
            });
        }
        // Same index rule as the grades: button i takes the value of the i-th Student.StudyLevel
        // constant.
        RadioButton[] levels = {mRbXueba, mRbYouxiu, mRbZhongdeng, mRbDaitigao, mRbJichuboruo};
        for (int i = 0; i < levels.length; i++) {
            final int value = Student.StudyLevel.values()[i].getValue();
            levels[i].setOnClickListener(v -> {
                studyLevel = value;
                updateButton();
            });
        }
        mCompleteBtn.setOnClickListener(v -> {
            CustomProfileReq req = new CustomProfileReq();
            req.setGender(gender);
            req.setGrade(grade);
            req.setStudyLevel(studyLevel);
            presenter.updateCustomProfile(req);
        });
        // Called once at the start, so the button begins disabled while all three values are 0.
        updateButton();
    }

    private void selectGender(int value) {
        gender = value;
        mIvCheckGirl.setSelected(value == 2);
        mIvCheckBoy.setSelected(value == 1);
        updateButton();
    }

    private void updateButton() {
        mCompleteBtn.setEnabled(gender != 0 && grade != 0 && studyLevel != 0);
    }

    @Override
    public void onUpdateCustomProfile() {
        HfsCommonPref.setGrade(grade);
        HfsCommonPref.setStudyLevel(studyLevel);
        setResult(RESULT_OK);
        finish();
    }
}
