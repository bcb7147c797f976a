/*
 * Shows two pages of universities, all and target, in a ViewPager with two tab labels that switch
 * pages and are recolored to match the selected page. While the activity exists, it is registered
 * on the EventBus, and a university change event refreshes one or both fragments, depending on the
 * page type the event carries. The adapter records the fragment instances that the pager actually
 * attaches, so that refresh calls reach the live fragments.
 */
package com.allalix.university.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.UniversityChangeEvent;
import com.allalix.university.R;
import com.allalix.university.fragment.AllUniversityFragment;
import com.allalix.university.fragment.TargetUniversityFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UniversityListActivity extends BaseActivity implements View.OnClickListener {

    private TextView allTab;
    private TextView targetTab;
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private AllUniversityFragment allFragment;
    private TargetUniversityFragment targetFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_list);
        setEventId("wd_dxlb_self_in");
        initViews();
        // Paired with unregister in onDestroy, so that no events reach the activity after it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so fragments are refreshed on the UI thread. Type 1 refreshes
     * both lists, 2 only the target list, 3 only the all list; any other value does nothing.
     * Example: type 2 calls only refreshTargetList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUniversityChangeEvent(UniversityChangeEvent event){
        int fromPageType = event.getFromPageType();
        if (fromPageType == 2 || fromPageType == 1){
            refreshTargetList();
        }
        if (fromPageType == 3 || fromPageType == 1){
            refreshAllList();
        }
    }

    private void initViews() {
        allTab = (TextView) findViewById(R.id.tv_all);
        allTab.setOnClickListener(this);
        targetTab = (TextView) findViewById(R.id.tv_target);
        targetTab.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.addOnPageChangeListener(new MyPagerChangeListener());
        initPager();
    }

    @Override
    public void onClick(View v) {
        // The selected tab gets color c01 and the other r14; onPageSelected applies the same
        // colors, so taps and swipes agree.
        int id = v.getId();
        if (id == R.id.tv_all) {
            allTab.setTextColor(getResources().getColor(R.color.c01));
            targetTab.setTextColor(getResources().getColor(R.color.r14));
            viewPager.setCurrentItem(0);
        }else if (id == R.id.tv_target) {
            allTab.setTextColor(getResources().getColor(R.color.r14));
            targetTab.setTextColor(getResources().getColor(R.color.c01));
            viewPager.setCurrentItem(1);
        }
    }

    private void initPager() {
        allFragment = AllUniversityFragment.newInstance();
        targetFragment = TargetUniversityFragment.newInstance();
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void refreshAllList(){
        // The isAdded check skips a fragment that is not attached yet, for example before the
        // pager has created it.
        if (allFragment != null && allFragment.isAdded()){
            allFragment.getUniversityAll(true);
        }
    }

    private void refreshTargetList(){
        if (targetFragment != null && targetFragment.isAdded()){
            targetFragment.getUniversity();
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem can return a fragment restored by the FragmentManager instead
            // of the one from getItem; storing it keeps refresh calls on the attached instance.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                allFragment = (AllUniversityFragment) item;
            } else {
                targetFragment = (TargetUniversityFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0) {
                return allFragment;
            }else {
                return targetFragment;
            }
        }

        @Override
        public int getCount() {
            // Exactly two pages, one for each tab.
            return 2;
        }
    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            if (position == 0) {
                allTab.setTextColor(getResources().getColor(R.color.c01));
                targetTab.setTextColor(getResources().getColor(R.color.r14));
            } else {
                allTab.setTextColor(getResources().getColor(R.color.r14));
                targetTab.setTextColor(getResources().getColor(R.color.c01));
            }
        }
    }
}
