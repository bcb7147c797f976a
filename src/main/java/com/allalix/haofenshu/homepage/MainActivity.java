/*
 * Runs the main screen: a bottom bar of up to four tabs, each backed by a fragment that is created
 * on first use and then only hidden or shown inside one container. It also runs a notice-center
 * badge and small dots on the live, fudao and mine tabs. onCreate registers push and a broadcast
 * receiver, then either starts student services or opens the bind screen with request 10000, and
 * onActivityResult starts the services when that screen returns. The layout is built only by
 * setupMainLayout, which is reached from initStudentServices when the app is configured, from the
 * profile callback or request 200 while firstLoad is true, or from onNewIntent before the tabs
 * exist. initContent then picks the starting tab and fires the network refreshes. EventBus events
 * are forwarded to whichever tab fragment is currently added, and the selected tab index is saved
 * with the instance state.
 */
package com.allalix.haofenshu.homepage;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.allalix.fudao.hfs.FudaoModule;
import com.allalix.haofenshu.App;
import com.allalix.hfs.mine.task.ConfigTask;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.presenter.GetCustomProfilePresenter;
import com.allalix.haofenshu.utils.PrefUtil;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.ad.MainPopManager;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.creditTask.event.RefreshCreditTaskRecNumEvent;
import com.allalix.hfs.credit.task.PostOperationTask;
import com.allalix.hfs.englishfollowread.event.RefreshEnglishPkDataEvent;
import com.allalix.hfs.event.BindLoadEvent;
import com.allalix.hfs.event.BindSuccEvent;
import com.allalix.hfs.event.LiveBuyEvent;
import com.allalix.hfs.event.ReBindStudentInfoEvent;
import com.allalix.hfs.event.RefreshInformEvent;
import com.allalix.hfs.event.ScoreRefreshEvent;
import com.allalix.hfs.fudao.FudaoNoticeHelper;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.hfs.mine.task.PaymentsTask;
import com.allalix.hfs.noticeCenter.MailNoticeEvent;
import com.allalix.hfs.noticeCenter.ReceiverAction;
import com.allalix.hfs.room.student.impl.LiveCoursesDbImpl;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.live.gensee.base.LivePref;
import com.allalix.live.gensee.fragment.LiveFragment;
import com.allalix.live.gensee.presenter.LiveContract;
import com.allalix.live.gensee.presenter.LivePresenter;
import com.allalix.live.gensee.utils.LiveBadgeHelper;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.push.YxPush;
import com.allalix.ui.NoticeCountView;
import com.allalix.user.UserTask;
import com.allalix.user.bind.activity.BindLoadingActivity;
import com.allalix.user.bind.activity.BindStudentActivity;
import com.allalix.user.error.SetErrorActivity;
import com.allalix.user.mine.activity.SetStudentStudyStepActivity;
import com.allalix.user.noticecenter.NoticeCenterActivity;
import com.allalix.user.noticecenter.NoticeCenterTask;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;
import com.allalix.yxrequest.messages.entity.MessageReadCount;
import com.allalix.yxrequest.payments.entity.PaymentsResult;
import com.allalix.yxrequest.userCenter.entity.CustomProfile;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;
import com.allalix.yxrequest.users.entity.PushTagInfo;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 主界面,包含有四个fragment,其中包含通知中心的红色小圆点
 */

@Route(path = "/app/mainActivity")
public class MainActivity extends BaseActivity implements View.OnClickListener,
        UserCenterContract.GetCustomProfileView, LiveContract.LiveSubjectView, LiveBadgeHelper.INotifyNoticeCallBack {

    /** 当前的页面的位置 */
    private static final String CURRENT_POSITION_KEY = "current_position";

    /** 默认选中首页 */
    private static final int DEFAULT_TAB = 0;

    /* 首页 */
    public static final int TAB_SCORE_INDICATOR = 0;
    /* 直播 */
    public static final int TAB_LIVE_INDICATOR = 1;
    /* 辅导 */
    public static final int TAB_FU_DAO_INDICATOR = 2;
    /* 我的 */
    public static final int TAB_MY_INDICATOR = 3;


    public static final String TAG = "MainActivity";
    /**
     * Gates the debug log in onNewIntent.
     */
    private static final boolean DEBUG = App.GLOBAL_DEBUG;

    /**
     * The tab fragments stay null until their tab is first selected or onCreate takes them back
     * after recreation. hideFragments hides each one that is not null.
     */
    private LiveFragment liveFragment;
    private MineFragment mineFragment;
    private Fragment fudaoFragment;
    private HomeFragment homeFragment;

    /**
     * Dots on the live and mine tabs. They are null until bindViews runs, which is why
     * updateLiveTabTipIv checks for null.
     */
    private ImageView liveCircle, myCircle;

    /**
     * The enabled state of these labels marks the selected tab. resetTabStates disables all four,
     * and setTabSelection enables only the chosen one.
     */
    private TextView scoreTab;
    private TextView liveTab;
    private TextView fudaoTab;
    private TextView myTab;

    /**
     * Index of the selected tab, 0 to 3. It is saved under CURRENT_POSITION_KEY and is also read
     * by getSchoolConfig and updateFudaoCircle.
     */
    private int currentTab = DEFAULT_TAB;
    /**
     * Set by the first back press and cleared by exitHandler 3000 ms later. While it is true, the
     * next back press is allowed to leave the screen.
     */
    private boolean backPressedOnce = false;
    /**
     * Stays true until setupMainLayout runs. The profile callback and request 200 check it so that
     * they build the layout only if it has not been built yet.
     */
    private boolean firstLoad = true;

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity. Message
     * what 0 clears backPressedOnce, and any other what is ignored.
     */
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    backPressedOnce = false;
                    break;
            }
        }
    };

    /**
     * Stays null until bindViews inflates the layout, so the public setters check it before use.
     */
    private NoticeCountView noticeView;

    private FragmentManager fragmentManager;

    /**
     * Kept from onCreate because the layout may be built later, in setupMainLayout, which passes
     * it to initContent to restore the saved tab.
     */
    private Bundle savedState;

    /**
     * The activity passes itself as the view, so loaded courses come back through showLiveCourses.
     */
    LivePresenter livePresenter = new LivePresenter(this);
    /**
     * This activity is the view, and the profile callbacks onGetCustomProfile,
     * onNeedRebindCustomProfile and onGetSetError are implemented below.
     */
    private GetCustomProfilePresenter profilePresenter = new GetCustomProfilePresenter(this);
    private ConfigTask configTask = new ConfigTask();

    private View fudaoCircle;
    private RelativeLayout fudaoTabLayout;

    /**
     * Registered in onCreate for both connectivity changes and readMsgAction. Only a readMsgAction
     * whose push_msg_type_key extra equals "5" refetches the unread count; connectivity broadcasts
     * match neither check and do nothing.
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.equals(action, ReceiverAction.readMsgAction) &&
                    TextUtils.equals(intent.getStringExtra("push_msg_type_key"), "5")) {
                fetchUnreadMessages();
            }
        }
    };

    /**
     * Read once in onCreate. It decides whether the fudao tab is shown or selectable, and which
     * unread count the notice view shows.
     */
    private SchoolConfig schoolConfig;

    /**
     * Set by parseLaunchTab from the show_feed_position extra. It is used once, the next time the
     * home tab is selected, and then reset to false.
     */
    private boolean showFeedPosition;
    /**
     * Latest mail time from the notice center, starting at 0. updateNoticeAlert compares it with
     * the stored user timestamp.
     */
    private long lastNoticeTime;

    /**
     * The order of steps matters here. Fragments are recovered before any tab selection can
     * happen, push is set up before the services start, and the receiver is registered before the
     * bind branch.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        // Tab fragments restored after recreation are taken up again, so setTabSelection shows
        // them instead of adding a second copy.
        if (savedInstanceState != null) {
            // Restored fragments are already attached to the fragment manager, so reusing them
            // here keeps setTabSelection from adding a second copy. The live fragment needs its
            // callback set again because the callback is not part of the saved state.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    homeFragment = (HomeFragment) fragment;
                } else if (fragment instanceof LiveFragment) {
                    liveFragment = (LiveFragment) fragment;
                    liveFragment.setNotifyCallBack(this);
                } else if (fragment instanceof StudentFudaoFragment) {
                    fudaoFragment = fragment;
                } else if (fragment instanceof MineFragment) {
                    mineFragment = (MineFragment) fragment;
                }
            }
        }
        schoolConfig = HfsCommonPref.getSchoolConfig();
        // Sets the push alias and starts a push-tag request. This happens whether or not a student
        // is bound.
        initPush();

        if (!App.isUserLogin()) {
            App.setIsLogin(true);
        }

        // The crash report user id is the user id and user name joined with no separator.
        CrashReport.setUserId(HfsCommonPref.getUserId() + HfsCommonPref.getUserName());

        // Both actions go to pushReceiver. It is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(ReceiverAction.readMsgAction);
        registerReceiver(pushReceiver, intentFilter);

        // With no bound student, services wait until the bind screen returns with request code
        // 10000.
        if (App.isBindStudent()) {
            initStudentServices();
        } else {
            // 启动绑定学生界面
            openBindStudent();
        }
    }

    /**
     * Called from onCreate or from the 10000 result. The layout is built at once only if the app
     * is already configured; otherwise the profile load below leads to onGetCustomProfile, which
     * builds it. EventBus registration happens here, so subscriber methods receive events only
     * after this point.
     */
    private void initStudentServices() {
        if (PrefUtil.isHfsConfigured()) {
            setupMainLayout();
        }
        profilePresenter.loadCustomProfile();
        profilePresenter.rebindCustomProfile();
        EventBus.getDefault().register(this);
        // When shielded, the fudao module is neither registered nor started. onDestroy checks the
        // same flag before unregistering it.
        if (!ShieldUtil.isShielded()) {
            FudaoModule.INSTANCE.registerActivity(this);
            FudaoModule.INSTANCE.start(this, getCompositeDisposable());
            FudaoModule.INSTANCE.setLogoutListener(new FudaoModule.OnLogoutListener() {
                @Override
                public void onLogout() {
                    HfsApp.getInstance().getIntentHelp().startLogin(MainActivity.this, false);
                }
            });
        }
        YxPush.INSTANCE.start();
    }

    /**
     * Request code 10000 is matched in onActivityResult, which starts the student services and
     * reloads the home feed.
     */
    private void openBindStudent() {
        Intent intent = new Intent(this, BindStudentActivity.class);
        intent.putExtra("is_in_user_center", 1);
        startActivityForResult(intent, 10000);
    }

    /**
     * Binds push to the current user id. setPushTags is called directly with an empty
     * PaymentsResult, because its body never reads the argument.
     */
    private void initPush() {
        YxPush.INSTANCE.setAlias(HfsCommonPref.getUserId());
        LogUtils.debug(TAG, "Jpush-RegId = " + YxPush.INSTANCE.getRegistrationId());
        setPushTags(new PaymentsResult());
    }


    public void setNoticeViewIconVisibility(int visibility) {
        if (noticeView != null) {
            noticeView.setVisibility(visibility);
        }
    }

    /**
     * Also an EventBus subscriber, so a posted PaymentsResult refreshes the tags. Only results
     * that pass isSuccess reach onResult. There, code 0 replaces the push tags with the returned
     * list, with duplicates collapsed by the HashSet; any other code shows the server message in a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPushTags(PaymentsResult paymentsResult) {
        addDisposable(new UserTask().getPushTagInfo()
                .compose(YxSchedulers.applySchedulers())
                .filter(YxHttpResult::isSuccess)
                .doFinally(this::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<PushTagInfo>>() {
                    @Override
                    public void onResult(YxHttpResult<PushTagInfo> pushTagInfoYxHttpResult) {

                        if (pushTagInfoYxHttpResult.getCode() == 0) {
                            PushTagInfo pushTagInfo = pushTagInfoYxHttpResult.getData();
                            YxPush.INSTANCE.setTags(new HashSet<String>(pushTagInfo.getTags()));
                        } else {
                            ToastUtils.show(context(), pushTagInfoYxHttpResult.getMessage());
                        }
                    }
                }));

    }

    /**
     * Undoes what onCreate and initStudentServices set up: the fudao registration when not
     * shielded, the receiver, and the EventBus subscription. It also resets the DAO session.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!ShieldUtil.isShielded()) {
            FudaoModule.INSTANCE.unregisterActivity(this);
        }
        App.resetDaoSession();
        unregisterReceiver(pushReceiver);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Each forwarding handler checks that the fragment is not null and is added, so events that
     * arrive before the tab was ever opened are dropped. RefreshInformEvent reloads the home feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreRefreshEvent(RefreshInformEvent event) {
        if (homeFragment != null && homeFragment.isAdded()) {
            homeFragment.initFeedData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindSuccEvent(BindSuccEvent event) {
        if (homeFragment != null && homeFragment.isAdded()) {
            homeFragment.initFeedData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEnglishPkDataEvent(RefreshEnglishPkDataEvent event) {
        if (homeFragment != null && homeFragment.isAdded()) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCreditTaskRecNumEvent(RefreshCreditTaskRecNumEvent event) {
        if (homeFragment != null && homeFragment.isAdded()) {
            homeFragment.refreshCreditTaskRecNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTopEvent(ScoreRefreshEvent event) {
        if (homeFragment != null && homeFragment.isAdded()) {
            homeFragment.refreshTopFeed();
        }
    }

    /**
     * Only a ReBindStudentInfoEvent of type "gender" reloads the profile; all other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReBindStudentInfoEvent(ReBindStudentInfoEvent event) {
        if (TextUtils.equals(event.getType(), "gender")) {
            profilePresenter.loadCustomProfile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveBuyEvent(LiveBuyEvent event) {
        if (liveFragment != null && liveFragment.isAdded()) {
            liveFragment.reflesh();
        }
    }

    /**
     * Opens the bind loading screen for any event that is not null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindLoadEvent(BindLoadEvent event) {
        if (event != null) {
            openBindLoading();
        }
    }

    private void openBindLoading() {
        startActivity(new Intent(this, BindLoadingActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMailNoticeEvent(MailNoticeEvent event) {
        updateNoticeAlert();
    }

    /**
     * Passes a WeChat subscribe-message response to WXUtil.linkOpenId. The result is dropped by an
     * empty subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatMesssage(SubscribeMessage.Resp resp) {
        addDisposable(WXUtil.linkOpenId(resp).subscribeWith(YxSubscriber.empty()));
    }

    /**
     * setIntent must come first, because parseLaunchTab reads getIntent. If the tabs are not bound
     * yet, setupMainLayout builds the layout and parses the intent itself, so the method returns
     * early.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (DEBUG) LogUtils.debug(TAG, "onNewIntent=" + intent);

        if (scoreTab == null || myTab == null ||
                liveTab == null || fudaoTab == null) {
            setupMainLayout();
            return;
        }

        Intent launchIntent = getIntent();
        int launchTab = -1;
        if (launchIntent != null) {
            launchTab = parseLaunchTab(launchIntent);
        }

        // 合法输入, 启动 相应的tab, 设置为 特定的checked
        if (launchTab > -1 && launchTab <= TAB_MY_INDICATOR) {
            setTabSelection(launchTab);
        } else {
            // 选中 previous checked Tab
            setTabSelection(currentTab);
        }
    }

    /**
     * Reads launch_tab_key as an int first. A string extra makes getIntExtra return the default
     * -1, so the string form is parsed next; a missing or non-numeric string throws
     * NumberFormatException and gives -1. Example: "2" gives 2, "x" gives -1. Reading
     * show_feed_position here is a side effect used by the home tab.
     */
    private int parseLaunchTab(Intent intent) {

        int launchTab = intent.getIntExtra("launch_tab_key", -1);
        showFeedPosition = intent.getBooleanExtra("show_feed_position", false);
        if (launchTab == -1) {
            String launchTabText = intent.getStringExtra("launch_tab_key");
            try {
                launchTab = Integer.parseInt(launchTabText);
            } catch (NumberFormatException ne) {
                launchTab = -1;
            }
        }
        return launchTab;
    }

    /**
     * Saves the tab index that initContent restores after recreation.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putInt(CURRENT_POSITION_KEY, currentTab);
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds the fudao fragment ahead of time and hides it, so it exists before its tab is opened.
     * If the fragment already exists, this commits an empty transaction.
     */
    public void setTabFirst() {
        // 开启一个事务,预先加入辅导fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fudaoFragment == null) {
            fudaoFragment = new StudentFudaoFragment();
            transaction.add(R.id.id_content, fudaoFragment);
            transaction.hide(fudaoFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * setContentView and bindViews must run before fragmentManager is set and a tab is selected,
     * because setTabSelection uses both the views and the manager. The tab is chosen in this
     * order: a valid launch tab, then the saved tab, then the default.
     */
    private void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        bindViews();

        fragmentManager = getSupportFragmentManager();
        Intent launchIntent = getIntent();

        int launchTab = -1;
        if (launchIntent != null) {
            launchTab = parseLaunchTab(launchIntent);
        }
        // 合法输入, 启动 相应的tab, 设置为 特定的checked
        if (launchTab > -1 && launchTab <= TAB_MY_INDICATOR) {
            setTabSelection(launchTab);
        } else {
            if (savedInstanceState == null) {
                setTabSelection(DEFAULT_TAB);
            } else {
                // If the key is missing, getInt returns 0, which is the home tab.
                setTabSelection(savedInstanceState.getInt(CURRENT_POSITION_KEY));
            }
        }

        // This runs after the tab is selected. If the fudao tab was just chosen, its fragment
        // already exists, so it is not added twice or hidden here.
        setTabFirst();
        MainPopManager mainPopManager = new MainPopManager(this);
        mainPopManager.start();
        refreshData();
    } // end initContent

    /**
     * Payments and school config are fetched only for a bound student. Notices and control config
     * are always fetched.
     */
    public void refreshData() {
        if (App.isBindStudent()) {
            fetchPayments();
            getSchoolConfig();
        }
        refreshNotices();
        loadConfig();
    }

    /**
     * The control config result is dropped by an empty subscriber. This activity does not read it.
     */
    private void loadConfig() {
        addDisposable(configTask.getControlConfig()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(YxSubscriber.empty()));
    }

    /**
     * On code 0, the home fragment is notified only when the home tab is selected and the fragment
     * is added. Other results are ignored.
     */
    public void getSchoolConfig() {
        addDisposable(configTask.getSchoolConfig()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<SchoolConfig>>() {
                    @Override
                    public void onResult(YxHttpResult<SchoolConfig> yxHttpResult) {
                        if (yxHttpResult != null && yxHttpResult.getCode() == 0) {
                            if (currentTab == TAB_SCORE_INDICATOR &&
                                    homeFragment != null && homeFragment.isAdded()) {
                                homeFragment.onGetSchoolConfig();
                            }
                        }

                    }
                }));

    }

    /**
     * 初始化控件绑定
     */
    private void bindViews() {
        // A tap on the notice view goes to onClick, which opens the notice center.
        noticeView = (NoticeCountView) findViewById(R.id.notice_view);
        noticeView.setOnClickListener(this);
        // tab object

        scoreTab = (TextView) findViewById(R.id.tv_tab_bottom_score);
        liveTab = (TextView) findViewById(R.id.tv_tab_bottom_live);
        fudaoTab = (TextView) findViewById(R.id.tv_tab_bottom_fu_dao);
        myTab = (TextView) findViewById(R.id.tv_tab_bottom_my);

        // tab object layout
        findViewById(R.id.id_tab_bottom_score).setOnClickListener(this);
        findViewById(R.id.id_tab_bottom_live).setOnClickListener(this);
        findViewById(R.id.id_tab_bottom_my).setOnClickListener(this);
        fudaoTabLayout = (RelativeLayout) findViewById(R.id.id_tab_bottom_fu_dao);
        fudaoTabLayout.setOnClickListener(this);
        // This hides the fudao tab; setTabSelection also refuses its index while the config keeps
        // the tab hidden.
        if (schoolConfig.isFudaoSignUpShow()) {
            fudaoTabLayout.setVisibility(View.VISIBLE);
        } else {
            fudaoTabLayout.setVisibility(View.GONE);
        }

        myCircle = (ImageView) findViewById(R.id.iv_tab_bottom_my_circle);
        liveCircle = (ImageView) findViewById(R.id.iv_tab_bottom_live_circle);
        // The mine dot shows until the mine tab is tapped once. That tap is stored through
        // PrefUtil.setMineTabClicked, so the dot stays hidden after a restart.
        if (!PrefUtil.isMineTabClicked()) {
            myCircle.setVisibility(View.VISIBLE);
        } else {
            myCircle.setVisibility(View.GONE);
        }
        fudaoCircle = findViewById(R.id.iv_tab_bottom_fu_dao_circle);
        updateFudaoCircle();
    }

    /**
     * This can only show the fudao dot. It stays hidden while the fudao tab is selected, and it is
     * hidden again in setTabSelection when that tab is chosen.
     */
    private void updateFudaoCircle() {
        if (fudaoCircle != null && TAB_FU_DAO_INDICATOR != currentTab &&
                FudaoNoticeHelper.shouldShowNotice(this)) {
            fudaoCircle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tab tap logs an analytics event and then selects its tab. A live tap also clears the
     * live dot first.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.id_tab_bottom_score:
                UmengEvent.onEvent(this, "kf_zdh_Bsy");
                setTabSelection(TAB_SCORE_INDICATOR);
                break;
            case R.id.id_tab_bottom_live:
                updateLiveTabTipIv(false);
                UmengEvent.onEvent(this, "kf_zdh_Bzbk");
                setTabSelection(TAB_LIVE_INDICATOR);
                break;
            case R.id.id_tab_bottom_fu_dao:
                UmengEvent.onEvent(this, "kf_zdh_Bfd");
                LogUtils.logEvent("fd_home_tab_click");
                setTabSelection(TAB_FU_DAO_INDICATOR);
                break;
            case R.id.id_tab_bottom_my:
                UmengEvent.onEvent(this, "kf_zdh_Bwd");
                if (myCircle.getVisibility() == View.VISIBLE) {
                    myCircle.setVisibility(View.GONE);
                    PrefUtil.setMineTabClicked(true);
                }
                setTabSelection(TAB_MY_INDICATOR);
                break;
            case R.id.notice_view:
                noticeCenter();
                break;
        }
    }

    /**
     * 设置对应的tab
     *
     * @param index 某一个选中的tab
     */
    public void setTabSelection(final int index) {

        // 取消fudao
        if (!schoolConfig.isFudaoSignUpShow() && index == TAB_FU_DAO_INDICATOR) {
            return;
        }

        currentTab = index;
        resetTabStates();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        switch (index) {
            case TAB_SCORE_INDICATOR:
                // 正常启动分数界面
                scoreTab.setEnabled(true);
                setAnimation(scoreTab);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.id_content, homeFragment);
                } else {
                    // Hides in the transaction are not applied yet, so isHidden still shows the
                    // old state. A home fragment that is not hidden means home was already
                    // selected, and tapping it again scrolls to the top.
                    if (!homeFragment.isHidden()) {
                        homeFragment.scrollTop();
                    }
                    transaction.show(homeFragment);
                }
                homeFragment.setNoticeIcon(App.isBindStudent());
                // This works once. For example, an intent with show_feed_position true moves the
                // feed once, and the next home selection no longer does.
                if (showFeedPosition) {
                    homeFragment.setFeedPosition();
                    showFeedPosition = false;
                }
                // Sends an operation post each time the home tab is selected.
                PostOperationTask postOperationTask = new PostOperationTask();
                postOperationTask.postHi(getRxManager());
                break;
            case TAB_LIVE_INDICATOR:
                liveTab.setEnabled(true);
                setAnimation(liveTab);
                noticeView.setVisibility(View.GONE);
                if (liveFragment == null) {
                    liveFragment = new LiveFragment();
                    liveFragment.setNotifyCallBack(this);
                    transaction.add(R.id.id_content, liveFragment);
                } else {
                    transaction.show(liveFragment);
                }

                break;
            case TAB_FU_DAO_INDICATOR:
                noticeView.setVisibility(View.GONE);
                fudaoTab.setEnabled(true);
                setAnimation(fudaoTab);
                if (fudaoFragment == null) {
                    fudaoFragment = new StudentFudaoFragment();
                    transaction.add(R.id.id_content, fudaoFragment);
                } else {
                    transaction.show(fudaoFragment);
                }
                // Clears the fudao dot on selection and saves a notice record, so the dot stays
                // hidden until the helper reports a new notice.
                if (fudaoCircle != null && fudaoCircle.getVisibility() == View.VISIBLE) {
                    fudaoCircle.setVisibility(View.GONE);
                    FudaoNoticeHelper.saveNoticeRecord(context());
                }
                break;

            case TAB_MY_INDICATOR:
                noticeView.setVisibility(View.GONE);
                myTab.setEnabled(true);
                setAnimation(myTab);
                LogUtils.logEvent("hy111_sy_home_wd_click");
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.id_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            // An index outside 0 to 3 returns here before the commit, so the hides queued above
            // are not applied.
            default:
                return;
        }
        // Allows the commit after the state has been saved, for example when called from
        // onActivityResult or a network callback, without throwing. The change may be lost if the
        // activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Disables every tab label and restores the default notice icon before the selected tab is
     * re-enabled.
     */
    private void resetTabStates() {
        scoreTab.setEnabled(false);
        liveTab.setEnabled(false);
        fudaoTab.setEnabled(false);
        myTab.setEnabled(false);
        setNoticeViewIcon(R.drawable.nav_button_score_message_notice_selector);
    }

    /**
     * Plays a 300 ms pulse on both axes, scaling from 1.0 to 0.3 and back to 1.0. A null view does
     * nothing, and each call starts a new AnimatorSet.
     */
    public void setAnimation(View lottieView) {
        if (lottieView == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        final int duration = 300;
        animatorSet.setDuration(duration);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(lottieView, "scaleX", 1.0f, 0.3f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(lottieView, "scaleY", 1.0f, 0.3f, 1.0f);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.start();
    }

    public void setNoticeViewIcon(@DrawableRes int resourceId) {
        if (noticeView != null) {
            noticeView.setAlertViewIcon(resourceId);
        }
    }

    /**
     * Does nothing until bindViews has set up the notice view.
     */
    public void setNoticeViewAlpha(float alpha) {
        if (noticeView != null) {
            noticeView.setAlpha(alpha);
        }
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(final FragmentTransaction transaction) {
        if (transaction == null) {
            return;
        }
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (liveFragment != null) {
            transaction.hide(liveFragment);
        }

        if (fudaoFragment != null) {
            transaction.hide(fudaoFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

    }

    /**
     * Branches on the request code whatever the result code is. 10000 starts the student services,
     * 200 builds the layout if it is still not built, and 404 reloads the profile.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            initStudentServices();
        }
        if (requestCode == 200 && firstLoad) {
            setupMainLayout();
        }
        if (requestCode == 404) {
            // 重新请求status
            profilePresenter.loadCustomProfile();
        }

        // A fragment that was just committed is not added yet, because commits run later. So this
        // reload reaches only a home fragment that was already in place.
        if (requestCode == 10000 &&
                homeFragment != null && homeFragment.isAdded()) {
            homeFragment.initFeedData();
        }
    }


    /**
     * Only the back key is intercepted, and only while handleBackPress asks for it. All other keys
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handleBackPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press shows a toast, sets the flag and schedules its reset in 3000 ms. Example:
     * pressing at 0 s and again at 2 s leaves the screen, while pressing at 0 s and again at 4 s
     * shows the toast a second time.
     */
    private boolean handleBackPress() {

        if (!backPressedOnce) {
            Toast.makeText(getApplicationContext(), "\u518d\u6309\u4e00\u6b21\u79bb\u5f00\u597d\u5206\u6570", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            if (exitHandler != null)
                exitHandler.sendEmptyMessageDelayed(0, 3000);
            return true;
        }
        return false;
    }

    /***
     * 获取用户的付费信息，并保存到本地
     */
    private void fetchPayments() {

        PaymentsTask loginTask = new PaymentsTask();
        addDisposable(loginTask.getUserPaymentInfo()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<RePaymentInfo>>() {
                    @Override
                    public void onResult(YxHttpResult<RePaymentInfo> loginRes) {
                        if (loginRes != null && loginRes.getCode() == 0) {
                            HfsCommonPref.saveRePaymentInfo(loginRes.getData());
                        }
                    }

                })
        );
    }

    /**
     * Logs the tap and opens the notice center. Reached from the notice view click.
     */
    public void noticeCenter() {
        LogUtils.logEvent("sy_home_tz_click");
        Intent intent = new Intent(context(), NoticeCenterActivity.class);
        startActivity(intent);
    }

    //通知中心的角标显示以及事件监听
    private void refreshNotices() {
        fetchUnreadMessages();
        fetchLatestNoticeTime();
    }

    /**
     * Stores the latest mail time, then recomputes the mail badge from it.
     */
    private void fetchLatestNoticeTime() {
        addDisposable(new NoticeCenterTask().getLatestMailTime()
                .subscribeWith(new YxSubscriber<Long>() {
                    @Override
                    public void onResult(Long aLong) {
                        lastNoticeTime = aLong;
                        updateNoticeAlert();
                    }
                }));
    }

    /**
     * Ignores results that do not pass isSuccess. When isScoreCheck is set, the school message
     * count is shown; otherwise the normal message count is shown.
     */
    private void fetchUnreadMessages() {
        //请求未读消息条数
        addDisposable(new NoticeCenterTask().getReadCount()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<MessageReadCount>>() {
                    @Override
                    public void onResult(YxHttpResult<MessageReadCount> result) {
                        if (result.isSuccess()) {
                            if (schoolConfig.isScoreCheck()) {
                                updateSchoolNoticeCount(result.getData().getNotReadSchoolMsgCount());
                            } else {
                                updateSchoolNoticeCount(result.getData().getNotReadNormalMsgCount());
                            }
                        }
                    }
                }));
    }

    /**
     * Shows a count of 1 only when the mail time is strictly newer than the stored user timestamp.
     * Example: 1500 against 1000 gives 1; 1000 against 1000 gives 0.
     */
    private void updateNoticeAlert() {
        //邮件，有新的则显示没有才去掉
        updateNoticeBadge(2, (lastNoticeTime > HfsCommonPref.getLatestUserTimestamp()) ? 1 : 0);
    }

    //更新校园通知角标
    public void updateSchoolNoticeCount(int newNoticeCount) {
        // noticeView exists only after bindViews, so calls before the layout is built are ignored.
        if (noticeView != null) {
            noticeView.setSchoolNoticeCount(newNoticeCount);
        }
    }

    //更新用户中心角标
    private void updateNoticeBadge(int mailMsg, int count) {
        noticeView.setTypeNoticeCount(mailMsg, count);
    }


    /**
     * Saves the profile through HfsCommonPref on every call, but builds the layout only the first
     * time.
     */
    @Override
    public void onGetCustomProfile(final CustomProfile customProfileRes) {
        HfsCommonPref.applyCustomProfile(customProfileRes);
        if (firstLoad) {
            setupMainLayout();
        }
    }

    /**
     * Opens the study-step screen with request 200. Its result builds the layout if it is still
     * not built.
     */
    @Override
    public void onNeedRebindCustomProfile() {
        final Intent intent = new Intent(this, SetStudentStudyStepActivity.class);
        startActivityForResult(intent, 200);
    }

    /**
     * Opens the error screen only while the app is not configured. Its result, request 404,
     * reloads the profile.
     */
    @Override
    public void onGetSetError() {
        if (!PrefUtil.isHfsConfigured()) {
            startActivityForResult(new Intent(this, SetErrorActivity.class), 404);
        }
    }


    // start app after setting CustomProfile
    private void setupMainLayout() {
        firstLoad = false;
        ViewGroup rootContent = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        rootContent.setLayoutTransition(new LayoutTransition());
        initContent(savedState);
        liveSubjects = LiveCoursesDbImpl.INSTANCE.getCourses(101);
        livePresenter.loadLiveCourses(-1, 10, 101);
    }

    /**
     * Snapshot of the courses in the local database, taken in setupMainLayout. It is compared with
     * the freshly loaded list.
     */
    private List<LiveSubjectInfo> liveSubjects;

    /**
     * Filters both the cached list and the new list by the cached grade string. The live dot shows
     * only when LiveBadgeHelper reports a difference between them.
     */
    @Override
    public void showLiveCourses(List<LiveSubjectInfo> subjectInfos) {
        boolean needsUpdate = LiveBadgeHelper.needsUpdate(LiveBadgeHelper.filterByGrade(liveSubjects, LivePref.getCachedString()),
                LiveBadgeHelper.filterByGrade(subjectInfos, LivePref.getCachedString()));
        updateLiveTabTipIv(needsUpdate);
    }


    /**
     * Does nothing before bindViews. The dot is also cleared on a live tab tap and when the live
     * fragment resumes.
     */
    public void updateLiveTabTipIv(boolean needsUpdate) {
        if (liveCircle != null) {
            liveCircle.setVisibility(needsUpdate ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 0 is TAB_SCORE_INDICATOR, so this is true while the home tab is selected.
     */
    public boolean currentTabIsScoreFragment() {

        return (currentTab == 0);
    }

    /**
     * LiveFragment calls this through setNotifyCallBack when it resumes, which clears the live
     * dot.
     */
    @Override
    public void runLiveFragmentOnResume() {
        updateLiveTabTipIv(false);
    }

    private boolean firstResume = true;

    /**
     * The first resume is skipped. Later resumes, such as returning from another screen, check the
     * fudao dot again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!firstResume) {
            updateFudaoCircle();
        }
        firstResume = false;
    }
}
