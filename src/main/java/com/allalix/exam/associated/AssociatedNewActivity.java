/*
 * Shows one student's joint-exam report: the exam name, participating schools, the student's own
 * score, and the joint average and highest scores with per-subject highest rows. onCreate reads
 * the intent extras and asks AssociatedReportPresenter for the report. onGetAssociateReport fills
 * the header views and, if the school config enables stage analysis, asks ExamPresenter for the
 * exam brief. onGetBrief then builds the subject tabs and their fragments, so the report always
 * arrives before the brief. A scroll listener fades the title bar from transparent to solid and
 * swaps its icon and text colors as the page scrolls.
 */
package com.allalix.exam.associated;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.ExamContract;
import com.allalix.exam.ExamPref;
import com.allalix.exam.ExamPresenter;
import com.allalix.exam.R;
import com.allalix.exam.associated.presenter.AssociatedContract;
import com.allalix.exam.associated.presenter.AssociatedReportPresenter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.ui.ObservableScrollView;
import com.allalix.ui.ScrollViewListener;
import com.allalix.ui.WrapContentHeightViewPager;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.CommonUtils;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;
import com.allalix.yxrequest.v3.exam.entity.LianKaoAnalysis;
import com.allalix.yxrequest.v3.exam.entity.LianKaoReport;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * 联考成绩报告
 */
public class AssociatedNewActivity extends BaseActivity implements ExamContract.View, AssociatedContract.AssociatedReportView {
    /**
     * Created only inside onGetAssociateReport, and only when the school config enables stage
     * analysis for this exam; it delivers the exam brief through onGetBrief.
     */
    private ExamPresenter            examPresenter;
    /**
     * Intent extra keys read in onCreate; callers that start this screen must put the same keys.
     */
    public  static final  String     ASSO_EXAM_ID    = "examId";
    public  static final  String     ASSO_EXAM_NAME  = "examName";
    public  static final  String     ASSO_EXAM_MODE  = "examMode";
    public  static final  String     ASSO_EXAM_IS_YLT = "isYlt";

    @BindView(R.id.title)
    YxTitleBar1b                                mTitle;

    @BindView(R.id.tv_exam_name)
    TextView                                                    mTvExamName;
    @BindView(R.id.tv_num_all)
    TextView                                                    mTvNumAll;
    @BindView(R.id.marquee_ll)
    LinearLayout                                                mMarqueeLl;
    @BindView(R.id.tv_my_score)
    TextView                                                    mTvMyScore;
    @BindView(R.id.tv_associate_grade_avg)
    TextView                                                    mTvAssociateGradeAvg;
    @BindView(R.id.tv_associate_grade_highest)
    TextView                                                    mTvAssociateGradeHighest;
    @BindView(R.id.ll_associated_card)
    LinearLayout                                                mLlAssociatedCard;
    @BindView(R.id.subject_tabs)
    TabLayout                                                   mSubjectTabs;
    @BindView(R.id.viewpager)
    WrapContentHeightViewPager                                  mViewpager;
    @BindView(R.id.liankaoGroupsLy)
    LinearLayout                                                mLiankaoGroupsLy;
    @BindView(R.id.ll_subject_highest_point_contain)
    LinearLayout                                                mLlSubjectHighestPointContain;
    @BindView(R.id.liankaoHighestLy)
    LinearLayout                                                mLiankaoHighestLy;
    @BindView(R.id.ll_all_contain)
    LinearLayout                                                mLlAllContain;
    @BindView(R.id.empty)
    LinearLayout                                                mEmpty;
    @BindView(R.id.scrollview)
    ObservableScrollView                                        mScrollview;
    @BindView(R.id.ll_score)
    LinearLayout                                                mLlScore;
    /**
     * Read from the intent. It picks the request flag in onCreate, the total-score rows in
     * showHighestScore, and it is passed to every tab fragment.
     */
    private ExamMode                                            examMode;
    /**
     * Ratio of scroll offset to the 88dp threshold. It is not clamped here; blendColor clamps it
     * when the color is computed.
     */
    private float                                               scrollRatio=0.0f;
    private float scrollOffset;
    private ArgbEvaluator argbEvaluator =new ArgbEvaluator();
    /**
     * Read once in onCreate. Its per-exam switches decide which score blocks are shown and which
     * are locked.
     */
    private SchoolConfig                schoolConfig;
    /**
     * Set in each onResume so onPause can log how long the screen stayed visible.
     */
    private long                        resumeTime;
    private String                                              examId;
    private AssociatedAdapter                                   adapter;
    private List<PaperBrief>                                    papers;
    /**
     * Built once, on the first brief. The overall fragment comes first, then one fragment per
     * paper, matching the tab order.
     */
    private ArrayList<BaseFragment>                             fragments;
    /**
     * Stored before the brief is requested, so AssociatedAllFragment always receives the loaded
     * report.
     */
    private LianKaoReport report;
    private boolean                     isYlt;
    private AssociatedReportPresenter reportPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associated_hyl);
        ButterKnife.bind(this);
        examId = getIntent().getStringExtra(ASSO_EXAM_ID);
        String examName = getIntent().getStringExtra(ASSO_EXAM_NAME);
        examMode = (ExamMode) getIntent().getSerializableExtra(ASSO_EXAM_MODE);
        // Defaults to true when the caller leaves this extra out.
        isYlt = getIntent().getBooleanExtra(ASSO_EXAM_IS_YLT,true);
        mTvExamName.setText(examName);
        schoolConfig=ExamPref.getSchoolConfig();
        // The block holding the student's own score is shown only if the school config allows
        // scores for this exam.
        if (schoolConfig.isScore(examId)) {
            mLlScore.setVisibility(View.VISIBLE);
        } else {
            mLlScore.setVisibility(View.GONE);
        }
        initTitleBar();
        // Logs entry to the report screen, keyed by exam id.
        BossStatisticsUtils.logCjbg("ks_lkbg_self_in",examId);
        reportPresenter = new AssociatedReportPresenter(this);
        reportPresenter.setLiankaoMode(isYlt);
        // Sends 1 for THREE_ONE_TWO and WEN_LI mode exams and 0 for every other mode, including a
        // missing mode.
        int isHybrid = examMode==ExamMode.THREE_ONE_TWO|| examMode==ExamMode.WEN_LI ? 1 : 0;
        reportPresenter.loadReport(examId,isHybrid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause. Each visible period is measured on its own and logged there.
        this.resumeTime = System.currentTimeMillis();
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Milliseconds since the last onResume. For example, resuming at 10,000 ms and pausing at
        // 25,500 ms logs 15,500.
        long stayTime = System.currentTimeMillis() - resumeTime;
        BossStatisticsUtils.logCjbgCount("ks_lkbg_self_stay",examId,stayTime);
    }

    private void initTitleBar() {
        mTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mTitle.getTitleView().setTextColor(ContextCompat.getColor(this, R.color.c01));
        mTitle.getBottomView().setVisibility(View.GONE);
        // Start and end colors for the title-bar fade. The bar begins transparent and reaches c01
        // once the scroll passes the threshold.
        final int transparentColor = getResources().getColor(R.color.transparent);
        final int titleColor = getResources().getColor(R.color.c01);

        // 88dp in pixels. On a 3x-density screen this is 264px, so a scroll of 132px gives a ratio
        // of 0.5.
        final float threshold = CommonUtils.dp2px(88.0f);
        int state =1;
        // A one-element array, because the anonymous listener cannot reassign a captured local.
        // State 1 means the light back icon and c01 title; state 2 means the dark back icon and
        // c12 title.
        final int[] currentState = {state};
        mScrollview.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
                scrollOffset = y;
                // The ratio grows past 1 as the user keeps scrolling. For example, y = 264 over a
                // 264px threshold gives 1.0, a fully solid bar.
                scrollRatio = scrollOffset / threshold;
                mTitle.setBackgroundColor(blendColor(transparentColor,
                        titleColor, scrollRatio));
                // The icon and text switch at 0.8, before the bar is fully opaque. With a 264px
                // threshold this happens at about 211px of scroll.
                if (scrollRatio >= 0.8) {
                    // The state check resets the icon and color only when the state actually
                    // changes, not on every scroll event.
                    if (currentState[0] != 2) {
                        currentState[0] = 2;
                        mTitle.getLeftIconView().setImageResource(R.drawable.selector_back);
                        mTitle.getTitleView().setTextColor(ContextCompat.getColor(AssociatedNewActivity.this,R.color.c12));
                    }
                } else if (currentState[0] != 1) {
                    currentState[0] = 1;
                    mTitle.getLeftIconView().setImageResource(R.drawable.selector_back_white);
                    mTitle.getTitleView().setTextColor(ContextCompat.getColor(AssociatedNewActivity.this,R.color.c01));
                }
            }
        });
    }

    /**
     * Clamps ratio to [0,1] and then interpolates each ARGB channel. A ratio of 0.5 gives the
     * color halfway between the two.
     */
    private int blendColor(int startColor, int endColor, float ratio) {
        if (ratio <= 0) {
            return startColor;
        } else if (ratio >= 1) {
            return endColor;
        }
        return (int) argbEvaluator.evaluate(ratio, startColor, endColor);
    }



    @Override
    public void onGetBrief(ExamBrief brief) {
        // Called by ExamPresenter after loadBrief, which is only requested once a report has
        // arrived.
        showBrief(brief);
    }

    private void showBrief(ExamBrief brief) {
        //fragment只创建一次
        if (fragments == null) {
            fragments = new ArrayList<>();
            // The overall tab comes first and carries the stored report. Each paper in the brief
            // then gets its own tab, in the brief's order.
            fragments.add(AssociatedAllFragment.newInstance(isYlt,examId, report, examMode));
            for (int i = 0; i < brief.getPapers().size(); i++) {
                fragments.add(AssociatedSingleFragment.newInstance(isYlt,examId,
                        brief.getPapers().get(i), examMode));
            }
        }
        // The fragments list is built only once, but papers and the adapter are replaced on every
        // brief. A later brief with a different paper list reuses the old fragments.
        papers = brief.getPapers();
        adapter = new AssociatedAdapter(getSupportFragmentManager(), fragments, papers);
        mViewpager.setAdapter(adapter);
        // Tab titles come from the adapter, so tabs and pages share the same index.
        mSubjectTabs.setupWithViewPager(mViewpager);
        mSubjectTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                final int position = tab.getPosition();
                // Selecting a tab moves the pager to the page at the same index.
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Always opens on the overall page.
        mViewpager.setCurrentItem(0);
    }

    @Override
    public void onGetAssociateAnalysis(LianKaoAnalysis analysis) {

    }

    @Override
    public void onGetAssociateReport(LianKaoReport report) {
        // Clears an empty state left by an earlier showError.
        mEmpty.setVisibility(View.GONE);
        this.report = report;

        // Clears earlier school rows so a repeated report does not duplicate them.
        mLlAllContain.removeAllViews();
        List<LianKaoReport.SchoolListBean> list = report.getSchoolList();
        int schoolNum = 0;
        for (int i = 0; i < list.size(); i++) {
            View schoolCount = LayoutInflater.from(this.context()).inflate(R.layout.layout_associated_join, mLlAllContain, false);
            // Sums attendees over all schools. For example, two schools with 120 and 80 students
            // give 200.
            schoolNum += list.get(i).getAttendStuNum();
            ((TextView) schoolCount.findViewById(R.id.tv_school)).setText(list.get(i).getSchoolName());
            ((TextView) schoolCount.findViewById(R.id.tv_point)).setText(String.valueOf(list.get(i).getAttendStuNum()));
            mLlAllContain.addView(schoolCount);
        }
        // An empty school list gives 0 schools and 0 students.
        mTvNumAll.setText("本次联考参与的学校有" + list.size() + "所，参与的考生" + schoolNum + "人");
        mTvMyScore.setText(CommonUtils.formatScore(report.getMyScore()));
        showAvgScore(report);
        showHighestScore(report);
        // Loads the brief, and so the subject tabs, only when the stage analysis is enabled.
        // Otherwise the groups section keeps its layout visibility.
        if (ExamPref.getSchoolConfig().isLiankaoReportStage(examId)) {
            examPresenter = new ExamPresenter(this);
            examPresenter.loadBrief(examId);
            mLiankaoGroupsLy.setVisibility(View.VISIBLE);
        }
    }

    private void showAvgScore(LianKaoReport report) {
        // -1 marks a missing average. If the value is missing or the service is off, a lock icon
        // replaces the text, and tapping it opens the no-service dialog.
        if (report.getAvg() != -1 && schoolConfig.isLiankaoReportAvg(examId)) {
            setGradeText(mTvAssociateGradeAvg, CommonUtils.formatScore(report.getAvg()), false);
        } else {
            setGradeText(mTvAssociateGradeAvg, "", true);
            mTvAssociateGradeAvg.setOnClickListener(v ->
                    showSchoolNoService("联考平均分"));
        }
    }

    private void showHighestScore(LianKaoReport report) {
        // Same rule as the average: -1 or a disabled max service locks the figure and hides the
        // whole highest-score section.
        if (report.getManfenHighestScore() != -1 && schoolConfig.isLiankaoReportMax(examId)) {
            setGradeText(mTvAssociateGradeHighest, CommonUtils.formatScore(report.getManfenHighestScore()), false);
            mLiankaoHighestLy.setVisibility(View.VISIBLE);
            //移除原有的科目最高分view
            mLlSubjectHighestPointContain.removeAllViews();

            // Room for the leading total row, the subject rows, and the extra total row that
            // THREE_ONE_TWO exams add.
            List<LianKaoReport.SubjectHighestScoreBean> scores=new ArrayList<>(report.getSubjectHighestScore().size()+2);
            LianKaoReport.SubjectHighestScoreBean subjectHighestScoreBean = new LianKaoReport.SubjectHighestScoreBean();
            // THREE_ONE_TWO exams head the list with the group total. Other modes use the
            // full-score total.
            if(examMode==ExamMode.THREE_ONE_TWO) {
                subjectHighestScoreBean.setSubject("总分");
                subjectHighestScoreBean.setSchool(report.getGroupHighestComeFrom());
                subjectHighestScoreBean.setScore(report.getGroupHighestScore());
            }else{
                subjectHighestScoreBean.setSubject("总分");
                subjectHighestScoreBean.setSchool(report.getManfenHighestComeFrom());
                subjectHighestScoreBean.setScore(report.getManfenHighestScore());
            }
            scores.add(subjectHighestScoreBean);
            scores.addAll(report.getSubjectHighestScore());
            // Only THREE_ONE_TWO exams add the full-score total as a last row. For example, three
            // subjects give five rows: group total, three subjects, full total.
            if(examMode==ExamMode.THREE_ONE_TWO) {
                LianKaoReport.SubjectHighestScoreBean manfenScoreBean = new LianKaoReport.SubjectHighestScoreBean();
                manfenScoreBean.setSubject("全系总分");
                manfenScoreBean.setSchool(report.getManfenHighestComeFrom());
                manfenScoreBean.setScore(report.getManfenHighestScore());
                scores.add(manfenScoreBean);
            }
            for (int i = 0; i < scores.size(); i++) {
                LianKaoReport.SubjectHighestScoreBean bean = scores.get(i);
                // A -1 score on any row hides the whole section and stops the loop. Rows already
                // added stay in the hidden container.
                if (bean.getScore() == -1) {
                    mLiankaoHighestLy.setVisibility(View.GONE);
                    break;
                } else {
                    View subjectHighest = LayoutInflater.from(this.context()).inflate(R.layout.layout_associated_subject_highest
                            , mLlSubjectHighestPointContain, false);
                    ((ImageView) subjectHighest.findViewById(R.id.iv_subject)).setImageResource(
                            getSubjectIcon(bean.getSubject()));
                    ((TextView) subjectHighest.findViewById(R.id.tv_subject)).setText(bean.getSubject() + "最高");
                    ((TextView) subjectHighest.findViewById(R.id.tv_point)).setText(CommonUtils.formatScore(
                            bean.getScore()));
                    ((TextView) subjectHighest.findViewById(R.id.tv_school)).setText(bean.getSchool());
                    mLlSubjectHighestPointContain.addView(subjectHighest);
                }
            }
        } else {
            setGradeText(mTvAssociateGradeHighest, "", true);
            mTvAssociateGradeHighest.setOnClickListener(v ->
                    showSchoolNoService("联考最高分"));
            mLiankaoHighestLy.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a subject name to its icon. Any name not in the cases below, such as a total label
     * other than 总分, keeps the default icon.
     */
    private int getSubjectIcon(String subject) {
        int subjectIcon = R.drawable.scores_icon_qt;
        switch (subject) {
            case "语文":
                subjectIcon = R.drawable.scores_icon_yw;
                break;
            case "数学":
                subjectIcon = R.drawable.scores_icon_sx;
                break;
            case "英语":
                subjectIcon = R.drawable.scores_icon_yy;
                break;
            case "物理":
                subjectIcon = R.drawable.scores_icon_wl;
                break;
            case "化学":
                subjectIcon = R.drawable.scores_icon_hx;
                break;
            case "生物":
                subjectIcon = R.drawable.scores_icon_sw;
                break;
            case "历史":
                subjectIcon = R.drawable.scores_icon_ls;
                break;
            case "地理":
                subjectIcon = R.drawable.scores_icon_dl;
                break;
            case "政治":
                subjectIcon = R.drawable.scores_icon_zz;
                break;
            case "科学":
                subjectIcon = R.drawable.scores_icon_kx;
                break;
            case "总分":
                subjectIcon = R.drawable.scores_icon_zf;
        }
        return subjectIcon;
    }

    @Override
    public void showProgress(boolean loading) {

    }

    @Override
    public void showNoNetwork(boolean none) {

    }

    @Override
    public void showError() {
        // Only the empty view is shown. The views already filled from an earlier report stay as
        // they are.
        mEmpty.setVisibility(View.VISIBLE);
    }

    private void showSchoolNoService(String module) {
        // Shows the same message for every module; the module argument does not change it.
        DialogUtil.showMessageDialog(this, "你所在学校暂无此服务");
    }
    /**
     * Locked means empty text with a lock background. Unlocked means the given text and no
     * background. A null view is ignored.
     */
    private void setGradeText(TextView textView, String grade, boolean isLock) {
        if (textView != null) {
            if (isLock) {
                textView.setText("");
                textView.setBackgroundDrawable(context().getResources().getDrawable(R.drawable.exam_icon_suo));
            } else {
                textView.setText(grade);
                textView.setBackgroundDrawable(null);
            }
        }
    }
    /**
     * Hides the groups section that onGetAssociateReport may have made visible.
     */
    public void hiddenStage(){
        mLiankaoGroupsLy.setVisibility(View.GONE);
    }
}
