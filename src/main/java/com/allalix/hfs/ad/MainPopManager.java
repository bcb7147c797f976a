/*
 * Shows a chain of five home-screen prompts over the activity's window, in this order: app update,
 * exam release, student binding, a main-pop ad and a KbReward prompt, held at indices 0 to 4 of
 * the flag arrays. start launches the update check and three network loads together; each result
 * either tries to show its prompt or marks its slot complete. advance then moves step forward and
 * tries the prompt for the new step. A prompt opens only when step equals its index plus one,
 * earlier slots are completed and none is busy, so early responses wait until advance reaches
 * them.
 */
package com.allalix.hfs.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iyunxiao.checkupdate.UpdateHelper;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.IntentHelp;
import com.allalix.hfs.R;
import com.allalix.hfs.ad.examRelease.ExamReleasePop;
import com.allalix.hfs.ad.kbReward.KbRewardPop;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.DateUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.students.entity.RecentlyExamOverview;
import com.allalix.yxrequest.userCenter.entity.KbReward;

import java.util.List;

/**
 * 首页信息流
 * 按顺序依次走更新、考试发布、绑定、广告、空币弹窗
 */
public class MainPopManager {

    private Context context;
    /**
     * Set only when the context is a BaseActivity; initViews and the loads use it directly, so the
     * constructor needs one.
     */
    private BaseActivity activity;
    /**
     * The window's decor view; prompts are attached here so they cover the whole screen.
     */
    private ViewGroup rootView;
    /**
     * Shared by the bind prompt and the ad prompt; they are never shown together because the ad
     * prompt waits until busyFlags[2] is cleared.
     */
    private View popView; //之后想要添加的弹窗view
    private ImageView bannerImage;
    private ImageButton clearButton;
    private KbReward kbReward;
    private RecentlyExamOverview recentExam;
    private AdData adData;
    /**
     * Callbacks reset step to their own index plus one before calling advance, which increments
     * it. For example, the exam prompt sets 2, advance makes it 3 and the bind prompt is tried
     * next.
     */
    private int step = 1; //初始为1，每次走到新的索引处，step递增1
    private boolean adLoaded = false; //广告get结果返回，false
    private boolean examLoaded = false; //考试get结果返回，false
    /**
     * Makes onUpdateDone act only once, even though UpdateHelper is given three callbacks.
     */
    private boolean introPending = true; //更新介绍需要等待标记
    private boolean kbLoaded = false; //空币get结果返回，false
    /**
     * Index 0 is update, 1 exam, 2 bind, 3 ad and 4 KbReward; a slot only ever changes from false
     * to true.
     */
    private boolean completedFlags[] = {false,false,false,false,false}; //标记,对应索引的弹窗是否走过,可开启
    /**
     * Set while a prompt is on screen; each later prompt refuses to open while any earlier flag is
     * set.
     */
    private boolean busyFlags[] = {false,false,false,false,false}; //标记,对应索引的弹窗是否开启了

    public MainPopManager(Context context) {
        this.context = context;
        if(this.context instanceof BaseActivity){
            this.activity = (BaseActivity)this.context;
        }
        // initViews dereferences activity, so the BaseActivity check has to run first.
        initViews();
    }

    private void initViews() {
        rootView = (ViewGroup) activity.getWindow().getDecorView();
        popView = LayoutInflater.from(context).inflate(R.layout.layout_banner, rootView, false);
        bannerImage = (ImageView) popView.findViewById(R.id.iv_banner);
        clearButton = (ImageButton) popView.findViewById(R.id.ib_clear);
    }

    public void start() {
        // Resets the chain to its first step; the completion flags are not reset, so slots
        // finished by an earlier call stay finished.
        step = 1;
        checkUpdate();
        loadExamRelease();
        loadAd();
        loadKbReward();
    }

    private void checkUpdate() {
        busyFlags[0] = true;
        // All three callbacks lead to onUpdateDone, so the chain continues whatever the update
        // check ends with.
        UpdateHelper.checkUpdate(context, 0, false, false, () -> {
            onUpdateDone();
        }, () -> {
            onUpdateDone();
        },() -> {
            onUpdateDone();
        });
    }

    // 更新完毕
    private void onUpdateDone() {
        // Setting step to 1 and advancing makes step 2, which shows the exam prompt at once if its
        // response has already arrived.
        if (introPending) {
            completedFlags[0] = true;
            busyFlags[0] = false;
            step = 1;
            advance();
            introPending = false;
        }
    }

    private void loadExamRelease() {
        // Without a student id the exam slot completes at once, but advance also returns early
        // without one, so no later prompt opens.
        if(HfsCommonPref.hasStudentId()){
            // Always asks the network; the once-per-day check happens later in
            // showExamReleaseIfNeeded.
            activity.addDisposable(new ExamReleaseTask().fetchRecentExam()
                    .subscribeWith(new YxSubscriber<YxHttpResult<RecentlyExamOverview>>() {
                        @Override
                        public void onResult(YxHttpResult<RecentlyExamOverview> yxHttpResult) {
                            examLoaded = true;
                            // Code 0 keeps the exam and tries to show it; any other code completes
                            // slot 1 and sets step 2 so that advance reaches the bind prompt.
                            if (yxHttpResult.getCode() == 0) {
                                recentExam = yxHttpResult.getData();
                                showExamReleaseIfNeeded();
                            } else {
                                completedFlags[1] = true;
                                step = 2;
                                advance();
                            }
                        }
                    }));
        } else {//开关未开启，默认考试已看
            completedFlags[1] = true;
            step = 2;
            advance();
        }
    }

    // 显示考试发布弹窗
    private void showExamReleaseIfNeeded() {
        // While the update slot is unfinished, the exam stays in recentExam; onUpdateDone's
        // advance reaches step 2 later and, because examLoaded is set, comes back here.
        if (!completedFlags[0]) { //考试弹窗不可开启，等待更新弹窗走完
            step = 1;
            return;
        }
        if (recentExam == null) { //考试结果为空
            completedFlags[1] = true;
            step = 2;
            advance();
            return;
        }
        // The prompt shows when nothing is stored, when the stored exam id differs, or when it is
        // the same exam but the saved date is not today's. For example, the same exam saved
        // yesterday shows again, while the same exam saved today completes the slot.
        RecentlyExamOverview recently = HfsCommonPref.getRecentExamOverview();
        if (recently == null) { //sp里recently为空
            showExamReleaseDialog();
        } else {
            if (!TextUtils.equals(recently.getExamId(), recentExam.getExamId())){
                showExamReleaseDialog();
            } else {
                String savedDate = HfsCommonPref.getExamReleasePopShow();
                if (!TextUtils.isEmpty(savedDate)) {
                    String today = DateUtils.formatDate(YxServerAPI.getServerTime());
                    if (TextUtils.equals(today,savedDate)) {
                        completedFlags[1] = true;
                        busyFlags[1] = false;
                        step = 2;
                        advance();
                    } else {
                        showExamReleaseDialog();
                    }
                } else {
                    showExamReleaseDialog();
                }
            }

        }
    }

    private void showExamReleaseDialog() {
        // showExamReleasePopup still checks step and the update flags before it opens anything.
        if (recentExam == null) {
            advance();
        } else {
            showExamReleasePopup();
        }
    }

    private void loadAd() {
        // AdTask saves the returned list under the main-pop type as a side effect; the
        // subscription is disposed together with the activity.
        activity.addDisposable(new AdTask().fetchAds(AdPresenter.AD_TYPE_MAIN_POP)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<List<AdData>>>() {
                    @Override
                    public void onResult(YxHttpResult<List<AdData>> yxHttpResult) {
                        adLoaded = true;
                        // Only the first ad of a successful, non-empty list is used; an empty or
                        // failed response completes slot 3.
                        if (yxHttpResult.isSuccess()&&!ListUtils.isEmpty(yxHttpResult.getData())) {
                            adData = yxHttpResult.getData().get(0);
                            showAdPop();
                        } else {
                            completedFlags[3] = true;
                            step = 4;
                            advance();
                        }
                    }
                }));
    }

    private void loadKbReward() {
        activity.addDisposable(new AdTask().fetchKbReward()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<KbReward>>() {
                    @Override
                    public void onResult(YxHttpResult<KbReward> yxHttpResult) {
                        kbLoaded = true;
                        // Code 0 keeps the reward and tries to show it; any other code completes
                        // slot 4, and advance then moves step past the last case.
                        if (yxHttpResult.getCode() == 0) {
                            kbReward = yxHttpResult.getData();
                            showKbRewardPop();
                        } else {
                            completedFlags[4] = true;
                            step = 5;
                            advance();
                        }
                    }
                }));
    }

    //通知走下一步
    private synchronized void advance() {
        // Stops the chain once the activity is finishing or destroyed, or when no student id is
        // stored.
        if (isActivityDestroyed(activity)) {
            return;
        }
        if (!HfsCommonPref.hasStudentId()) { //开关未开启则不继续
            return;
        }
        // Steps 2, 4 and 5 continue only when their response has already arrived; otherwise the
        // load callback shows the prompt when it lands. Step 3 needs no load, and any step above 5
        // ends the chain.
        step++;
        switch (step) {
            case 2: //走第二个弹窗，如果考试请求返回结果
                if (examLoaded) {
                    showExamReleaseIfNeeded();
                }
                break;
            case 3:
                showBindStudentPop();
                break;
            case 4: //走第四个弹窗，如果广告请求返回结果
                if (adLoaded) {
                    showAdPop();
                }
                break;
            case 5: //走第五个弹窗，如果空币请求返回结果
                if (kbLoaded) {
                    showKbRewardPop();
                }
                break;
        }
    }
    
    /*Pop 弹出*/

    //考试pop
    private synchronized void showExamReleasePopup() {
        // Opens only at step 2 with the update slot finished and idle; otherwise the call is
        // dropped and a later advance retries it.
        if (step == 2 && completedFlags[0]&& !busyFlags[0]) {
            if(recentExam==null){ //考试结果为空
                completedFlags[1] = true;
                step = 2;
                advance();
                return;
            }
            // Marks the exam prompt busy so the bind, ad and KbReward prompts wait until it is
            // dismissed.
            busyFlags[1] = true;
            new ExamReleasePop(recentExam, activity)
                    .show(rootView, () -> {
                        // The seen exam is saved with the student id and today's server date, which
                        // getRecentExam and showExamReleaseIfNeeded later compare against.
                        recentExam.setStudentId(HfsCommonPref.getStudentId());
                        HfsCommonPref.saveRecentExamOverview(recentExam);
                        HfsCommonPref.setExamReleasePopShow(DateUtils.formatDate(YxServerAPI.getServerTime()));
                        completedFlags[1] = true;
                        step = 2;
                        busyFlags[1] = false;
                        advance();
                    });
        }
    }

    //绑定学号pop
    private synchronized void showBindStudentPop(){
        // Needs step 3 with both earlier slots finished and idle; when the stored preference says
        // not to show the prompt, the slot completes at once.
        if (step == 3 && completedFlags[1]&& completedFlags[0]&& !busyFlags[0] && !busyFlags[1]) {
            if (!HfsCommonPref.isShowBindStudentPop()) {
                completedFlags[2] = true;
                step = 3;
                advance();
                return;
            }
            busyFlags[2] = true;
            // The shared view is attached only once; later prompts reuse it and only toggle its
            // visibility.
            if (popView.getParent() == null) {
                rootView.addView(popView);
            }
            popView.setVisibility(View.VISIBLE);
            GlideUtil.loadGif(context, R.drawable.bind_student_tip, bannerImage);
            // Both taps turn the preference off, so the bind prompt appears until its first
            // dismissal; a tap on the image also opens the wallet route after advancing.
            bannerImage.setOnClickListener(view -> {
                HfsCommonPref.setShowBindStudentPop(false);
                step = 3;
                completedFlags[2] = true;
                busyFlags[2] = false;
                hidePopAndAdvance();
                ARouter.getInstance()
                        .build("/user/activity/WalletActivity")
                        .navigation();
            });
            clearButton.setOnClickListener(view -> {
                HfsCommonPref.setShowBindStudentPop(false);
                step = 3;
                completedFlags[2] = true;
                busyFlags[2] = false;
                hidePopAndAdvance();
            });
        }
    }

    //广告pop
    private synchronized void showAdPop(){
        // Needs step 4 with the first three slots finished; an ad whose response arrives while an
        // earlier prompt is open waits for advance to call again.
        if (step == 4 && completedFlags[2] && completedFlags[1] && completedFlags[0]) {
            if (busyFlags[0] || busyFlags[1] || busyFlags[2]) { //如果更新考试绑定其中一个开启中，不可走广告
                return;
            }
            if(adData==null){
                completedFlags[3] = true;
                step = 4;
                hidePopAndAdvance();
                return;
            }
            // An ad already clicked today is skipped, which completes the slot and hides the
            // shared view.
            if (HfsCommonPref.isBannerClickedToday(adData.getId())) { //已经点过此条广告
                completedFlags[3] = true;
                step = 4;
                hidePopAndAdvance();
            } else {
                busyFlags[3] = true;
                // The prompt appears only once the image has loaded; a failed load completes the
                // slot and reports detail code 2, as BannerAdapter does.
                GlideUtil.loadWithListener(context, adData.getPicUrl(), bannerImage, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        completedFlags[3] = true;
                        busyFlags[3] = false;
                        step = 4;
                        hidePopAndAdvance();
                        BossStatisticsUtils.getInstance().logGgShowFailDetail(AdPresenter.AD_TYPE_MAIN_POP
                                , adData.getId(), 2);
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (popView.getParent() == null) {
                            rootView.addView(popView);
                        }
                        BossStatisticsUtils.getInstance().logGgShow(AdPresenter.AD_TYPE_MAIN_POP, adData.getId());
                        popView.setVisibility(View.VISIBLE);
                        // A click marks the ad as clicked today, so it is skipped for the rest of
                        // that day, and the chain advances before the ad's intent is launched.
                        bannerImage.setOnClickListener(view -> {
                            HfsCommonPref.setStudentCode(adData.getId());
                            HfsCommonPref.markBannerClicked(adData.getId());
                            BossStatisticsUtils.logGgClick(adData.getId());
                            completedFlags[3] = true;
                            busyFlags[3] = false;
                            step = 4;
                            hidePopAndAdvance();
                            IntentHelp help = HfsApp.getInstance().getIntentHelp();
                            LogUtils.logEvent("sy_home_cpjr_click");
                            HfsCommonPref.countAdClick(adData.getId());
                            Intent intent = help.createAdIntent(context, adData);
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        });
                        // Closing completes the slot without recording a click, so the same ad can
                        // show again later the same day.
                        clearButton.setOnClickListener(view -> {
                            completedFlags[3] = true;
                            busyFlags[3] = false;
                            step = 4;
                            hidePopAndAdvance();
                            LogUtils.logEvent("sy_home_cpgb_click");
                        });
                        return false;
                    }
                });
            }
        }
    }

    //空币pop
    private synchronized void showKbRewardPop() {
        // The last slot: a missing or already received reward just advances, which moves step to 6
        // and ends the chain.
        if (step == 5 && completedFlags[3] && completedFlags[2]&& completedFlags[1] && completedFlags[0]) {
            if (busyFlags[0] || busyFlags[1] || busyFlags[2] || busyFlags[3]){ //如果更新考试广告绑定其中一个开启中，不可走空币
                return;
            }
            if (kbReward == null || kbReward.isReceived()) { //空币信息为空 或者 已领取
                step = 5;
                advance();
            } else {
                busyFlags[4] = true;
                new KbRewardPop(kbReward).show(rootView, new KbRewardPop.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        busyFlags[4] = false;
                        step = 5;
                        advance();
                    }
                });
            }
        }
    }

    //隐藏弹窗，然后通知走下步
    private synchronized void hidePopAndAdvance() {
        // Hides the shared view before advancing, so the next prompt can reuse it.
        popView.setVisibility(View.GONE);
        advance();
    }


    /**
     * A null activity counts as destroyed. isDestroyed is checked only from JELLY_BEAN_MR1 on;
     * older versions use the support FragmentManager's state when the activity is a
     * FragmentActivity.
     */
    private boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return true;
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getSupportFragmentManager().isDestroyed();
        }
        return false;
    }
}
