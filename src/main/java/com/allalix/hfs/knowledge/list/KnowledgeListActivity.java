/*
 * Shows weak knowledge points as swipeable pages, one per entry of the loaded list, each with a
 * tab above it. onCreate builds the title bar, tabs and pager, then creates a presenter that loads
 * the data and calls back into setDatas or showNoNetwork through the contract's View interface.
 * setDatas hands the list to the inner pager adapter, which builds one fragment per entry. Only
 * then are the tabs linked to the pager, so each tab title comes from its entry's subject.
 */
package com.allalix.hfs.knowledge.list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.util.List;

/**
 * 知识点列表activity
 */

public class KnowledgeListActivity extends BaseActivity implements KnowledgeListContract.View {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MyPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_list);
        initViews();
        // The presenter is not kept in a field. Loading starts only after initViews, because
        // setDatas relies on the adapter and tabs created there.
        new KnowledgeListPresenter(this).loadData();
    }

    private void initViews() {
        YxTitleBar titleView = findViewById(R.id.title);
        titleView.setOnLeftButtonClickListener(v -> finish());

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void showNoNetwork() {
        new NoDataView()
                .bind(this)
                .show();
    }

    @Override
    public void setDatas(List<WeakKnowledgePointInfo> list) {
        pagerAdapter.setPoints(list);
        // Linking after setPoints makes the tabs read their titles from the adapter that now holds
        // the data. Before any data arrives, the adapter reports zero pages and no tabs appear.
        tabLayout.setupWithViewPager(viewPager);

        // A new listener is added on every setDatas call. Every tab selection logs the same
        // analytics event.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                UmengEvent.onEvent(KnowledgeListActivity.this, "exam_brzsd_Bxkqh");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first child of the TabLayout holds the tab views, so giving it 9dp padding on both
        // sides insets the whole row of tabs.
        if (tabLayout.getChildCount() >= 1) {
            View view = tabLayout.getChildAt(0);
            view.setPadding(CommonUtils.dpToPx(this, 9), 0, CommonUtils.dpToPx(this, 9), 0);
        }
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<WeakKnowledgePointInfo> points;


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setPoints(List<WeakKnowledgePointInfo> b) {
            points = b;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return points.get(position).getSubject();
        }

        @Override
        public int getCount() {
            // Before setPoints runs, the list is null and the pager shows no pages.
            if (points == null) {
                return 0;
            }
            return points.size();
        }

        @Override
        public Fragment getItem(int position) {
            return KnowledgeListFragment.newInstance(points.get(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * Returning POSITION_NONE makes the pager drop and rebuild every page after setPoints
         * calls notifyDataSetChanged. Fragments built for an older list are therefore not kept.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
