/*
 * Shared base for the "mine" tab fragments, holding the profile, notice-count and navigation logic
 * while subclasses supply the drawing through the four abstract hooks. It reads the school config
 * and registers with EventBus once the activity exists, and unregisters in onDestroy. Notice state
 * comes from NoticeCenterTask calls whose results reach updateSchoolNoticeCount or
 * updateCircleNoticeCount. A mail event or a loaded mail time sets lastNoticeTime and recomputes
 * the circle dot. onResume redraws the profile and the feed dot, while re-showing a hidden
 * fragment redraws only the feed dot.
 */
package com.allalix.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.hfs.noticeCenter.MailNoticeEvent;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.mine.activity.MyReadActivity;
import com.allalix.user.mine.activity.WalletActivity;
import com.allalix.user.mine.presenter.MinePresenter;
import com.allalix.user.noticecenter.NoticeCenterActivity;
import com.allalix.user.noticecenter.NoticeCenterTask;
import com.allalix.user.set.activity.SettingActivity;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.messages.entity.MessageReadCount;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMineFragment extends BaseFragment implements UserCenterContract.MineView {

    protected static final int REQUEST_CODE = 0x01;
    protected Activity activity;
    /**
     * Set in onActivityCreated. loadSchoolNoticeCount dereferences it, so that load must not run
     * before the activity is created.
     */
    private SchoolConfig schoolConfig;
    /**
     * Written by both loadMailNoticeTime and loadFeedNoticeTime, so whichever answer arrives last
     * decides the circle dot. It stays 0 until one of them returns.
     */
    private long lastNoticeTime;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        schoolConfig = HfsCommonPref.getSchoolConfig();
        activity = getActivity();
        // Pairs with unregister in onDestroy. EventBus rejects a second register of the same
        // object, so it is skipped when this fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it ends in updateCircleNoticeCount, which subclasses use to
     * update views. It reuses the stored lastNoticeTime rather than fetching a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMailNoticeEvent(MailNoticeEvent event) {
        updateCircleNotice();
    }

    @Override
    public void onResume() {
        super.onResume();
        setProfile();
        feedReadShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            feedReadShow();
        }
    }

    //资料
    public void getProfile() {
        // A new MinePresenter is created on each call. The loaded snapshot comes back through
        // showUserInfo.
        new MinePresenter(this).loadUserInfo();
    }

    @Override
    public void showUserInfo(UserSnapshot userSnapshot) {
        // The snapshot is cached before setProfile runs, so the profile is drawn after the new
        // data is stored. onResume calls setProfile again without fetching.
        HfsCommonPref.saveUserSnapshot(userSnapshot);
        setProfile();
    }

    protected void loadSchoolNoticeCount() {
        addDisposable(new NoticeCenterTask().getReadCount()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<MessageReadCount>>() {
                    @Override
                    public void onResult(YxHttpResult<MessageReadCount> result) {
                        // A failed result leaves the displayed count as it was.
                        if (result.isSuccess()) {
                            // The school config decides which unread count is shown: the
                            // school-message count when isScoreCheck is true, otherwise the
                            // normal-message count.
                            if (schoolConfig.isScoreCheck()) {
                                updateSchoolNoticeCount(result.getData().getNotReadSchoolMsgCount());
                            } else {
                                updateSchoolNoticeCount(result.getData().getNotReadNormalMsgCount());
                            }
                        }
                    }
                }));
    }

    protected void loadMailNoticeTime() {
        addDisposable(new NoticeCenterTask().getLatestMailTime()
                .subscribeWith(new YxSubscriber<Long>() {
                    @Override
                    public void onResult(Long aLong) {
                        lastNoticeTime = aLong;
                        updateCircleNotice();
                    }
                }));
    }

    protected void loadFeedNoticeTime() {
        addDisposable(new NoticeCenterTask().getLatestSchoolMailTime()
                .subscribeWith(new YxSubscriber<Long>() {
                    @Override
                    public void onResult(Long aLong) {
                        lastNoticeTime = aLong;
                        updateCircleNotice();
                    }
                }));
    }

    private void updateCircleNotice() {
        // Slot 2 gets 1 only when the newest notice is strictly later than the stored user
        // timestamp. For example, notice 1500 against stored 1200 gives 1, and equal times give 0.
        updateCircleNoticeCount(2, lastNoticeTime > HfsCommonPref.getLatestUserTimestamp() ? 1 : 0);
    }

    public void goSetting() {
        Intent intent = new Intent();
        UmengEvent.onEvent(activity, "kf_wd_Bsz");
        intent.setClass(activity, SettingActivity.class);
        startActivity(intent);
    }

    public void goNoticeCenter() {
        LogUtils.logEvent("sy_home_tz_click");
        startActivity(new Intent(context(), NoticeCenterActivity.class));
    }

    public void goMyCourse() {
        UmengEvent.onEvent(activity, "kf_wd_Bwdkc");
        // Navigation goes through ARouter by path string, so the target is resolved at runtime,
        // not through a class reference.
        ARouter.getInstance().build("/live/activity/my_course").navigation();
    }

    public void goMyRead() {
        UmengEvent.onEvent(activity, "kf_wd_Bwdyd");
        // Each tap logs two events, as well as the Umeng event above.
        LogUtils.logEvent("wd_home_wdsc_click");
        LogUtils.logEvent("wd_home_wdyd_click");
        Intent intent = new Intent(activity, MyReadActivity.class);
        startActivity(intent);
    }

    public void goWallet() {
        Intent intent = new Intent();
        UmengEvent.onEvent(activity, "kf_wd_Bwdqb");
        intent.setClass(activity, WalletActivity.class);
        startActivity(intent);

    }

    /**
     * 客服
     */
    public void goClientService() {
        UmengEvent.onEvent(activity, "kf_wd_Blhfw");
        Intent intent = new Intent(activity, ClientServiceActivity.class);
        startActivity(intent);

    }

    /**
     * 更新通知数量
     */
    public abstract void updateCircleNoticeCount(int circle, int school);

    /**
     * 更新学校通知数量
     */
    public abstract void updateSchoolNoticeCount(int num);

    /**
     * feed红点
     */
    public abstract void feedReadShow();

    /**
     * 初始化个人信息
     */
    public abstract void setProfile();
}
