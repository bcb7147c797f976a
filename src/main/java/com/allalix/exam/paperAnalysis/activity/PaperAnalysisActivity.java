/*
 * Shows an exam's papers as one tab per subject, each page a QuestionAnalyzeFragment for one
 * paper. onCreate reads the exam id and isYlt flag from the Intent, builds a pager whose adapter
 * starts with no papers, then asks ExamPresenter to load the exam brief. The presenter answers
 * through the ExamContract.View callbacks: showProgress toggles the loading view, showNoNetwork
 * shows a no-data view, and onGetBrief hands the paper list to the adapter and wires the tabs to
 * the pager. Until onGetBrief runs, getCount reports zero, so the pager stays empty.
 */
package com.allalix.exam.paperAnalysis.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.exam.ExamContract;
import com.allalix.exam.ExamPresenter;
import com.allalix.exam.R;
import com.allalix.exam.paperAnalysis.fragment.QuestionAnalyzeFragment;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试卷详情页
 */

public class PaperAnalysisActivity extends BaseActivity implements ExamContract.View {

    public static final String EXTRA_EXAMID = "extra_examId";
    public static final String EXTRA_ISYLT = "extra_isYlt";


    private String examId;
    /**
     * Set only by onGetBrief; stays null until the brief arrives.
     */
    private List<PaperBrief> papers;
    private ExamContract.Presenter presenter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    /**
     * Always 0 when set, so the first tab is shown after loading.
     */
    private int currentPosition;
    private boolean isYlt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("ks_stjx_self_in");
        setContentView(R.layout.activity_subject_analysis);
        examId = getIntent().getStringExtra(EXTRA_EXAMID);
        // Defaults to true when the caller passes no flag; the value is passed unchanged to every
        // page fragment.
        isYlt = getIntent().getBooleanExtra(EXTRA_ISYLT, true);
        // The pager and adapter must exist before loadBrief, because the reply to it reaches
        // setupTabs, which uses both.
        initViews();
        presenter = new ExamPresenter(this);
        presenter.loadBrief(examId);
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupTabs() {
        // The papers go to the adapter first so that the tabs built next have a page count and
        // titles to read.
        pagerAdapter.setPapers(papers);
        tabLayout.setupWithViewPager(viewPager);
        currentPosition = 0;
        // On each selection this logs a tab-switch event, moves the pager to the tab's position
        // and logs a per-subject event keyed by the tab's text.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                UmengEvent.onEvent(PaperAnalysisActivity.this, "exam_stjx_Bxkqh");
                viewPager.setCurrentItem(tab.getPosition());
                reportSubjectClick(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Maps a tab title to its own event id for six subject names; any other title logs nothing.
     */
    void reportSubjectClick(String subject){
        switch (subject){
            case "语文":
                LogUtils.logEvent("ks_stjx_yw_click");
                break;
            case "数学":
                LogUtils.logEvent("ks_stjx_sx_click");
                break;
            case "英语":
                LogUtils.logEvent("ks_stjx_yy_click");
                break;
            case "物理":
                LogUtils.logEvent("ks_stjx_wl_click");
                break;
            case "化学":
                LogUtils.logEvent("ks_stjx_hx_click");
                break;
            case "生物":
                LogUtils.logEvent("ks_stjx_sw_click");
                break;
        }
    }

    @Override
    public void showProgress(boolean showProgress) {
        findViewById(R.id.rl_progress_pager).setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoNetwork(boolean netWorkError) {
        // Shows a NoDataView on this activity whatever the flag's value.
        NoDataView noDataView = new NoDataView();
        noDataView.with(this).show();
    }

    @Override
    public void onGetBrief(ExamBrief examBrief) {
        papers = examBrief.getPapers();
        setupTabs();
    }

    /**
     * Builds one QuestionAnalyzeFragment per paper, giving each the activity's isYlt, examId and
     * that paper; titles come from each paper's subject.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private List<PaperBrief> papers;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setPapers(List<PaperBrief> papers) {
            this.papers = papers;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return papers.get(position).getSubject();
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, which is what the pager sees before onGetBrief.
            return papers == null ? 0 : papers.size();
        }

        /**
         * Keyed by page position: getItem adds an entry and destroyItem removes it.
         */
        private Map<Integer, QuestionAnalyzeFragment> fragments = new HashMap<>();

        @Override
        public Fragment getItem(int position) {
            QuestionAnalyzeFragment fragment = QuestionAnalyzeFragment.newInstance(isYlt,examId, papers.get(position));
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager remove and re-add every page on each
            // notifyDataSetChanged, so a new list from setPapers is shown, not the old pages.
            return POSITION_NONE;
        }
    }
}
