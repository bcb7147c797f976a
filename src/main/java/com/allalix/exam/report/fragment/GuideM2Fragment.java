/*
 * Shows a guidance panel in the score report: a greeting line, then rows of advice text built from
 * the rank band passed in and from two pieces of data the presenter delivers later. newInstance
 * stores the arguments, and onCreate reads them back. onCreateView binds the views, and initViews
 * writes the greeting, adds the rank row and starts M2Presenter, whose onGetM2D1 and onGetM2D2
 * callbacks append more rows. Every row goes into the one mGuideLy container through addGuideText,
 * so rows appear in the order of those calls. Two click handlers log statistics and then open the
 * sample report or hand off to the host activity's purchase flow.
 */
package com.allalix.exam.report.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allalix.exam.ClientCompat;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.R2;
import com.allalix.exam.report.ScoreReportActivity;
import com.allalix.exam.report.contract.M2Presenter;
import com.allalix.exam.report.contract.ScoreReportContract;
import com.allalix.exam.sample.ScoreReportSampleActivity;
import com.allalix.exam.util.ExamUtils;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.v3.enums.GradeRankClass;
import com.allalix.yxrequest.v3.exam.entity.ExamOverView;
import com.allalix.yxrequest.v3.exam.entity.GuideM2D1;
import com.allalix.yxrequest.v3.exam.entity.GuideM2D2;

import java.util.List;

/**
 * 成绩单主页面引导功能 排名（年级或班级）
 */

public class GuideM2Fragment extends BaseFragment implements ScoreReportContract.M2View {
    public static final String TAG = "GuideM2Fragment";

    /**
     * Rank band chosen by the caller; every builder method below switches on it to pick its string
     * resources.
     */
    private GradeRankClass gradeRankClass;

    @BindView(R2.id.studentTv)
    TextView mStudentTv;

    @BindView(R2.id.guideLy)
    LinearLayout mGuideLy;

    @BindView(R2.id.ll_get_report_now)
    LinearLayout mLlGetReportNow;

    Unbinder unbinder;

    /**
     * Created only when the host activity implements ScoreReportContract.View; otherwise it stays
     * null and this fragment never requests the guide data.
     */
    M2Presenter presenter;


    private ExamOverView examOverView;
    /**
     * Kept across view re-creation, so a later onCreateView reuses the already inflated tree
     * instead of inflating again.
     */
    private View rootView;
    private String examId;

    /**
     * Values go into the arguments under the same keys onCreate reads back, so the framework
     * restores them when it re-creates the fragment.
     */
    public static GuideM2Fragment newInstance(String examId, ExamOverView examOverView, GradeRankClass rankClass) {
        GuideM2Fragment fragment = new GuideM2Fragment();
        Bundle arg = new Bundle();
        arg.putString("exam_id", examId);
        arg.putSerializable("examOverView", examOverView);
        arg.putSerializable("gradeRankClass", rankClass);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        examOverView = (ExamOverView) getArguments().getSerializable("examOverView");
        gradeRankClass = (GradeRankClass) getArguments().getSerializable("gradeRankClass");
        examId = getArguments().getString("exam_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_guide_m2, container, false);
        }
        // Binding runs on every onCreateView, reused root included, and onDestroyView unbinds each
        // time, so the two stay paired.
        unbinder = ButterKnife.bind(this, rootView);

        // initViews adds guide rows to mGuideLy, so rows left from a reused rootView are cleared
        // first.
        mGuideLy.removeAllViews();
        initViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initViews() {
        // When shielded, the whole get-report area is hidden; otherwise it is shown again, since a
        // reused rootView may still carry the old visibility.
        if (ShieldUtil.isShielded()) {
            mLlGetReportNow.setVisibility(View.GONE);
        } else {
            mLlGetReportNow.setVisibility(View.VISIBLE);
        }
        // The presenter is started before the rank row is added, but its rows are still appended
        // after whatever is in mGuideLy when they arrive.
        initPresenter();
        String guideTop;
        if (HfsApp.getInstance().isStudentClient()) {
            String name;
            // The name source here matches the one used in getRankText.
            if (HfsCommonPref.hasJigou() && HfsCommonPref.isJigou()) {
                name = ExamPref.getJigouStudentName();
            } else {
                name = ExamPref.getStudentKey();
            }

            // Only the first character of the name is kept, so a name "AB" gives "A" followed by
            // the greeting; a null or empty name leaves just the greeting.
            guideTop = TextUtils.isEmpty(name) ? "" : name.substring(0, 1);
            guideTop += "同学，你好！";
        } else {
            guideTop = "尊敬的家长，您好！";
        }
        mStudentTv.setText(guideTop);

        // Color 0 keeps the default text color from the item layout for the rank row.
        addGuideText(getRankText(gradeRankClass), 0);
    }

    private void initPresenter() {
        Activity activity = getActivity();
        if (activity instanceof ScoreReportContract.View) {
            presenter = new M2Presenter(this);
            presenter.loadM2Guide(examOverView.getExamId(), gradeRankClass);
        }
    }

    /**
     * 添加提示文字到布局中去，color 为 0 时使用默认颜色
     */
    void addGuideText(String text, int color) {
        // Callers rely on this skip: getRankAdvice and getRankTip return an empty string for
        // EXCELLENT and GOOD, so those bands add no row.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Inflated with mGuideLy as parent so its layout params apply, but attached only by the
        // explicit addView below.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_score_report_guide, mGuideLy, false);
        TextView tvText = itemView.findViewById(R.id.guideTv);
        if (color != 0) {
            tvText.setTextColor(color);
        }
        // The text goes through ExamUtils.highlightBraces with the r25 color before it is shown.
        tvText.setText(ExamUtils.highlightBraces(text, getResources().getColor(R.color.r25), false));
        mGuideLy.addView(itemView);
    }

    @Override
    public void onGetM2D1(GuideM2D1 guideM2D1) {
        // With no best subject, a single fallback row is added in color c12. Otherwise the
        // best-subject row keeps the default color and is followed by a target row in c12.
        if (TextUtils.isEmpty(guideM2D1.getBestSubject())) {
            String tips = getString(ClientCompat.String.noBestSubject());
            addGuideText(tips, ContextCompat.getColor(context(), R.color.c12));
        } else {
            String tips = buildBestSubjectText(guideM2D1);
            String tipsTar = getString(ClientCompat.String.bestSubjectTarget());
            addGuideText(tips, 0);
            addGuideText(tipsTar, ContextCompat.getColor(context(), R.color.c12));
        }
    }

    @Override
    public void onGetM2D2(GuideM2D2 guideM2D2) {
        // Falls back to one advice row when the subject or the question list is empty. This check
        // also guarantees that buildQuestionText sees at least one question.
        if (TextUtils.isEmpty(guideM2D2.getSubject()) || ListUtils.isEmpty(guideM2D2.getQuestions())) {
            String tips = getRankAdvice(gradeRankClass);
            addGuideText(tips, ContextCompat.getColor(context(), R.color.c12));
        } else {
            String tips = buildRankDetail(guideM2D2, gradeRankClass);
            addGuideText(tips, 0);
            String tipsTar = getRankTip(gradeRankClass);
            addGuideText(tipsTar, ContextCompat.getColor(context(), R.color.c12));
        }
    }

    /**
     * 根据班级排名情况生成指导内容
     */
    String getRankText(GradeRankClass gradeRankClass) {
        String sn;
        if (HfsCommonPref.hasJigou() && HfsCommonPref.isJigou()) {
            sn = ExamPref.getJigouStudentName();
        } else {
            sn = ExamPref.getStudentKey();
        }
        // res keeps 0 only if no case below matches the band.
        int res = 0;
        switch (gradeRankClass) {
            case EXCELLENT:
                res = ClientCompat.String.rankExcellent();
                break;
            case GOOD:
                res = ClientCompat.String.rankGood();
                break;
            case MEDIUM:
                res = ClientCompat.String.rankMedium();
                break;
            case NOT_GOOD:
                res = ClientCompat.String.rankNotGood();
                break;
            case BAD:
                res = ClientCompat.String.rankBad();
                break;
        }

        // The student template takes no argument; the parent template has the student name sn
        // formatted into it.
        if (HfsApp.getInstance().isStudentClient()) {
            return getString(res);
        } else {
            return getString(res, sn);
        }
    }

    /**
     * 最擅长科目导语
     */
    String buildBestSubjectText(GuideM2D1 result) {
        // A positive lost score adds a second sentence. For example, 3.5 with two papers formats
        // formatFloat(3.5) plus the multiPaper text; with one paper strPape stays empty.
        float penaltyScore = result.getBestSubjectUnexpectLostScore();
        StringBuilder sb = new StringBuilder();
        String strPape = "";
        sb.append(getString(ClientCompat.String.bestSubject()));
        if (penaltyScore > 0) {
            if (examOverView.getPapers().size() > 1) {
                strPape = getString(ClientCompat.String.multiPaper());
            }
            sb.append(String.format(getString(ClientCompat.String.bestSubjectLostScore()), CommonUtils.formatFloat(penaltyScore), strPape));
        }
        return sb.toString();
    }

    String getRankAdvice(GradeRankClass gradeRankClass) {
        String tips = "";

        // EXCELLENT and GOOD fall through with an empty string, which addGuideText ignores.
        switch (gradeRankClass) {
            case MEDIUM:
                tips = getString(ClientCompat.String.rankAdviceMedium());
                break;
            case NOT_GOOD:
                tips = getString(ClientCompat.String.rankAdviceNotGood());
                break;
            case BAD:
                tips = getString(ClientCompat.String.rankAdviceBad());
                break;
        }

        return tips;
    }

    /**
     * 根据班级排名情况生成指导内容详情
     */
    String buildRankDetail(GuideM2D2 guideM2D2, GradeRankClass gradeRankClass) {
        StringBuilder sb = new StringBuilder();
        String tips = "";
        String tipsTar = "";

        // For EXCELLENT and GOOD, both prefix and suffix stay empty, so the result is only the
        // question text.
        switch (gradeRankClass) {
            case MEDIUM:
                tips = getString(ClientCompat.String.rankDetailMedium());
                tipsTar = getString(ClientCompat.String.rankDetailSuffixMedium());
                break;
            case NOT_GOOD:
                tips = getString(ClientCompat.String.rankDetailNotGood());
                tipsTar = getString(ClientCompat.String.rankDetailSuffixNotGood());
                break;
            case BAD:
                tips = getString(ClientCompat.String.rankDetailBad());
                tipsTar = getString(ClientCompat.String.rankDetailSuffixBad());
                break;
        }

        // The order is the band prefix, then the question details, then the band suffix.
        sb.append(tips);
        sb.append(buildQuestionText(guideM2D2));
        sb.append(tipsTar);

        return sb.toString();
    }

    /**
     * 生成失分题目的说明文字
     */
    String buildQuestionText(GuideM2D2 guideM2D2) {
        String subject = guideM2D2.getSubject();
        List<GuideM2D2.Question> questions = guideM2D2.getQuestions();
        // The list must not be empty; onGetM2D2 checks this. Only the first two questions are ever
        // used.
        GuideM2D2.Question q1 = questions.get(0);
        String q1Name = q1.getName();
        float avgScore = q1.getSameGroupAvg();
        float studentScore = q1.getScore();
        String lessScoret = "";
        if (questions.size() >= 2) {
            GuideM2D2.Question q2 = questions.get(1);
            String q2Name = q2.getName();
            float avgScore2 = q2.getSameGroupAvg();
            float studentScore2 = q2.getScore();
            // The difference is the score minus the group average, so it is negative when below
            // average. For example, a score of 4 against 6.5 gives -2.5.
            float less = studentScore2 - avgScore2;
            lessScoret = getString(ClientCompat.String.secondQuestionDetail(), q2Name, CommonUtils.formatFloat(less));
        }
        // lessScoret stays empty when there is only one question, so the second-question clause
        // drops out of the template.
        return getString(ClientCompat.String.questionDetail(), subject, q1Name, CommonUtils.formatFloat(avgScore), CommonUtils.formatFloat(studentScore), lessScoret);
    }

    String getRankTip(GradeRankClass gradeRankClass) {
        String tips = "";

        // MEDIUM and NOT_GOOD share one tip; other bands give an empty string and so no row.
        switch (gradeRankClass) {
            case MEDIUM:
            case NOT_GOOD:
                tips = getString(ClientCompat.String.rankTipMediumOrNotGood());
                break;
            case BAD:
                tips = getString(ClientCompat.String.rankTipBad());
                break;

        }
        return tips;
    }

    /**
     * 看样例报告
     */
    @OnClick(R2.id.sampleReportTv)
    void goSampleReport() {
        // The click is logged before the activity starts; the exam id comes from the arguments,
        // not from examOverView.
        BossStatisticsUtils.logCjbg("ks_cjbg_ckylbg_click", examId);
        Intent intent = new Intent(getContext(), ScoreReportSampleActivity.class);
        intent.putExtra("exam_id", examId);
        startActivity(intent);
    }

    /**
     * 立刻获取排名分析报告
     */
    @OnClick(R2.id.rankAnalysisTv)
    void lookRankAnalysis() {
        UmengEvent.onEvent(getContext(), "exam_cjbg_Bljhq");
        BossStatisticsUtils.logCjbg("ks_cjbg_hqzsfxbg_click", examId);
        // The purchase is delegated only when hosted in ScoreReportActivity; in any other host,
        // the click is just logged.
        if (getActivity() instanceof ScoreReportActivity) {
            ((ScoreReportActivity)getActivity()).buyRankAnalysis();
        }
    }
}
