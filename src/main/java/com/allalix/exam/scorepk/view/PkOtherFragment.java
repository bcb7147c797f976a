/*
 * Shows a score comparison between the signed-in student and a chosen classmate for one exam.
 * onCreateView inflates the layout once, caches the root view and builds a subject-to-score map
 * from the ExamBrief argument that getInstance stored. toPkStudent hands the classmate to a new
 * PkOtherPresenter, and comparison data arrives through onComparationResult. That callback fills
 * in the opponent's name and stores in mResult whether the overall label counts as a win or draw.
 * It also rebuilds the result rows, and the share button renders an image from mResult and the
 * student's name for the share dialog.
 */
package com.allalix.exam.scorepk.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.button.YxButtonB;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.scorepk.presenter.PkOtherPresenter;
import com.allalix.exam.scorepk.presenter.ScorePkContract;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.exam.entity.ClassStudent;
import com.allalix.yxrequest.exam.entity.Comparison;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PkOtherFragment extends BaseFragment implements ScorePkContract.PkOtherView {

    private View mRootView;
    private YxButtonB mShareView;
    private TextView mMyAvatarTv;
    private TextView mPkAvatarTv;
    private ImageView mSelfStateIv;
    private ImageView mOtherStateIv;
    private LinearLayout mResultContainer;
    private TextView mMyNameTv;
    private TextView mPkNameTv0;
    private ExamBrief mExamBrief;
    /**
     * Maps subject name to the student's own paper score; a subject missing here gets no row in
     * populateResults.
     */
    private Map<String, Float> mSubjectScores;
    /**
     * True when the overall label is one of the four listed in onComparationResult, which include
     * the draw label; the share click reads it to pick the base image.
     */
    private boolean mResult;

    /**
     * The Bundle keeps the arguments across fragment re-creation; examBrief must be non-null with
     * a non-null paper list, because onCreateView iterates it without checks.
     */
    public static PkOtherFragment getInstance(boolean isMember, String examId, ExamBrief examDetail) {
        PkOtherFragment fragment = new PkOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMember", isMember);
        bundle.putString("examId", examId);
        bundle.putSerializable("examBrief", examDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its lookups are built only once; when the view is requested again, the
        // cached root is returned with the text and rows it already holds.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_pkother, container, false);
            mShareView = mRootView.findViewById(R.id.share);
            mMyAvatarTv = mRootView.findViewById(R.id.avatarIv);
            mPkAvatarTv = mRootView.findViewById(R.id.pkavatarIv);
            mSelfStateIv = mRootView.findViewById(R.id.pkStateIv);
            mSelfStateIv.setVisibility(View.GONE);
            mOtherStateIv = mRootView.findViewById(R.id.pkOtherStateIv);
            mOtherStateIv.setVisibility(View.GONE);
            mResultContainer = mRootView.findViewById(R.id.pkResultContainer);
            mMyNameTv = mRootView.findViewById(R.id.myNameTv);
            String myName;
            if (HfsCommonPref.hasJigou() && HfsCommonPref.isJigou()) {
                myName = ExamPref.getJigouStudentName();
            } else {
                myName = ExamPref.getStudentKey();
            }
            // The avatar shows the first character of the name, and substring(0, 1) would throw on
            // an empty string, so the empty branch blanks both views instead.
            if (!TextUtils.isEmpty(myName)) {
                mMyNameTv.setText(myName);
                mMyAvatarTv.setText(myName.substring(0, 1));
            } else {
                mMyNameTv.setText("");
                mMyAvatarTv.setText("");
            }
            mPkNameTv0 = mRootView.findViewById(R.id.pkNameTv);
            mPkNameTv0 = mRootView.findViewById(R.id.pkNameTv);
            mExamBrief = (ExamBrief) getArguments().getSerializable("examBrief");
            mSubjectScores = new HashMap<>();
            // If two papers share a subject, the later paper's score overwrites the earlier one.
            for (PaperBrief paper : mExamBrief.getPapers()) {
                mSubjectScores.put(paper.getSubject(), paper.getScore());
            }
        }
        return mRootView;
    }

    @Override
    public void onEmptyView() {

    }

    @Override
    public void onComparationResult(Comparison comparison, final ClassStudent student) {
        // The name must be non-empty, or substring(0, 1) on the next line throws.
        mPkNameTv0.setText(student.getName());
        mPkAvatarTv.setText(student.getName().substring(0, 1));
        mShareView.setVisibility(View.VISIBLE);
        // These four labels match those that populateResults treats as a draw or win, so a draw
        // also gets the winning share image.
        if (comparison.getAllSubject().getResult().equals("胜利")
                || comparison.getAllSubject().getResult().equals("平手")
                || comparison.getAllSubject().getResult().equals("略胜")
                || comparison.getAllSubject().getResult().equals("大胜")) {
            mResult = true;
        } else {
            mResult = false;
        }
        // The listener reads mResult at click time, so it always shares the latest stored
        // comparison.
        mShareView.setOnClickListener(v -> {
            UmengEvent.onEvent(getActivity(), "exam_cjpk_Bxyzj");
            share(mResult);
        });
        ((ScorePkActivity) getContext()).setLeft(comparison.getLeft());
        // The cast above requires the hosting activity to be a ScorePkActivity, or it throws
        // ClassCastException.
        populateResults(comparison.getAllSubject(), comparison.getSubjects());
    }

    /**
     * Each call creates a fresh presenter and passes this fragment to it as its view.
     */
    public void toPkStudent(String scorePkId, final ClassStudent student) {
        new PkOtherPresenter(this).startComparison(scorePkId, student);
    }

    /**
     * Rebuilds the list from scratch: it clears old rows, sets the two headline badges from the
     * overall label, then adds the total row followed by one row per subject. Example: with
     * subjects [math, physics] and only math in mSubjectScores, i runs 0..2, adding the total row
     * and the math row while physics is skipped.
     */
    private void populateResults(Comparison.AllSubjectBean allSubject, List<Comparison.SubjectsBean> subjects) {
        mResultContainer.removeAllViews();
        // A draw shows the draw badge on both sides, and the three win labels put the win badge on
        // the student's side only. Every other label, including unknown ones, gives the win badge
        // to the opponent.
        if (allSubject.getResult().equals("平手")) {
            mSelfStateIv.setImageResource(R.drawable.exam_img_ping);
            mOtherStateIv.setImageResource(R.drawable.exam_img_ping);
            mSelfStateIv.setVisibility(View.VISIBLE);
            mOtherStateIv.setVisibility(View.VISIBLE);
        } else if (allSubject.getResult().equals("胜利") || allSubject.getResult().equals("略胜") || allSubject.getResult().equals("大胜")) {
            mSelfStateIv.setImageResource(R.drawable.exam_img_win);
            mSelfStateIv.setVisibility(View.VISIBLE);
            mOtherStateIv.setVisibility(View.GONE);
        } else {
            mOtherStateIv.setImageResource(R.drawable.exam_img_win);
            mOtherStateIv.setVisibility(View.VISIBLE);
            mSelfStateIv.setVisibility(View.GONE);
        }
        // The bound is size + 1 because index 0 is the total row and index i reads subjects.get(i
        // - 1).
        for (int i = 0; i < subjects.size() + 1; i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.view_pk_result_item, null);
            TextView subjectTv = item.findViewById(R.id.subjectTv);
            ImageView pkRsultIv = item.findViewById(R.id.pkResultIv);
            TextView pkStateTv = item.findViewById(R.id.pkStateTv);
            TextView scoreTv = item.findViewById(R.id.scoreTv);
            ProgressBar pkRatePb = item.findViewById(R.id.pkRatePb);
            ProgressBar toPkRatePb = item.findViewById(R.id.toPkRatePb);
            if (i == 0) {
                subjectTv.setText("总分");
                // The total row uses the exam-level score from mExamBrief, not a sum of the
                // subject scores.
                scoreTv.setText(CommonUtils.formatScore(mExamBrief.getScore()));
                animateProgress(pkRatePb, allSubject.getMyRatio());
                animateProgress(toPkRatePb, allSubject.getTargetRatio());
                pkStateTv.setText(allSubject.getResult());
                pkRsultIv.setImageResource(getResultIcon(allSubject.getResult()));
                mResultContainer.addView(item);
            } else {
                Comparison.SubjectsBean subjectBean = subjects.get(i - 1);
                // A subject without a stored paper score hits continue before addView, so its
                // inflated row is dropped.
                if (mSubjectScores.containsKey(subjectBean.getSubject())) {
                    scoreTv.setText(CommonUtils.formatScore(mSubjectScores.get(subjectBean.getSubject())));
                } else {
                    continue;
                }
                // Names longer than two characters are cut to their first two, so a five-character
                // subject name shows only its first two characters.
                if (subjectBean.getSubject().length() > 2) {
                    subjectTv.setText(subjectBean.getSubject().substring(0, 2));
                } else {
                    subjectTv.setText(subjectBean.getSubject());
                }
                animateProgress(pkRatePb, subjectBean.getMyRatio());
                animateProgress(toPkRatePb, subjectBean.getTargetRatio());
                pkStateTv.setText(subjectBean.getResult());
                pkRsultIv.setImageResource(getResultIcon(subjectBean.getResult()));
                mResultContainer.addView(item);
            }
        }
    }

    /**
     * Starts from the loss icon, so any label not listed also gets it; the three loss labels map
     * to that same icon explicitly. A null label throws, because a switch on a String calls
     * hashCode.
     */
    private int getResultIcon(String s) {
        int id = R.drawable.exam_icon_bai;
        switch (s) {
            case "平手":
                id = R.drawable.exam_icon_ping;
                break;
            case "胜利":
            case "略胜":
            case "大胜":
                id = R.drawable.exam_icon_sheng;
                break;
            case "惜败":
            case "失败":
            case "完败":
                id = R.drawable.exam_icon_bai;
                break;
        }
        return id;
    }

    // counts up every 20 ms until the rate is reached to animate the bar
    private void animateProgress(final ProgressBar progressBar, final int rate) {
        // interval emits 0, 1, 2 and so on, and take(rate + 1) stops after the value rate, so the
        // bar ends exactly at rate. For example, rate 75 gives 76 emissions over about 1.5 s (75 ×
        // 20 ms), and a rate of 0 emits only 0.
        Flowable.interval(0L, 20, TimeUnit.MILLISECONDS)
                .take(rate + 1)
                .onBackpressureBuffer(Long.MAX_VALUE, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }, BackpressureOverflowStrategy.DROP_LATEST)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<Long>() {
                    @Override
                    public void onResult(Long aLong) {
                        int count = aLong.intValue();
                        progressBar.setProgress(count);
                    }
                });
    }

    /**
     * The image is built only after the user picks a share target in the dialog, not when the
     * dialog opens.
     */
    private void share(boolean result) {
        final YxShareUtils shareUtils = new YxShareUtils(getActivity());
        shareUtils.showShareDialog(new YxShareUtils.ShareClickCallBack() {
            @Override
            public void onShareClick(SHARE_MEDIA media_type) {
                Bitmap bitmap = createShareBitmap(result);
                if (bitmap != null) {
                    shareUtils.shareContent("", "", bitmap, "");
                }
            }
        });
    }

    /**
     * Picks one of two base images by result and copies it to a mutable ARGB_8888 bitmap, since a
     * Canvas can only draw on a mutable bitmap. It scales the copy down to 1080 px wide if wider,
     * then draws the student's name near the top-left.
     */
    private Bitmap createShareBitmap(boolean result) {
        String name;
        if (HfsCommonPref.hasJigou() && HfsCommonPref.isJigou()) {
            name = ExamPref.getJigouStudentName();
        } else {
            name = ExamPref.getStudentKey();
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        Bitmap pk = null;
        if (result) {
            pk = BitmapFactory.decodeResource(getResources(), R.drawable.pk_img_xueba);
        } else {
            pk = BitmapFactory.decodeResource(getResources(), R.drawable.pk_img_xuezha);
        }
        Bitmap share = pk.copy(Bitmap.Config.ARGB_8888, true);
        // Scaling keeps the aspect ratio: a 1440×2560 image gets scale 0.75 and becomes 1080×1920.
        if (share.getWidth() > 1080) {
            float scale = 1080.0f / share.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            share = Bitmap.createBitmap(share, 0, 0, share.getWidth(), share.getHeight(), matrix, true);
        }
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.r12));
        int fontsize = 18;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontsize, getResources().getDisplayMetrics()));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Font ascent is negative, so subtracting it sets the baseline at 42 dp plus the ascent
        // height, which puts the top of the text about 42 dp from the top edge; the x offset is 34
        // dp.
        float dis = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics()) - fm.ascent;
        Canvas canvas = new Canvas(share);
        canvas.drawText(name, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics()), dis, paint);
        return share;
    }
}
