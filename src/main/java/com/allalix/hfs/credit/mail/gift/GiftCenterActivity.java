/*
 * Shows three gift-list fragments in a ViewPager with a matching TabLayout, and decides whether
 * the third tab gets a notice icon. onCreate binds the views and fills the fragment list in tab
 * order. It then compares the intent's "wish_time" extra with the stored last wish time and calls
 * setupTabs, which needs both the list and that flag already set. Two listeners keep tab selection
 * and pager position in step, and hideWishNotice clears a tab's icon later.
 */
package com.allalix.hfs.credit.mail.gift;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.mail.gift.base.GiftCenterBaseFragment;
import com.allalix.hfs.credit.mail.gift.fragment.GiveGiftsFragment;
import com.allalix.hfs.credit.mail.gift.fragment.ReceiveGiftsFragment;
import com.allalix.hfs.credit.mail.gift.fragment.WishGiftsFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/credit/GiftCenterActivity")
public class GiftCenterActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout     mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager     mViewPager;

    /**
     * Indexed by fragment position in setupTabs and getPageTitle, so it must keep the same length
     * and order as fragments.
     */
    private String[]                      tabTitles = {"收到的礼物", "赠送记录", "许愿请求"};
    private List<GiftCenterBaseFragment> fragments = new ArrayList<>();

    private boolean showWishNotice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_center);
        ButterKnife.bind(this);

        fragments.add(ReceiveGiftsFragment.newInstance());
        fragments.add(GiveGiftsFragment.newInstance());
        fragments.add(WishGiftsFragment.newInstance());

        long wishTime = getIntent().getLongExtra("wish_time", 0);

        // A missing extra reads as 0, so the notice needs a larger intent value: with a wish_time
        // of 1000 and a stored 900 the flag is true, and with 900 against 900 it is false.
        showWishNotice  = wishTime > HfsCommonPref.getMailWishLastTime();

        setupTabs();
    }

    void setupTabs() {
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(adapter);

        // Builds tabs by hand instead of from the adapter, so each tab can use the custom tab
        // layout and an optional icon.
        for (int i = 0; i < fragments.size(); ++i) {
            TabLayout.Tab tab = mTabLayout.newTab().setCustomView(R.layout.tab_gift_center);
            tab.setText(tabTitles[i]);
            // Position 2 is the wish tab, the third fragment added in onCreate.
            if (i == 2 && showWishNotice) {
                tab.setIcon(R.drawable.circle_r01_7dp);
            }
            mTabLayout.addTab(tab);
        }
        // The first listener moves the pager when a tab is tapped and the second moves the tab
        // indicator when the pager is swiped; without both, the two drift apart.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.setCurrentItem(0);
    }


    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onCreate; the cast is needed because the list holds
            // GiftCenterBaseFragment.
            return (Fragment) fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * An index with no tab gives a null tab and does nothing.
     */
    public void hideWishNotice(int index) {
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) {
            tab.setIcon(null);
        }

    }
}
