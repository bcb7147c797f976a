/*
 * Shows the greeting and a list of guidance lines at the top of a score report, plus an entry that
 * leads to tutoring sign-up. Arguments stored by newInstance are read in onCreate. onCreateView
 * keeps one inflated root across view recreations, and only on the first inflation builds the
 * greeting, adds the rank line and asks M1Presenter for guide data. The presenter answers through
 * onGetM1, which appends subject advice and a closing tip below the rank line. Clicking the
 * tutoring entry either opens a configured web page or fetches tab data and shows a sign-up
 * dialog.
 */
package com.allalix.exam.report.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import com.allalix.exam.report.contract.M1Presenter;
import com.allalix.exam.report.contract.ScoreReportContract;
import com.allalix.exam.util.ExamUtils;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.fudao.FuDaoActivityId;
import com.allalix.hfs.fudao.FuDaoTask;
import com.allalix.hfs.fudao.SignUpDialogHelper;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.config.entity.ControlConfig;
import com.allalix.yxrequest.config.entity.FuDaoTabData;
import com.allalix.yxrequest.v3.enums.GradeRankClass;
import com.allalix.yxrequest.v3.exam.entity.GuideM1;

public class GuideM1Fragment extends BaseFragment implements ScoreReportContract.M1View {
    public static final String TAG = "GuideM1Fragment";
    @BindView(R.id.studentTv)
    TextView mStudentTv;
    @BindView(R.id.fudaoLy)
    LinearLayout mFuDaoLy;
    @BindView(R.id.guideLy)
    LinearLayout mGuideLy;
    Unbinder unbinder;
    /**
     * Kept after onDestroyView so that a recreated view reuses the same hierarchy, including guide
     * items already added, instead of inflating and loading again.
     */
    private View rootView;
    private String examId;

    private GradeRankClass gradeRankClass;
    private boolean isYlt;

    M1Presenter presenter;

    public static GuideM1Fragment newInstance(boolean isYlt, String examId, GradeRankClass gradeRankClass) {
        GuideM1Fragment fragment = new GuideM1Fragment();
        Bundle args = new Bundle();
        args.putString("examId", examId);
        args.putSerializable("gradeRankClass", gradeRankClass);
        args.putBoolean("isylt", isYlt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        examId = getArguments().getString("examId");
        gradeRankClass = (GradeRankClass) getArguments().getSerializable("gradeRankClass");
        // Defaults to true when the key is missing, though newInstance always stores it.
        isYlt = getArguments().getBoolean("isylt", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean firstCreate = rootView == null;
        if (firstCreate) {
            rootView = inflater.inflate(R.layout.layout_guide_m1, container, false);
        }
        // Binding runs on every view creation because onDestroyView unbinds the fields, even when
        // the root itself is reused.
        unbinder = ButterKnife.bind(this, rootView);
        // Runs each time a view is created, so visibility follows the school config read at that
        // moment.
        updateFudaoVisibility();
        // Greeting and guide loading happen once per root; repeating them on a reused root would
        // add duplicate guide items.
        if (firstCreate) {
            initGreeting();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void updateFudaoVisibility() {
        if (ExamPref.getSchoolConfig().isFudaoSignUpShow()) {
            mFuDaoLy.setVisibility(View.VISIBLE);
        } else {
            mFuDaoLy.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the guide load first, then sets the greeting. On the student client this is the first
     * character of the stored name plus a fixed suffix, or only the suffix when the name is empty;
     * other clients get a fixed parent greeting.
     */
    private void initGreeting() {
        initPresenter();
        String name = "";
        if (HfsApp.getInstance().isStudentClient()) {
            // When student info exists and is virtual from a pass, the name comes from
            // getJigouStudentName instead of getStudentName; buildRankText uses the same rule.
            if (HfsCommonPref.hasStudentInfo() && HfsCommonPref.isVirtualFromPass()) {
                name = ExamPref.getJigouStudentName();
            } else {
                name = ExamPref.getStudentName();
            }
            if (!TextUtils.isEmpty(name)) {
                name = name.substring(0, 1);
            } else {
                name = "";
            }
            name += "同学，你好";
        } else {
            name = "尊敬的家长，您好";
        }
        mStudentTv.setText(name);
        // The rank line is added before any presenter result arrives, so it sits above the lines
        // that onGetM1 adds.
        addGuideItem(buildRankText(gradeRankClass), Color.TRANSPARENT);
    }

    /**
     * Empty text adds nothing. Color.TRANSPARENT works as a marker that keeps the layout's text
     * color, so transparent text cannot be requested through this method.
     */
    void addGuideItem(String text, int color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_score_report_guide, mGuideLy, false);
        TextView guideTv = (TextView) view.findViewById(R.id.guideTv);
        if (color != Color.TRANSPARENT) {
            guideTv.setTextColor(color);
        }
        guideTv.setText(ExamUtils.highlightBraces(text, getResources().getColor(R.color.r25), false));
        mGuideLy.addView(view);
    }


    void initPresenter() {
        // When the host activity does not implement ScoreReportContract.View, no presenter is
        // created and no guide data is requested, so only the greeting and rank line appear.
        if (getActivity() instanceof ScoreReportContract.View) {
            presenter = new M1Presenter(this);
            presenter.setMember(isYlt);
            presenter.loadM1Guide(examId);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onGetM1(GuideM1 guideM1) {
        String guide = buildSubjectGuide(guideM1);
        if (!TextUtils.isEmpty(guide)) {
            addGuideItem(guide, Color.TRANSPARENT);
        }
        guide = buildExtraGuide(guideM1);
        if (!TextUtils.isEmpty(guide)) {
            addGuideItem(guide, Color.TRANSPARENT);
        }
        // The tip is added in color c12 on every result, even when both earlier lines were empty.
        guide = getString(ClientCompat.String.guideTip());
        addGuideItem(guide, ContextCompat.getColor(context(), R.color.c12));
    }

    /**
     * Maps the rank class to a string resource. The student client uses that resource as is, while
     * other clients format it with the student name.
     */
    String buildRankText(GradeRankClass gradeRankClass) {
        int rankType = 0;
        String tempName = "";
        if (HfsCommonPref.hasStudentInfo() && HfsCommonPref.isVirtualFromPass()) {
            tempName = ExamPref.getJigouStudentName();
        } else {
            tempName = ExamPref.getStudentName();
        }
        // gradeRankClass must be non-null, since a switch on a null enum throws
        // NullPointerException.
        switch (gradeRankClass) {
            case EXCELLENT:
                rankType = ClientCompat.String.rankExcellent();
                break;
            case GOOD:
                rankType = ClientCompat.String.rankGood();
                break;
            case MEDIUM:
                rankType = ClientCompat.String.rankMedium();
                break;
            case NOT_GOOD:
                rankType = ClientCompat.String.rankNotGood();
                break;
            case BAD:
                rankType = ClientCompat.String.rankBad();
                break;
        }
        if (HfsApp.getInstance().isStudentClient()) {
            return getString(rankType);
        } else {
            return getString(rankType, tempName);
        }
    }

    String buildSubjectGuide(GuideM1 guideM1) {
        String guide = "";
        String bestSubject = guideM1.getBestSubject();
        float lostScore = guideM1.getBestSubjectUnexpectLostScore();
        String worstSubject = guideM1.getWorstSubject();
        int level4num = guideM1.getWorstSubjectExcellentQuestionNum();

        // With no excellent questions and no lost score there is nothing to advise, and the empty
        // string makes the caller skip the item; for example, 0 lost points and 0 questions return
        // here.
        if (level4num + lostScore <= 0) {
            return guide;
        }
        // A single paper joins the score and question parts into one format argument, while
        // multiple papers pass them as separate arguments next to the worst subject. Each part is
        // empty when its value is zero, so lostScore 3.5 with 0 questions keeps only the score
        // part.
        if (guideM1.getPaperNum() == 1) {
            String score = lostScore > 0f ? getString(ClientCompat.String.singlePaperLostScore(), CommonUtils.formatScore(lostScore)) : "";
            String question = level4num > 0 ? getString(ClientCompat.String.singlePaperExcellentQuestion(), level4num) : "";
            guide = getString(ClientCompat.String.singlePaperGuide(), bestSubject, score + question);
        } else {
            String score = lostScore > 0f ? getString(ClientCompat.String.multiPaperLostScore(), CommonUtils.formatScore(lostScore)) : "";
            String question = level4num > 0 ? getString(ClientCompat.String.multiPaperExcellentQuestion(), level4num) : "";
            guide = getString(ClientCompat.String.multiPaperGuide(), bestSubject, score, worstSubject, question);
        }
        return guide;
    }

    String buildExtraGuide(GuideM1 guideM1) {
        guideM1.getBestSubjectUnexpectLostScore();
        return "";
    }


    @OnClick(R.id.fudaoLy)
    void fudao() {
        // Non-student clients with fdPayApply enabled (value 1) open the web page, using the
        // configured H5 URL or a built fallback. Every other case logs the click and goes through
        // the sign-up dialog.
        if (!HfsApp.getInstance().isStudentClient()) {
            ControlConfig config = HfsCommonPref.getControlConfig();
            ControlConfig.FdPayApplyBean payApplyBean = config.getFdPayApply();
            if (payApplyBean != null && payApplyBean.getEnabled() == 1) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                if (!TextUtils.isEmpty(payApplyBean.getH5Url())) {
                    intent.putExtra("url", payApplyBean.getH5Url());
                } else {
                    intent.putExtra("url", Constants.buildWebUrl("#/shifenAnalyse"));
                }
                intent.putExtra("activityId", FuDaoActivityId.SFFX_BAOMING_FUDAO.getActivityId());
                startActivity(intent);
            } else {
                UmengEvent.onEvent(getContext(), "exam_cjbg_B1d1tf");
                BossStatisticsUtils.logCjbg("ks_cjbg_yyydyfd_click", examId);
                requestFudaoSignUp();
            }
        } else {
            UmengEvent.onEvent(getContext(), "exam_cjbg_B1d1tf");
            BossStatisticsUtils.logCjbg("ks_cjbg_yyydyfd_click", examId);
            requestFudaoSignUp();
        }

    }

    private void requestFudaoSignUp() {
        addDisposable(new FuDaoTask().fetchFuDaoTabData()
                .subscribeWith(new YxSubscriber<YxHttpResult<FuDaoTabData>>() {
                    @Override
                    public void onResult(YxHttpResult<FuDaoTabData> data) {
                        boolean userAiFd;
                        if (data.getData() != null) {
                            // Missing tab data falls back to false for the direct enrollment flag,
                            // so the dialog still shows.
                            userAiFd = data.getData().isDravotecDirectlyEnrollEnabled();
                        } else {
                            userAiFd = false;
                        }
                        // The host activity must be a BaseActivity, or this cast throws
                        // ClassCastException.
                        SignUpDialogHelper helper = new SignUpDialogHelper((BaseActivity) getActivity());
                        helper.showSignUpDialogWithSource(userAiFd, FuDaoActivityId.EXAM_B, examId);
                    }

                }));
    }
}
