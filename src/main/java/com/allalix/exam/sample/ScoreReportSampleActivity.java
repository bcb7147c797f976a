/*
 * Shows a sample score report with three tabs (rank, subject and lost-score analysis), each backed
 * by a fragment in one shared container, plus member promotion views and buttons. onCreate reads
 * the exam id from the intent and the school config from ExamPref, recovers any tab fragments
 * restored under their tags, then initViews wires the clicks and opens the first tab. switchTab is
 * the single path for changing tabs. It resets every tab's style, hides each added fragment,
 * highlights the chosen tab, and then adds or shows that tab's fragment in one transaction.
 * currentTab holds the open tab, so selecting the same tab again does nothing.
 */
package com.allalix.exam.sample;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.sample.fragment.LostAnalysisSampleFragment;
import com.allalix.exam.sample.fragment.RankAnalysisSampleFragment;
import com.allalix.exam.sample.fragment.SubjectAnalysisSampleFragment;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.yxrequest.config.entity.SchoolConfig;

@Route(path = "/exam/ScoreReportSampleActivity")
public class ScoreReportSampleActivity extends BaseActivity implements View.OnClickListener {
    private static final int TAB_RANK_INDEX = 0;
    private static final int TAB_SUBJECT_INDEX = 1;
    private static final int TAB_LOST_INDEX = 2;
    private TextView rankAnalysisText;
    private TextView subjectAnalysisText;
    private TextView lostAnalysisText;
    private View rankAnalysisView;
    private View subjectAnalysisView;
    private View lostAnalysisView;
    /**
     * Starts at -1, which matches no tab index, so the first switchTab call from initViews always
     * goes ahead.
     */
    private int currentTab = -1;
    private FragmentManager fragmentManager;
    private RankAnalysisSampleFragment rankFragment;
    private SubjectAnalysisSampleFragment subjectFragment;
    private LostAnalysisSampleFragment lostFragment;
    private SchoolConfig schoolConfig;
    private String examId;
    private RelativeLayout headerMemberLayout;
    private LinearLayout footerMemberLayout;
    private View memberLineView;
    public static final String SAMPLE_EXAM_ID="93040";

    private RelativeLayout rankAnalysisLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_report_sample);
        fragmentManager = getSupportFragmentManager();
        // getStringExtra returns null when the extra is missing, and that null would then reach
        // isScore, the fragments and every logged event.
        examId = getIntent().getStringExtra("exam_id");
        schoolConfig=ExamPref.getSchoolConfig();
        // Tab fragments restored after recreation are found by their tags and kept, not added
        // again.
        rankFragment = (RankAnalysisSampleFragment) fragmentManager.findFragmentByTag("RankAnalysisSampleFragment");
        subjectFragment = (SubjectAnalysisSampleFragment) fragmentManager.findFragmentByTag("SubjectAnalysisSampleFragment");
        lostFragment = (LostAnalysisSampleFragment) fragmentManager.findFragmentByTag("LostAnalysisSampleFragment");
        initViews();
    }

    private void initViews() {
        rankAnalysisText = findViewById(R.id.rank_analysis_tv);
        subjectAnalysisText = findViewById(R.id.subject_analysis_tv);
        lostAnalysisText = findViewById(R.id.lost_analysis_tv);

        rankAnalysisView = findViewById(R.id.rank_analysis_view);
        subjectAnalysisView = findViewById(R.id.subject_analysis_view);
        lostAnalysisView = findViewById(R.id.lost_analysis_view);

        headerMemberLayout= findViewById(R.id.rl_header_member);
        footerMemberLayout = findViewById(R.id.ll_footer_member);
        memberLineView = findViewById(R.id.view_memeber_line);

        // Member promotion views are hidden together or shown together, so the header, footer and
        // divider never disagree.
        if (ShieldUtil.isShielded()){
            headerMemberLayout.setVisibility(View.GONE);
            footerMemberLayout.setVisibility(View.GONE);
            memberLineView.setVisibility(View.GONE);
        }else {
            headerMemberLayout.setVisibility(View.VISIBLE);
            footerMemberLayout.setVisibility(View.VISIBLE);
            memberLineView.setVisibility(View.VISIBLE);
        }

        rankAnalysisLayout =  findViewById(R.id.rank_analysis_rl);

        // All five clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        findViewById(R.id.rank_analysis_rl).setOnClickListener(this);
        findViewById(R.id.subject_analysis_rl).setOnClickListener(this);
        findViewById(R.id.lost_analysis_rl).setOnClickListener(this);

        findViewById(R.id.know_member_btn).setOnClickListener(this);
        findViewById(R.id.start_member_btn).setOnClickListener(this);

        // The school config decides whether this exam shows rank analysis. Without it, the rank
        // tab is removed from the layout and the report opens on the subject tab instead, so a
        // hidden rank tab can never be clicked.
        if (schoolConfig.isScore(examId)) {
            rankAnalysisLayout.setVisibility(View.VISIBLE);
            switchTab(TAB_RANK_INDEX);
            currentTab = TAB_RANK_INDEX;
        } else {
            rankAnalysisLayout.setVisibility(View.GONE);
            switchTab(TAB_SUBJECT_INDEX);
            currentTab = TAB_SUBJECT_INDEX;
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch records the same action twice: once as a Umeng event and once through
        // BossStatisticsUtils with the exam id. Only then does it switch tabs or navigate.
        int id = view.getId();
        if (id == R.id.rank_analysis_rl) {
            UmengEvent.onEvent(this, "exam_cjbg_pmfx_Bylbg");
            BossStatisticsUtils.logCjbg("ks_cjyybg_pmfx_click", examId);
            switchTab(TAB_RANK_INDEX);

        } else if (id == R.id.subject_analysis_rl) {
            UmengEvent.onEvent(this, "exam_cjbg_xkfx_Bylbg");
            BossStatisticsUtils.logCjbg("ks_cjyybg_xkfx_click", examId);
            switchTab(TAB_SUBJECT_INDEX);

        } else if (id == R.id.lost_analysis_rl) {
            UmengEvent.onEvent(this, "exam_cjbg_sffx_Bylbg");
            BossStatisticsUtils.logCjbg("ks_cjyybg_sffx_click", examId);
            switchTab(TAB_LOST_INDEX);

        }else if (id==R.id.know_member_btn){
            UmengEvent.onEvent(this, "exam_cjbg_ylbg_Bljhy");
            BossStatisticsUtils.logCjbg("ks_cjyybg_ljhy_click", examId);
            // Both member buttons leave this screen through ARouter paths instead of changing
            // tabs.
            ARouter.getInstance().build("/app/memberCenter").navigation();

        }else if (id==R.id.start_member_btn){
            UmengEvent.onEvent(this, "exam_cjbg_ylbg_Bljkt");
            BossStatisticsUtils.logCjbg("ks_cjyybg_ljkt_click", examId);
            ARouter.getInstance().build("/user/activity/RechargeActivity").navigation();
        }
    }

    /**
     * The early return makes repeat clicks on the open tab free. For example, with currentTab 1,
     * clicking the subject tab again opens no transaction and logs only the click events.
     */
    private void switchTab(int position) {
        if (currentTab == position) {
            return;
        }
        currentTab = position;
        // Styles are reset for all tabs first so that only the chosen tab ends up highlighted.
        resetTabColors();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every added fragment is hidden before the chosen one is shown, so only one tab's content
        // is visible in the shared container. After recreation this also hides restored fragments
        // that are not the opening tab.
        hideFragments(transaction);
        switch (position) {
            case TAB_RANK_INDEX:
                rankAnalysisText.setTextColor(getResources().getColor(R.color.c01));
                rankAnalysisView.setVisibility(View.VISIBLE);
                // Each tab fragment is created on first use and added under the same tag that
                // onCreate looks up. Later visits only show the existing instance, which keeps its
                // loaded data.
                if (rankFragment == null) {
                    rankFragment = RankAnalysisSampleFragment.getInstance(examId);
                    transaction.add(R.id.fragment_container_ll, rankFragment, "RankAnalysisSampleFragment");
                } else {
                    transaction.show(rankFragment);
                }
                break;
            case TAB_SUBJECT_INDEX:
                subjectAnalysisText.setTextColor(getResources().getColor(R.color.c01));
                subjectAnalysisView.setVisibility(View.VISIBLE);
                if (subjectFragment == null) {
                    subjectFragment = SubjectAnalysisSampleFragment.getInstance(examId);
                    transaction.add(R.id.fragment_container_ll, subjectFragment, "SubjectAnalysisSampleFragment");
                } else {
                    transaction.show(subjectFragment);
                }
                break;
            case TAB_LOST_INDEX:
                lostAnalysisText.setTextColor(getResources().getColor(R.color.c01));
                lostAnalysisView.setVisibility(View.VISIBLE);
                if (lostFragment == null) {
                    lostFragment = LostAnalysisSampleFragment.getInstance(examId);
                    transaction.add(R.id.fragment_container_ll, lostFragment, "LostAnalysisSampleFragment");
                } else {
                    transaction.show(lostFragment);
                }
                break;
            default:
                break;
        }
        // Unlike commit, this does not throw when called after the activity's state has been
        // saved; a change made then may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts all three tab titles in the unselected color and makes their indicator views invisible.
     * INVISIBLE keeps each indicator's layout space, so the tab row does not shift.
     */
    private void resetTabColors() {
        rankAnalysisText.setTextColor(getResources().getColor(R.color.r14));
        lostAnalysisText.setTextColor(getResources().getColor(R.color.r14));
        subjectAnalysisText.setTextColor(getResources().getColor(R.color.r14));
        rankAnalysisView.setVisibility(View.INVISIBLE);
        subjectAnalysisView.setVisibility(View.INVISIBLE);
        lostAnalysisView.setVisibility(View.INVISIBLE);
    }

    /**
     * A null transaction is ignored.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (transaction == null) {
            return;
        }
        // Only fragments that are created and currently added are hidden; tabs never opened still
        // have null fields and are skipped.
        if (rankFragment != null && rankFragment.isAdded()) {
            transaction.hide(rankFragment);
        }
        if (subjectFragment != null && subjectFragment.isAdded()) {
            transaction.hide(subjectFragment);
        }
        if (lostFragment != null && lostFragment.isAdded()) {
            transaction.hide(lostFragment);
        }
    }
}
