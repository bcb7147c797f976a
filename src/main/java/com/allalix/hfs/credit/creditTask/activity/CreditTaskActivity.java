/*
 * Runs the credit-task screen: two task fragments in a ViewPager with custom tabs, a pair of
 * sign-in buttons, a week-credit counter and a text ad. onCreate builds the fragment list first,
 * then the views, then starts the sign-in state load, the ad load and the move to the starting
 * page. The fragments list is shared by the pager adapter, the page listener and the
 * ScrollableLayout helper, which is pointed at the fragment of the visible page. Sign-in results
 * come back through showSignInPop, which uses the stored sign-in date and the signInClicked flag
 * to decide whether to open the sign-in pop-up. Tab badges follow counts and flags kept in
 * CreditPref.
 */
package com.allalix.hfs.credit.creditTask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.ad.AdContract;
import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.enums.CreditTaskType;
import com.allalix.hfs.credit.creditTask.event.RefreshCreditTaskRecNumEvent;
import com.allalix.hfs.credit.creditTask.fragment.CreditBaseFragment;
import com.allalix.hfs.credit.creditTask.fragment.CreditFreshManTaskFragment;
import com.allalix.hfs.credit.creditTask.fragment.CreditWeekTaskFragment;
import com.allalix.hfs.credit.mall.activity.CreditMallActivity;
import com.allalix.hfs.credit.mall.presenter.CreditMallContract;
import com.allalix.hfs.credit.mall.presenter.CreditMallHomePresenter;
import com.allalix.hfs.credit.rangkings.activity.RankingActivity;
import com.allalix.hfs.credit.signIn.contract.CreditSignInContract;
import com.allalix.hfs.credit.signIn.pop.SignInCreditPop;
import com.allalix.hfs.credit.signIn.pop.SignInOpenBoxPop;
import com.allalix.hfs.credit.signIn.pop.SignInTaskPop;
import com.allalix.hfs.credit.signIn.presenter.SignInPresenter;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.NoticeRedView;
import com.allalix.ui.scrolllayout.ScrollableLayout;
import com.allalix.utils.DateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.tasks.entity.CreditSignInReward;
import com.allalix.yxrequest.tasks.entity.CreditSignInState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 学分任务Activity
 */
@Route(path = "/credit/CreditTaskActivity")
public class CreditTaskActivity extends BaseActivity implements AdContract.View,
        CreditMallContract.CreditMallHomeView,
        CreditSignInContract.CreditSignInView, SignInTaskPop.OnClosedClickListener,
        SignInTaskPop.OnGetRewardListener {

    private static final String TAG = "CreditTaskActivity";
    /**
     * Intent extra naming the page to open first. initData reads it and skips it when it is not
     * below the fragment count.
     */
    public static final String INDEX = "index";

    private TextView weekCreditText;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView adText;

    private ScrollableLayout scrollableLayout;
    private CreditTaskPagerAdapter pagerAdapter;
    private CreditSignInContract.CreditSignInBasePresenter signInPresenter;
    private AdPresenter adPresenter;
    private SignInTaskPop signInTaskPop;
    private SignInCreditPop signInCreditPop;
    private SignInOpenBoxPop signInOpenBoxPop;

    /**
     * Indexed by tab position for both the pager titles and the custom tab views, so it must match
     * the fragments list in length and order.
     */
    private String[] tabTitles = {"每周任务", "新手任务"};

    /**
     * Page fragments in tab order. instantiateItem can replace an entry when the FragmentManager
     * hands back a different instance for that position.
     */
    private List<CreditBaseFragment> fragments = new ArrayList<>();

    private TextView signButton, hasSignButton;
    private int initialIndex;

    /**
     * Set only by a tap on either sign-in button. It makes showSignInPop open the pop-up even on a
     * day already handled, and it changes how the back key treats an open pop-up.
     */
    private boolean signInClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_task);
        setEventId("rw_home_self_in");
        // Must run before initViews, because the pager adapter and the ScrollableLayout setup both
        // read the fragments list.
        initFragments();
        initViews();
        initData();
    }

    private void initFragments() {
        fragments.add(CreditWeekTaskFragment.getInstance(0));
        fragments.add(CreditFreshManTaskFragment.getInstance(1));
    }

    private void initData() {
        // The default 0 opens the first page. For example, index 1 selects the second page, and 2
        // or more fails the size check below and is ignored.
        initialIndex = getIntent().getIntExtra(INDEX, 0);
        signInPresenter = new SignInPresenter(this);
        loadSignInState();
        loadAd();
        if (fragments.size() > initialIndex) {
            viewPager.setCurrentItem(initialIndex);
        }
    }

    private void loadAd() {
        adPresenter = new AdPresenter(this);
        // Asks for slot 401. updateAds drops results for any other slot.
        adPresenter.loadAds(401);
    }

    private void initViews() {
        bindViews();
        initViewPager();
        initTabs();
        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        if (fragments != null && fragments.size() > 0) {
            // Ties the scroll helper to the first page, matching the pager's starting item.
            // onPageSelected moves it whenever the page changes.
            scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));
        }
    }

    private void loadSignInState() {
        signInPresenter.start();
    }

    private void bindViews() {
        signButton = (TextView) findViewById(R.id.btn_sign);
        hasSignButton = (TextView) findViewById(R.id.btn_has_sign);
        weekCreditText = (TextView) findViewById(R.id.tv_week_credit_num);
        adText = (TextView) findViewById(R.id.tv_text_ad);
        // A TextView runs a marquee ellipsize only while it is selected, so this starts the ad
        // text scrolling if the layout asks for a marquee.
        adText.setSelected(true);
        // Both buttons share one handler, whether or not today's sign-in is done.
        signButton.setOnClickListener((v) -> onSignInClick());
        hasSignButton.setOnClickListener((v) -> onSignInClick());
        findViewById(R.id.iv_market).setOnClickListener((v -> {
            UmengEvent.onEvent(this, "jf_rw_Bsc");
            Intent intent = new Intent(this, CreditMallActivity.class);
            intent.putExtra("is_from_task", true);
            startActivity(intent);
        }));
        findViewById(R.id.iv_rank).setOnClickListener((v -> {
            UmengEvent.onEvent(this, "jf_rw_Bphb");
            startActivity(new Intent(this, RankingActivity.class));
        }));
    }

    private void onSignInClick() {
        UmengEvent.onEvent(this, "jf_rw_Bqd");

        LogUtils.trackEvent("rw_home_qd_click");
        // Setting the flag before the reload lets the coming showSignInPop open the pop-up, even
        // if the reward was already received today.
        signInClicked = true;
        // Only asks for the state again. The answer arrives later in showSignInPop.
        loadSignInState();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new CreditTaskPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (fragments != null && fragments.size() > 0) {
                    // Moves the scroll helper to the newly selected page's fragment, so the outer
                    // layout scrolls together with the visible list.
                    scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per pager page, titled from getPageTitle. The loop at the end of this
        // method then gives each tab its custom view.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.debug(TAG, "tab selected position == " + tab.getPosition());
                // Keeps the pager in step with a tab tap. Selecting a tab that is already current
                // does nothing new.
                viewPager.setCurrentItem(tab.getPosition());
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView text = (TextView) tabView.findViewById(R.id.tab_tv);
                    text.setTextColor(getResources().getColor(R.color.r12));
                    NoticeRedView noticeView = (NoticeRedView) tabView.findViewById(R.id.notice_view);
                    // Both branches clear the stored flag for the selected tab's task type. Only
                    // the zero-count branch also hides the badge. For example, selecting tab 1
                    // with a count of 3 keeps "3" visible but clears the FRESH_MAN_TASK flag.
                    if (noticeView.getNoticeCount() == 0) {
                        noticeView.setVisibility(View.GONE);
                        switch (tab.getPosition()) {
                            case 0:
                                CreditPref.setTaskTypeFlag(CreditTaskType.WEEK_TASK.getType(), false);
                                break;
                            case 1:
                                CreditPref.setTaskTypeFlag(CreditTaskType.FRESH_MAN_TASK.getType(), false);
                                break;
                        }
                    } else {
                        switch (tab.getPosition()) {
                            case 0:
                                CreditPref.setTaskTypeFlag(CreditTaskType.WEEK_TASK.getType(), false);
                                break;
                            case 1:
                                CreditPref.setTaskTypeFlag(CreditTaskType.FRESH_MAN_TASK.getType(), false);
                                break;
                        }
                    }
                }

                // Analytics per tab position. Any position above 1 logs nothing.
                switch (tab.getPosition()) {
                    case 0:
                        UmengEvent.onEvent(CreditTaskActivity.this, "jf_rw_Bxsrw");
                        LogUtils.trackEvent("hy109_rw_mzrw_mzhyfl_click");
                        break;
                    case 1:
                        UmengEvent.onEvent(CreditTaskActivity.this, "jf_rw_Bmzrw");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.debug(TAG, "tab un selected position == " + tab.getPosition());
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView text = (TextView) tabView.findViewById(R.id.tab_tv);
                    // Restores the unselected text colour. onTabSelected sets the selected colour.
                    text.setTextColor(getResources().getColor(R.color.c07));
                }
            }
        });

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                // Each tab gets its own inflated view with a bold title and a notice badge. The
                // listeners and updateTabCircle later find these by id, so the ids must stay in
                // the tab layout.
                View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_custom_view, null);
                TextView textView = (TextView) view.findViewById(R.id.tab_tv);
                TextPaint textPaint = textView.getPaint();
                textPaint.setFakeBoldText(true);
                NoticeRedView noticeView = (NoticeRedView) view.findViewById(R.id.notice_view);

                textView.setText(tabTitles[i]);
                // Only the first tab gets the starting colour and a badge taken from the stored
                // week-task count. A stored 0 hides the badge and clears the week-task flag, and a
                // stored 4 shows 4. The other tab keeps its layout defaults until updateTabCircle
                // or a tab listener runs.
                if (i == 0) {
                    textView.setTextColor(getResources().getColor(R.color.c13));
                    int totalCount = CreditPref.getUserIntSetting(CreditTaskType.WEEK_TASK.getType());
                    if (totalCount == 0) {
                        noticeView.setVisibility(View.GONE);
                        CreditPref.setTaskTypeFlag(CreditTaskType.WEEK_TASK.getType(), false);
                    } else {
                        noticeView.setNoticeCount(totalCount);
                        noticeView.setVisibility(View.VISIBLE);
                    }
                }
                tabAt.setCustomView(view);
            }
        }
    }

    /**
     * 展示或者消除小红点
     */
    public void updateTabCircle(int position, int count) {
        // A refresh event is posted on every call, before any badge work, even when the tab or its
        // custom view is missing.
        EventBus.getDefault().post(new RefreshCreditTaskRecNumEvent());
        TabLayout.Tab tabAt = tabLayout.getTabAt(position);
        if (tabAt != null) {
            View tabView = tabAt.getCustomView();
            if (tabView != null) {
                NoticeRedView noticeView = (NoticeRedView) tabView.findViewById(R.id.notice_view);
                // A zero count hides the badge unless the stored flag for that position's task
                // type is set, in which case the badge stays visible showing 0. Any other count is
                // shown as given, for example 5 shows "5".
                if (count == 0) {
                    noticeView.setVisibility(View.GONE);
                    switch (position) {
                        case 0:
                            LogUtils.trackEvent("rw_home_xs_click");
                            if (CreditPref.isTaskTypeFlagSet(CreditTaskType.WEEK_TASK.getType())) {
                                noticeView.setVisibility(View.VISIBLE);
                                noticeView.setNoticeCount(0);
                            }
                            break;
                        case 1:
                            LogUtils.trackEvent("rw_home_mz_click");
                            if (CreditPref.isTaskTypeFlagSet(CreditTaskType.FRESH_MAN_TASK.getType())) {
                                noticeView.setVisibility(View.VISIBLE);
                                noticeView.setNoticeCount(0);
                            }
                            break;
                    }
                } else {
                    noticeView.setVisibility(View.VISIBLE);
                    noticeView.setNoticeCount(count);
                }
            }
        }
    }

    public void updateWeekPoint() {
        // Uses a new presenter on each call. The week credit comes back in onGetCurrencyInfo.
        CreditMallHomePresenter presenter = new CreditMallHomePresenter(this);
        presenter.loadCurrencyInfo();
    }

    @Override
    public void showSignInPop(CreditSignInState state) {
        // A null state changes nothing on screen.
        if (state != null) {
            // Today's reward is already received: show the signed-in button and store today's
            // server date. The pop-up opens only if the user tapped.
            if (state.isTodayHadReceived()) { //今天已经领取过奖励
                hasSignButton.setVisibility(View.VISIBLE);
                signButton.setVisibility(View.GONE);
                CreditPref.setSignInDate(DateUtils.formatDate(YxServerAPI.getServerTime())); //修改保存的日期
                if (signInClicked) {
                    showSignInTaskPop(state);
                }
            } else {
                hasSignButton.setVisibility(View.GONE);
                signButton.setVisibility(View.VISIBLE);
                String showSignInDate = CreditPref.getSignInDate();//获取签到弹窗日期
                if (!TextUtils.isEmpty(showSignInDate)) {
                    // The stored date is not today's server date, so the presenter is started
                    // again and the pop-up opens. showSignInTaskPop then stores today's date, so
                    // later results the same day take the equal-date branch below.
                    if (!TextUtils.equals(DateUtils.formatDate(YxServerAPI.getServerTime()), showSignInDate)) {//如果和今天的日期不同
                        signInPresenter.start();
                        showSignInTaskPop(state);
                    } else {
                        if (signInClicked) {
                            showSignInTaskPop(state); //显示签到弹窗
                        } else { //如果没有点击签到
                            // An automatic result on a day the pop-up was already shown only
                            // stores the date again.
                            CreditPref.setSignInDate(DateUtils.formatDate(YxServerAPI.getServerTime())); //保存签到日期
                        }
                    }
                } else {
                    // With no stored date yet, the pop-up opens without a tap. For example, on a
                    // first visit with the reward not received, the pop-up appears and today's
                    // date is saved.
                    showSignInTaskPop(state);
                }
            }
        }
    }

    private void showSignInTaskPop(CreditSignInState state) {
        // A new pop-up is built each time and replaces the field that onKeyDown checks.
        signInTaskPop = new SignInTaskPop(this);
        signInTaskPop.updateState(state);
        signInTaskPop.setOnGetRewardListener(this);
        signInTaskPop.setOnClosedClickListener(this);
        signInTaskPop.show(getWindow().getDecorView());
        // Storing today's server date keeps the automatic pop-up from opening again the same day,
        // unless the user taps.
        CreditPref.setSignInDate(DateUtils.formatDate(YxServerAPI.getServerTime())); //保存签到日期
    }

    @Override
    public void getSignInStateError(YxHttpResult result) {
        ToastUtils.showToast(this, result.getMessage() + " code == " + result.getCode());
    }

    @Override
    public void showSignInRewardPop(CreditSignInReward reward) {
        // A null reward does nothing. Otherwise the week credit is reloaded and the buttons switch
        // to the signed-in state. A reward with no bonus box shows only its point count, and one
        // with a box hands the whole reward to the box pop-up.
        if (reward != null) {
            CreditMallHomePresenter presenter = new CreditMallHomePresenter(this);
            presenter.loadCurrencyInfo();
            hasSignButton.setVisibility(View.VISIBLE);
            signButton.setVisibility(View.GONE);
            if (reward.getBonusBox() == null) {
                signInCreditPop = new SignInCreditPop(this);
                signInCreditPop.setCreditCount(reward.getPointsNumber());
                signInCreditPop.show(getWindow().getDecorView());
            } else {
                signInOpenBoxPop = new SignInOpenBoxPop(this);
                signInOpenBoxPop.setReward(reward);
                signInOpenBoxPop.show(getWindow().getDecorView());
            }
        }
    }

    @Override
    public void getSignInRewardError(YxHttpResult result) {
        ToastUtils.showToast(this, result.getMessage() + " ,code == " + result.getCode());
    }

    @Override
    public void getReward() {
        LogUtils.trackEvent("rw_home_qdtcqd_click");
        EventBus.getDefault().post(new RefreshCreditTaskRecNumEvent());
        // Posts a refresh so listeners recount, then stops the sign-in presenter once the reward
        // is claimed.
        signInPresenter.stop();
    }

    @Override
    public void onClosedClick() {
        LogUtils.trackEvent("rw_home_qdtcgb_click");
        EventBus.getDefault().post(new RefreshCreditTaskRecNumEvent());
    }

    @Override
    public void updateAds(List<AdData> ads, int adSlot) {
        // Acts only for slot 401 with at least one ad. Only the first ad is shown, logged as shown
        // and used on click. In any other case the text and its click listener stay as they were.
        if (adSlot == 401 && ads != null && ads.size() > 0) {
            adText.setText(ads.get(0).getText());
            BossStatisticsUtils.getInstance().logGgShow(401, ads.get(0).getId());
            adText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.trackEvent("rw_home_xx_click");
                    HfsCommonPref.countAdClick(ads.get(0).getId());
                    BossStatisticsUtils.logGgClick(ads.get(0).getId());
                    // The presenter builds the target intent. A null intent means the tap opens
                    // nothing, though the click is still counted and logged.
                    Intent intent = adPresenter.getAdIntent(context(), ads.get(0));
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onGetCurrencyInfo(int weekPoint, float level, int totalPoint) {
        // Saves the week credit to CreditPref and shows it as plain text. Level and total points
        // do not reach the screen.
        CreditPref.setCredit(weekPoint);
        weekCreditText.setText(weekPoint + "");
    }

    @Override
    public void getAdsFail(int adSlot) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press while the sign-in pop-up shows is consumed. After a tap it only closes the
        // pop-up. For a pop-up that opened by itself, it also posts a refresh and finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                signInTaskPop != null && signInTaskPop.isShowing()) {
            if (signInClicked) {
                signInTaskPop.dismiss();
            } else {
                EventBus.getDefault().post(new RefreshCreditTaskRecNumEvent());
                signInTaskPop.dismiss();
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private class CreditTaskPagerAdapter extends FragmentStatePagerAdapter {

        public CreditTaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads tabTitles directly, so position must be below its length.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            // Page count follows the fragments list, and an empty list gives zero pages.
            if (fragments == null || fragments.size() == 0) {
                return 0;
            }
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments != null) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // After the app state is restored, the FragmentManager can return an instance other
            // than the one in the list. Swapping it in keeps the list, and therefore the scroll
            // helper, on the fragment actually shown, and the helper is re-pointed if this is the
            // current page.
            if (item instanceof CreditBaseFragment && fragments.get(position) != item) {
                fragments.set(position, (CreditBaseFragment) item);
                if (position == viewPager.getCurrentItem()) {
                    scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
                }
            }
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages instead of
            // keeping the existing ones.
            return POSITION_NONE;
        }
    }
}
