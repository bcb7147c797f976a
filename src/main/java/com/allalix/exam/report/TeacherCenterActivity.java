/*
 * Shows a teacher's profile page. Name, subject and avatar come at once from the TeacherComment
 * passed in the intent. A request through ScoreReportTask then fills in the phone, the comment,
 * thank and flower counts, and the server's avatar. A progress indicator is shown before the
 * checks and dismissed on each exit path: missing teacher id, no network, or the end of the
 * request.
 */
package com.allalix.exam.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.exam.entity.TeacherComment;
import com.allalix.yxrequest.teachers.entity.TeacherInfo;

import io.reactivex.disposables.Disposable;

public class TeacherCenterActivity extends BaseActivity {

    /**
     * Intent extra key. The starting caller must put a TeacherComment under it, because onCreate
     * reads the comment from there.
     */
    public static final String TEACHER_COMMENT_KEY = "teacher_comment";
    @BindView(R.id.avatarIv)
    ImageView mAvatarIv;
    @BindView(R.id.nameTv)
    TextView  mNameTv;
    @BindView(R.id.subjectTv)
    TextView  mSubjectTv;
    @BindView(R.id.phoneTv)
    TextView  mPhoneTv;
    @BindView(R.id.commentTv)
    TextView  mCommentTv;
    @BindView(R.id.thankTv)
    TextView  mThankTv;
    @BindView(R.id.flowerTv)
    TextView  mFlowerTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_center);
        // Binding must follow setContentView and come before setTeacherComment, which writes into
        // the bound views.
        ButterKnife.bind(this);

        TeacherComment teacherComment = (TeacherComment) getIntent().getSerializableExtra(TEACHER_COMMENT_KEY);
        setTeacherComment(teacherComment);
        showProgress("正在加载...");

        // Without a teacher id no request can be made, so the progress is dismissed and a toast is
        // shown instead.
        if (TextUtils.isEmpty(teacherComment.getTeacherId())) {
            dismissProgress();
            Toast.makeText(this, "获取教师失败", Toast.LENGTH_SHORT).show();
            return;
        }

        if (NetWorkStateUtils.isNetworkAvailable(this)) {
            loadTeacherInfo(teacherComment.getTeacherId());
        } else {
            dismissProgress();
            Toast.makeText(this, "网络链接失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadTeacherInfo(String teacherId) {
        ScoreReportTask scoreReportTask = new ScoreReportTask();
        // filter drops results whose isSuccess is false, so onResult only sees successful replies.
        // doFinally dismisses the progress on completion, error or disposal alike.
        Disposable disposable = scoreReportTask.getTeacherInfo(teacherId)
                .compose(YxSchedulers.applySchedulers())
                .compose(YxResultChecker.checkResult())
                .filter(YxHttpResult::isSuccess)
                .doFinally(this::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<TeacherInfo>>() {
                    @Override
                    public void onResult(YxHttpResult<TeacherInfo> httpResult) {
                        TeacherInfo teacherInfo = httpResult.getData();
                        mPhoneTv.setText(teacherInfo.getPhone());
                        // Concatenation turns the counts into strings, so setText never receives
                        // them as a numeric resource id.
                        mCommentTv.setText(teacherInfo.getCommentCount() + "条");
                        mThankTv.setText(teacherInfo.getThankCount() + "");
                        mFlowerTv.setText(teacherInfo.getFlowerCount() + "");
                        // Replaces the avatar shown from the intent's comment with the one
                        // returned by the server.
                        GlideUtil.loadCircle(TeacherCenterActivity.this, teacherInfo.getAvatar(), R.drawable.bitmap_student, mAvatarIv);
                    }
                });

        // The subscription is handed to the inherited addDisposable instead of being dropped.
        addDisposable(disposable);
    }

    public void setTeacherComment(TeacherComment teacherComment) {
        GlideUtil.loadCircle(this, teacherComment.getTeacherAvatar(), R.drawable.bitmap_student, mAvatarIv);
        mNameTv.setText(teacherComment.getTeacherName());
        mSubjectTv.setText(teacherComment.getSubject());
    }
}
