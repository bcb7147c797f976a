/*
 * Shows and changes a per-exam comparison switch. onCreate binds the views and reads the school
 * config flag that picks the introduction text and whether the hint line shows. It then asks
 * PrivacyPresenter for the current switch of the examId from the launching Intent.
 * onGetComparisonSwitch sets up the checkbox, toggling it sends a status update, and messages from
 * the presenter are shown as toasts through onChanged.
 */
package com.allalix.exam.scorepk.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.scorepk.presenter.PrivacyPresenter;
import com.allalix.exam.scorepk.presenter.ScorePkContract;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.yxrequest.exam.entity.PkSwitch;

public class PrivacyActivity extends BaseActivity implements ScorePkContract.PrivacyView {

    PrivacyPresenter presenter;

    String examId;

    @BindView(R.id.check)
    CheckBox mCheckBox;
    @BindView(R.id.tv_can_switch)
    TextView mCanSwitchTv;
    @BindView(R.id.title)
    YxTitleContainer mTitleContainer;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    /**
     * Read once in onCreate; when false the checkbox stays editable whatever isIsPk says, and the
     * hint line is hidden.
     */
    private boolean rankDegreeShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        rankDegreeShow = ExamPref.getSchoolConfig().getIsRankDegreeShow();
        mTvIntroduce.setText(getResources().getString(rankDegreeShow ? R.string.privacy_introduce : R.string.privacy_introduce_rank_degree_close));
        mCanSwitchTv.setVisibility(rankDegreeShow ? View.VISIBLE : View.GONE);
        mTitleContainer.getTitleBarFactory().setBackButtonVisible(true);
        examId = getIntent().getStringExtra("examId");
        presenter = new PrivacyPresenter(this);
        presenter.loadComparisonSwitch(examId);

    }

    @Override
    public void onChanged(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetComparisonSwitch(PkSwitch pkSwitch) {
        // With a null switch no listener is attached, so taps on the checkbox send no update.
        if (pkSwitch == null) {
            return;
        }
        updateSwitchState(pkSwitch);
    }

    /**
     * Status 2 means checked and 1 unchecked, both when reading and when writing. With the flag on
     * and isIsPk true, the box is disabled and keeps whatever checked state it already had.
     */
    private void updateSwitchState(PkSwitch pkSwitch) {
        if (!rankDegreeShow) {
            mCheckBox.setEnabled(true);
            mCheckBox.setChecked(pkSwitch.getStatus() == 2);
        } else if (pkSwitch.isIsPk()) {
            mCheckBox.setEnabled(false);
            mCanSwitchTv.setText("已经使用过PK,无法开启");
        } else {
            mCanSwitchTv.setText("未使用过PK，可以开启");
            mCheckBox.setEnabled(true);
            mCheckBox.setChecked(pkSwitch.getStatus() == 2);
        }
        // The listener is attached after setChecked, so setting the initial state sends no update;
        // each later call replaces the earlier listener.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UmengEvent.onEvent(this, "exam_cjpk_Bszkg");
            if (isChecked) {
                presenter.updateStatus(examId, 2);
            } else {
                presenter.updateStatus(examId, 1);
            }
        });
    }
}
