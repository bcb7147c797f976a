/*
 * Base home screen with a header area above a ViewPager of feed fragments, switched by a three-tab
 * TabLayout. onCreateView binds the views and wires the ScrollableLayout head to the
 * ScrollWithHeadLayout title, and onViewCreated then builds the pager from fragments the subclass
 * supplies, starting on index 1. currentFeedFragment follows the visible page and is also handed
 * to the ScrollableLayout helper as its scroll container, and the public scroll and refresh calls
 * are forwarded to it. Tabs use custom views that switch between a larger selected style and a
 * smaller unselected one, and the time between becoming visible and becoming invisible is logged.
 */
package com.allalix.hfs.feed;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.view.HomePageHeader;
import com.allalix.log.LogUtils;
import com.allalix.ui.NoticeCountView;
import com.allalix.ui.NoticeRedView;
import com.allalix.ui.scrolllayout.ScrollWithHeadLayout;
import com.allalix.ui.scrolllayout.ScrollableLayout;
import com.allalix.ui.tablayout.TabLayout;
import com.allalix.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHomeFragment extends BaseFragment {
    protected ScrollWithHeadLayout rootLayout;
    protected NoticeCountView taskNoticeView;
    protected TextView nameText;
    protected View titleLayout;
    protected ScrollableLayout scrollableLayout;
    protected View topSpace;
    protected ImageView memberImage;
    protected TabLayout feedTabLayout;
    protected ViewPager viewPager;
    protected FeedViewPagerAdapter pagerAdapter;
    /**
     * Null until initPager sets it to fragments.get(1); onPageSelected replaces it afterwards,
     * which is why the forwarders null-check it.
     */
    protected BaseFeedFragment currentFeedFragment;
    protected SmartRefreshLayout refreshLayout;
    protected RelativeLayout scoreBindLayout;
    private long startTime;
    protected float offsetFraction = 0;
    protected ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    protected FrameLayout topContentLayout;

    /**
     * This and the next two forwarders do nothing before the pager is built.
     */
    public void refreshTopFeed() {
        if (currentFeedFragment != null) {
            currentFeedFragment.refreshTopFeed();
        }
    }

    public void setFeedPosition() {
        if (currentFeedFragment != null) {
            currentFeedFragment.setFeedPosition();
        }
    }

    public void scrollTop() {
        if (currentFeedFragment != null) {
            currentFeedFragment.scrollTop();
        }
    }

    /**
     * Reserves 40 dp of extra height, converted to pixels by CommonUtils.dp2px.
     */
    private void applyExtraHeight() {
        int height = CommonUtils.dp2px(40);
        scrollableLayout.setExtraHeight(height);
    }

    /**
     * This uses the same Integer.MAX_VALUE target as BaseFeedFragment.setFeedPosition, but it runs
     * at once and leaves the list where it is.
     */
    public void scrollContentTop() {
        scrollableLayout.scrollTo(0, Integer.MAX_VALUE);
    }

    public void finishRefresh() {
        // finishRefresh is called only while a refresh is in progress; feed fragments such as
        // FeedHotListFragment call this when a load ends.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Holds a fixed list, so getItem returns the same instance per position.
     */
    static class FeedViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The list order defines the tab order, and index 1 is the page shown first.
         */
        private List<BaseFeedFragment> fragments;

        public FeedViewPagerAdapter(FragmentManager fm, List<BaseFeedFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the prebuilt instance instead of creating one; a position outside
            // 0..size-1 makes List.get throw IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * customizeTabs reads this by tab position, so a fourth tab would throw
     * ArrayIndexOutOfBoundsException at tabTitles[i].
     */
    private String[] tabTitles = new String[]{"我的订阅", "推荐", "热榜"};

    private void customizeTabs() {
        // Each existing tab gets a freshly inflated custom view with its badge count cleared to 0.
        for (int i = 0; i < feedTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = feedTabLayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab_custom_view, null);
                TextView viewById = view.findViewById(R.id.tab_tv);
                NoticeRedView noticeView = view.findViewById(R.id.notice_view);
                noticeView.setNoticeCount(0);
                TextPaint tp = viewById.getPaint();
                viewById.setText(tabTitles[i]);
                tab.setCustomView(view);
                // Index 1 matches viewPager.setCurrentItem(1), so the first tab shown starts in
                // the 17sp c12 style and the others in 14sp c25; both branches set fake bold.
                if (i == 1) {
                    tp.setFakeBoldText(true);
                    viewById.setTextSize(17f);
                    viewById.setTextColor(ContextCompat.getColor(getActivity(), R.color.c12));
                } else {
                    tp.setFakeBoldText(true);
                    viewById.setTextSize(14f);
                    viewById.setTextColor(ContextCompat.getColor(getActivity(), R.color.c25));
                }
            }
        }
    }

    /**
     * Changes only the badge on tab 0 and takes a View visibility constant such as View.VISIBLE or
     * View.GONE; with no tabs it does nothing.
     */
    public void setSubscribeVisibility(int visibility) {

        if (feedTabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = feedTabLayout.getTabAt(0);
            // tab.getCustomView() is the custom view set in customizeTabs, so this must run after initPager.
            NoticeRedView noticeView = tab.getCustomView().findViewById(R.id.notice_view);
            if (noticeView != null) {
                noticeView.setVisibility(visibility);
            }
        }
    }

    /**
     * Returns true only when tab 0's badge is exactly VISIBLE; INVISIBLE, GONE, no tabs or a
     * missing badge all give false.
     */
    public boolean getSubscribeVisibility() {
        if (feedTabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = feedTabLayout.getTabAt(0);
            NoticeRedView noticeView = tab.getCustomView().findViewById(R.id.notice_view);
            if (noticeView != null) {
                return noticeView.getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // initViews has to run before initPager, which onViewCreated calls, because the pager
        // setup uses refreshLayout, viewPager, feedTabLayout and scrollableLayout.
        initViews(view);
        // Both calls run on every view creation, so they run again whenever the view is recreated.
        setEventId("sy_home_self_in");
        UmengEvent.onEvent(getContext(), "kf_zdh_Psy");
        return view;
    }

    /**
     * Builds the pager once per view: it collects the subclass's fragments, makes index 1 the
     * current feed, then attaches and styles the tabs.
     */
    private void initPager() {
        refreshLayout.setEnableRefresh(false);
        List<BaseFeedFragment> fragments = new ArrayList<>();
        addFeedFragments(fragments);
        // addFeedFragments must add at least two fragments, or get(1) throws
        // IndexOutOfBoundsException.
        currentFeedFragment = fragments.get(1);
        pagerAdapter = new FeedViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every page of a three-fragment pager alive, so switching tabs does
        // not rebuild the feed views.
        viewPager.setOffscreenPageLimit(3);
        feedTabLayout.setTabTextColors(getResources().getColor(R.color.c25), getResources().getColor(R.color.c12));
        feedTabLayout.setupWithViewPager(viewPager);
        feedTabLayout.setIndicatorWidth(CommonUtils.dp2px(28));
        // The page listener is added after this call, so the starting page produces no
        // onPageSelected log.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // instantiateItem either returns the fragment already attached at that position or
                // calls getItem, which hands back the list instance.
                currentFeedFragment = (BaseFeedFragment) pagerAdapter.instantiateItem(viewPager, position);
                // Pointing the helper at the new page keeps the shared ScrollableLayout following
                // that feed's RecyclerView.
                scrollableLayout.getHelper().setCurrentScrollableContainer(currentFeedFragment);
                switch (position) {
                    case 0:
                        LogUtils.logAction("sy_home_wddy_click");
                        break;
                    case 1:
                        LogUtils.logAction("sy_home_tj_click");
                        break;
                    case 2:
                        LogUtils.logAction("sy_home_rb_click");
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        scrollableLayout.getHelper().setCurrentScrollableContainer(currentFeedFragment);
        feedTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Applies the selected style (fake bold, 17sp, c12) to the newly selected tab, while
            // onTabUnselected puts back 14sp c25; tabs without a custom view or tab_tv are left as
            // they are.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.select();
                View view = tab.getCustomView();
                if (view != null) {
                    TextView viewById = view.findViewById(R.id.tab_tv);
                    if (viewById != null) {
                        TextPaint tp = viewById.getPaint();
                        tp.setFakeBoldText(true);
                        viewById.setTextSize(17f);
                        viewById.setTextColor(ContextCompat.getColor(getActivity(), R.color.c12));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView viewById = view.findViewById(R.id.tab_tv);
                    if (viewById != null) {
                        TextPaint tp = viewById.getPaint();
                        tp.setFakeBoldText(true);
                        viewById.setTextSize(14f);
                        viewById.setTextColor(ContextCompat.getColor(getActivity(), R.color.c25));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This runs last, after setupWithViewPager, and sets the starting styles itself.
        customizeTabs();
    }

    private void initViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.rootView);
        titleLayout = rootView.findViewById(R.id.titleLayout);
        memberImage = rootView.findViewById(R.id.member_iv);
        nameText = rootView.findViewById(R.id.tv_name);
        taskNoticeView = rootView.findViewById(R.id.renwu_view);
        topSpace = rootView.findViewById(R.id.topSpace);
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        feedTabLayout = rootView.findViewById(R.id.feedTabLayout);
        viewPager = rootView.findViewById(R.id.viewpager);
        topContentLayout = rootView.findViewById(R.id.topContentFl);
        scoreBindLayout = rootView.findViewById(R.id.rl_score_bind_student);
        scrollableLayout = rootView.findViewById(R.id.scrollableLayout);
        // Must run before rootLayout.bindHead, which takes scrollableLayout as an argument.
        scrollableLayout.setHeadViews(R.id.topContentFl, R.id.topSpace);
        scrollableLayout.setNestedScrollingEnabled(true);
        // The 44 dp argument is converted to pixels by CommonUtils.dp2px.
        rootLayout.bindHead(scrollableLayout, titleLayout, CommonUtils.dp2px(44));
        HomePageHeader homePageHeader = new HomePageHeader(requireContext());
        // The header is installed here, and initPager later turns refresh off with
        // setEnableRefresh(false).
        refreshLayout.setRefreshHeader((RefreshHeader) homePageHeader);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPager();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Each time the fragment becomes visible this resets the start, so only the latest visible
        // span is measured.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        long endTime = System.currentTimeMillis();
        // year holds elapsed milliseconds: visible at 1000 and invisible at 4500 gives 3500,
        // logged as the string "3500".
        long year = endTime - startTime;
        LogUtils.logEvent("sy_home_self_stay", String.valueOf(year));
    }

    /**
     * Called once per initPager; fragments must be added in tab order, at least two, and index 1
     * is the page shown first.
     */
    protected abstract void addFeedFragments(List<BaseFeedFragment> fragments);

    protected abstract void initFeedData();
}
