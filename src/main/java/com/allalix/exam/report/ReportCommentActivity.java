package com.allalix.exam.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.DrawableCenterTextView;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.exam.entity.TeacherComment;

/**
 * Shows one teacher comment received in the launching Intent and lets the user thank the teacher
 * or send a flower. onCreate reads the TeacherComment, and showComment fills the avatar, name and
 * subject, content and the state of both buttons. The thank and flower clicks call ScoreReportTask
 * requests; on success the comment's flag is set and the button is disabled. Sending a flower
 * needs a balance of at least 5 read from ExamPref; otherwise a dialog offers the recharge screen
 * through ARouter. Every handler uses the shared comment field, which must carry examId and
 * commentId.
 */
public class ReportCommentActivity extends BaseActivity {

    /**
     * Key for the Serializable TeacherComment extra; ItemScoreSubjectAdapter uses it when it
     * starts this screen.
     */
    public static final String EXTRA_COMMENT = "extra_comment";
    @BindView(R.id.avatarIv)
    ImageView mAvatarIv;
    @BindView(R.id.nameSubjectTv)
    TextView mNameSubjectTv;
    @BindView(R.id.commentContentTv)
    TextView mCommentContentTv;
    @BindView(R.id.thanksTv)
    DrawableCenterTextView mThanksTv;
    @BindView(R.id.ll_bottom_action)
    LinearLayout mLlBottomAction;
    @BindView(R.id.flowerTv)
    DrawableCenterTextView mFlowerTv;
    private ScoreReportTask reportTask;
    private TeacherComment comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_comment);
        ButterKnife.bind(this);
        reportTask = new ScoreReportTask();
        // getSerializableExtra gives null when the extra is absent; showComment then returns
        // without filling any view.
        comment = (TeacherComment) getIntent().getSerializableExtra(EXTRA_COMMENT);
        showComment(comment);
    }

    private void showComment(TeacherComment comment) {
        if (comment == null) {
            return;
        }
        GlideUtil.loadImage(this, comment.getTeacherAvatar(), R.drawable.bitmap_student, mAvatarIv);
        mNameSubjectTv.setText(comment.getTeacherName() + " " + comment.getSubject());
        mCommentContentTv.setText(comment.getContent());
        // While ShieldUtil.isShielded() is true, the whole thank/flower row is hidden, so neither
        // action can be reached.
        if (ShieldUtil.isShielded()) {
            mLlBottomAction.setVisibility(View.GONE);
        } else {
            mLlBottomAction.setVisibility(View.VISIBLE);
            // A flag of 0 means the action has not been taken: the button is enabled. Any other
            // value disables it and shows the done text. The flower flag below follows the same
            // rule.
            if (comment.getThank() == 0) {
                mThanksTv.setEnabled(true);
                mThanksTv.setText("感谢");
            } else {
                mThanksTv.setEnabled(false);
                mThanksTv.setText("已感谢");
            }
            if (comment.getFlower() == 0) {
                mFlowerTv.setEnabled(true);
                mFlowerTv.setText("送花");
            } else {
                mFlowerTv.setEnabled(false);
                mFlowerTv.setText("已赠送");
            }
        }
    }


    @OnClick(R.id.flowerTv)
    public void flowerClick() {
        float score = ExamPref.getStudentScale();
        // The threshold equals the 5-coin price stated in the dialogs: a balance of 4.5 leads to
        // the recharge dialog, and 5 leads to the confirmation.
        if (score >= 5) {
            showFlowerConfirmDialog(score);
        } else {
            showInsufficientCoinsDialog();
        }
    }

    @OnClick(R.id.thanksTv)
    public void thankClick() {
        sendThanks();
    }

    @OnClick(R.id.avatarIv)
    public void teacherAvatarClick() {
        Intent intent = new Intent(this, TeacherCenterActivity.class);
        intent.putExtra("teacher_comment", comment);
        startActivity(intent);
    }

    private void sendThanks() {
        showProgress("感谢中...");
        // The request result is checked by YxResultChecker; doFinally hides the progress after
        // success or error, and addDisposable registers the subscription with the base activity.
        addDisposable(reportTask.getExamDetailV2(comment.getExamId(), comment.getCommentId())
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult())
                .doFinally(this::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onSuccess(YxHttpResult data) {
                        // The in-memory flag is updated together with the button, so it matches
                        // what the button shows.
                        comment.setThank(1);
                        markThanked();
                        showToast("感谢成功");
                    }
                }));
    }

    private void markThanked() {
        mThanksTv.setEnabled(false);

        mThanksTv.setText("已感谢");
    }

    private void sendFlower() {
        showProgress("送花中...");
        // Same chain as sendThanks; the Float in the response is not read, and only success
        // changes state.
        addDisposable(reportTask.getCoinFloat(comment.getExamId(), comment.getCommentId())
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult())
                .doFinally(this::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<Float>>() {
                    @Override
                    public void onSuccess(YxHttpResult<Float> data) {
                        comment.setFlower(1);
                        markFlowerSent();
                        showToast("送花成功");
                    }
                }));
    }

    private void markFlowerSent() {
        mFlowerTv.setEnabled(false);
        mFlowerTv.setText("已赠送");
    }

    private void showFlowerConfirmDialog(float coins) {
        // The balance passed in from flowerClick is shown; confirming calls sendFlower.
        DialogUtil.createMessageDialogWithTitle(this, "您的学币余额为：" + CommonUtils.formatNumber(coins)
                + "\n您将要使用5学币购买一朵花送给老师，确认吗？", "送花")
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    //確認送花
                    sendFlower();
                })
                .setNegativeButton(R.string.nobuy, null).create().show();
    }

    private void showInsufficientCoinsDialog() {
        // The balance is read again from ExamPref here, not passed in from flowerClick.
        DialogUtil.createMessageDialogWithTitle(this, "您的学币余额为：" + CommonUtils.formatNumber(ExamPref.getStudentScale())
                + "\n园丁花5学币一朵，您的学币余额不足，请先到会员中心充值学币。", "购买学币")
                .setPositiveButton("去充值", (dialog, which) -> {
                    // Opens the recharge route with extra_page set to 1.
                    ARouter.getInstance().build("/user/activity/RechargeActivity")
                            .withInt("extra_page", 1)
                            .navigation();
                })
                .setNegativeButton("关闭窗口", null).create().show();
    }
}
