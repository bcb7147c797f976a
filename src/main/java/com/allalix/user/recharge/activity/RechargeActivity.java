/*
 * Shows a two-page purchase screen, one page for memberships and one for study coins, and handles
 * what happens after a payment. On creation it reads launch extras and asks the presenter for the
 * goods list under a progress dialog. The list comes back through onGetList, which builds both
 * fragments, the pager and the tabs. After a successful payment, paySuccessfully logs statistics
 * and asks the presenter to refresh member info. That answer arrives in onGetMemberInfo, which
 * opens the success screen and closes this one. The failure helpers likewise replace this screen
 * with another one.
 */
package com.allalix.user.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.BuyMemberPathHelp;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.user.R;
import com.allalix.user.R2;
import com.allalix.user.mine.activity.MyPayOrderListActivity;
import com.allalix.user.mine.presenter.PaymentContract;
import com.allalix.user.mine.presenter.ReChargePresenter;
import com.allalix.user.recharge.fragment.VIPFragment;
import com.allalix.user.recharge.fragment.XuebiFragment;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.payments.entity.Coupons;
import com.allalix.yxrequest.payments.entity.GoodList;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;

import java.util.ArrayList;

@Route(path = "/user/activity/RechargeActivity")
public class RechargeActivity extends BaseActivity implements PaymentContract.ReChargeView {
    /**
     * Page indexes shared by the pager adapter, the tab listener and the "extra_page" launch
     * extra, so they must match the adapter's item order.
     */
    public static final int PAGE_VIP = 0;
    public static final int PAGE_XUEBI = 1;

    public static final String EXTRA_RED_PACKET = "extra_red_packet";
    public static final String EXTRA_SUBJECT = "extra_subject";

    public static final String AD_ID = "ad_id";
    public static final String EXTRA_COURSEID = "extra_courseId";

    @BindView(R2.id.tabs)
    TabLayout mTabs;
    @BindView(R2.id.pager)
    ViewPager mViewPager;

    private VIPFragment vipFragment;
    private XuebiFragment xuebiFragment;
    private MyViewAdapter pagerAdapter;
    @BindView(R2.id.title)
    YxTitleBar1b titleBar1b;
    private ReChargePresenter presenter;
    private int page;
    private Coupons redPacket;
    private int subject;
    private String adId;
    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        // Runs before loadGoodList, so adId and courseId are already set when setupPages passes
        // them to the membership fragment.
        readIntentExtras();

        presenter = new ReChargePresenter(this);
        loadGoodList();
        titleBar1b.getBottomView().setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies tab mode 1 each time the activity resumes, not just once at creation.
        mTabs.setTabMode(1);
    }

    private void readIntentExtras() {
        // Defaults to PAGE_VIP when the caller gives no page, and the subject defaults to -1.
        page = getIntent().getIntExtra("extra_page", 0);
        redPacket = (Coupons) getIntent().getSerializableExtra(EXTRA_RED_PACKET);
        subject = getIntent().getIntExtra(EXTRA_SUBJECT, -1);
        adId = getIntent().getStringExtra(AD_ID);
        courseId = getIntent().getStringExtra(EXTRA_COURSEID);
    }

    /**
     * Clears the latest purchase path kept by BuyPathHelp when this screen goes away, whether or
     * not a purchase happened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BuyPathHelp.getInstance().resetLatest();
    }

    /**
     * Returns the coupon passed through EXTRA_RED_PACKET, or null if the launching intent had
     * none.
     */
    public Coupons getRedPacket() {
        return redPacket;
    }

    /**
     * The progress dialog opened here is closed in onGetList, which the presenter calls with the
     * result.
     */
    private void loadGoodList() {
        showProgress("正在加载...");
        presenter.loadGoods();
    }

    @Override
    public void onGetList(GoodList info) {
        // A null list builds no pages and leaves the pager without an adapter, but the progress
        // dialog is still dismissed.
        if (info != null) {
            setupPages(info);
        }
        dismissProgress();
    }

    private void setupPages(GoodList info) {
        // Both fragments are built once, here, and the adapter hands out these same instances
        // instead of creating new ones in getItem.
        vipFragment = VIPFragment.newInstance((ArrayList) info.getMemberships(), adId, courseId);
        xuebiFragment = XuebiFragment.newInstance((ArrayList) info.getStudyCoins());

        pagerAdapter = new MyViewAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new MyPageChangeListener());
        // With two pages the limit is 1, so the page that is not shown stays alive and keeps its
        // state.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);

        mTabs.setupWithViewPager(mViewPager);
        mTabs.setTabsFromPagerAdapter(pagerAdapter);
        mTabs.setBackgroundColor(getResources().getColor(R.color.c01));
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Besides switching the pager, each tab selection sends a pair of analytics events
                // chosen by position.
                mViewPager.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()) {
                    case PAGE_VIP:
                        UmengEvent.onEvent(RechargeActivity.this, "value_cz_Bhy");
                        LogUtils.logEvent("wd_cz_hy_click");
                        break;
                    case PAGE_XUEBI:
                        UmengEvent.onEvent(RechargeActivity.this, "value_cz_Bxb");
                        LogUtils.logEvent("wd_cz_xb_click");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs last so the pager already has its adapter and tabs. ViewPager clamps the index to
        // the range 0 to 1, so a bad extra such as 5 lands on PAGE_XUEBI.
        mViewPager.setCurrentItem(page);
    }

    /**
     * All three callbacks are empty, so registering this listener changes nothing about paging.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    class MyViewAdapter extends FragmentPagerAdapter {

        public MyViewAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions other than 0 and 1 fall back to the membership fragment, the same as position
         * 0.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case PAGE_VIP:
                    return vipFragment;
                case PAGE_XUEBI:
                    return xuebiFragment;
                default:
                    return vipFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case PAGE_VIP:
                    return getString(R.string.vip_xufei);
                case PAGE_XUEBI:
                    return getString(R.string.xuebi);
                default:
                    return "会员";
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * Fixed at 2 to match PAGE_VIP and PAGE_XUEBI. It also sets the offscreen page limit in
         * setupPages.
         */
        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Only "vip" logs purchase-path and ad or course statistics, and the ad and course events are
     * sent only when those extras were non-empty. Any type, including an unknown one, still goes
     * on to refresh member info.
     */
    public void paySuccessfully(String type) {
        if (TextUtils.equals("vip", type)) {
            BuyMemberPathHelp.logPath(this, "wd_gmcg_self_in");
            BuyPathHelp.trackLatestWithPath(this, "wd_gmcg_self_in");

            if (!TextUtils.isEmpty(adId)) {
                BossStatisticsUtils.logGg("wd_gmcg_self_in", adId);
            }
            if (!TextUtils.isEmpty(courseId)) {
                BossStatisticsUtils.logZbk("wd_gmcg_self_in", courseId);
            }

            UmengEvent.onEvent(this, "value_cz_hy_Pzfcg");
        } else if (TextUtils.equals("xuebi", type)) {
            UmengEvent.onEvent(this, "value_cz_xb_Pzfcg");
        }
        showProgress("正在刷新会员信息");
        presenter.loadMemberInfo(type);
    }

    @Override
    public void onGetMemberInfo(YxHttpResult<RePaymentInfo> info, String type) {
        dismissProgress();
        // Only a non-null result with code 0 is saved to preferences.
        if (info != null && info.getCode() == 0) {
            HfsCommonPref.saveRePaymentInfo(info.getData());
        }
        Intent intent = new Intent(this, PaySuccessfullyActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    /**
     * Confirming the dialog sends the user to the order list and closes this screen.
     */
    public void showFailDialog(String type, String msg) {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
            startActivity(new Intent(this, MyPayOrderListActivity.class));
            finish();
        });
        builder.create().show();
    }


    /**
     * The payment type travels to the failure screen under the "failed_from" key.
     */
    public void showPayFailedActivity(String type) {
        Intent intent = new Intent(this, PayFailedActivity.class);
        intent.putExtra("failed_from", type);
        startActivity(intent);
        finish();
    }

}
