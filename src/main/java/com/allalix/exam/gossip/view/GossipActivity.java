/*
 * Hosts the report screen. It reads the exam id and an optional exam mode from the intent and
 * requests the exam brief. Once the brief arrives it builds one tab per page: a whole-exam tab
 * first, then one tab for each paper. The pager stays empty until onGetExamBrief runs, because the
 * adapter needs the brief for its count and titles. Time on screen is measured from onResume to
 * onPause and logged with the exam id, and each tab selection logs an event chosen by its subject
 * text.
 */
package com.allalix.exam.gossip.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.R;
import com.allalix.exam.gossip.contract.GossipContract;
import com.allalix.exam.gossip.presenter.GossipHomePresenter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.log.LogUtils;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;

import java.io.Serializable;

public class GossipActivity extends BaseActivity implements GossipContract.GossipHomeView {
    @BindView(R.id.titleBar)
    YxTitleBar1b mTitleBar;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.pager)
    ViewPager mPager;
    public static final String EXAM_ID = "examId";
    public static final String EXAM_MODE = "examMode";
    private GossipHomePresenter presenter = new GossipHomePresenter(this);
    MyPagerAdapter pagerAdapter;
    private String examId;
    private ExamMode examMode;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gossip);
        ButterKnife.bind(this);
        examId = getIntent().getStringExtra(EXAM_ID);
        Serializable modeObject = getIntent().getSerializableExtra(EXAM_MODE);
        // The null check keeps examMode null when the intent has no mode; fragments then fall back
        // to rankFlag 0.
        examMode = modeObject == null ? null : (ExamMode) modeObject;
        BossStatisticsUtils.logCjbg("ks_bgbg_self_in", examId);
        presenter = new GossipHomePresenter(this);
        presenter.loadExamBrief(examId);
        mTitleBar.getBottomView().setVisibility(View.GONE);//隐藏titleBar的底部视图
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume so each onPause logs only the latest visible span. For example,
        // resuming at 10000 ms and pausing at 25000 ms logs 15000.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BossStatisticsUtils.logCjbgCount("ks_bgbg_self_stay", examId, System.currentTimeMillis() - startTime);
    }

    @Override
    public void onGetExamBrief(ExamBrief examBrief) {
        // setBrief must run before setAdapter, because the pager asks for getCount and the titles
        // as soon as the adapter is attached.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setBrief(examBrief);
        mPager.setAdapter(pagerAdapter);
        mTabs.setupWithViewPager(mPager);
        mTabs.setTabMode(0);
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text comes from getPageTitle: "全科" for the first tab and the paper
                // subject for the rest.
                trackTabClick(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void trackTabClick(String subject) {
        // Subjects not listed here, including any subject text the brief returns that is not in
        // these cases, log nothing.
        switch (subject) {
            case "全科":
                LogUtils.logEvent("ks_bgbg_qk_click");
                break;
            case "语文":
                LogUtils.logEvent("ks_bgbg_yw_click");
                break;
            case "数学":
                LogUtils.logEvent("ks_bgbg_sx_click");
                break;
            case "英语":
                LogUtils.logEvent("ks_bgbg_yy_click");
                break;
            case "物理":
                LogUtils.logEvent("ks_bgbg_wl_click");
                break;
            case "生物":
                LogUtils.logEvent("ks_bgbg_sw_click");
                break;
            case "政治":
                LogUtils.logEvent("ks_bgbg_zz_click");
                break;
            case "历史":
                LogUtils.logEvent("ks_bgbg_ls_click");
                break;
            case "地理":
                LogUtils.logEvent("ks_bgbg_dl_click");
                break;
            default:
                break;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ExamBrief brief;

        public ExamBrief getBrief() {
            return brief;
        }

        public void setBrief(ExamBrief brief) {
            this.brief = brief;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 builds the whole-exam fragment with an empty paper id and the subject
            // "全科". Position i of 1 or more uses paper i-1; with 3 papers, position 2 uses the
            // second paper. examId and examMode are read from the activity when each fragment is
            // created.
            return GossipFragment.newInstance(i == 0 ? "" : brief.getPapers().get(i - 1).getPaperId(), examId, i == 0 ? "全科" : brief.getPapers().get(i - 1).getSubject(), examMode);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "全科" : brief.getPapers().get(position - 1).getSubject();
        }

        @Override
        public int getCount() {
            // One page per paper plus one for the whole exam, so 3 papers give 4 tabs. This needs
            // brief and its paper list to be non-null.
            return brief.getPapers().size() + 1;
        }
    }
}
