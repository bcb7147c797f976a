/*
 * Tracks whether the app is in the foreground and keeps the eye-protection overlay in step with
 * it. Each resume emits 1 and each pause emits 0 into a PublishProcessor; after a one-second
 * debounce and a filter against the last state, a show runs logging, location and stat reporting
 * and a hide logs an event. A separate count of started activities hides the overlay once none are
 * visible.
 */
package com.allalix.hfs;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.allalix.hfs.ad.AdTask;
import com.allalix.hfs.score.FeedTask;
import com.allalix.hfs.utils.EyeProtectHelper;
import com.allalix.hfs.utils.OverlayPermissionUtil;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.log.LogUtils;
import com.allalix.log.YxLogger;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
    private final static String TAG = "EyeProtectHelper";

    /**
     * Debouncing this stream turns the pause and resume of an activity switch into no state
     * change.
     */
    private PublishProcessor<Integer> visibilityProcessor;
    private int activityCount;// 纪录当前显示的activity 数量
    private AdTask adTask = new AdTask();
    private FeedTask feedTask = new FeedTask();

    public ActivityLifecycleCallbacksImpl() {
        visibilityProcessor = PublishProcessor.create();
        // Example: A pauses (0) and B resumes (1) within one second, so only the 1 survives the
        // debounce; with lastState already 1 the filter drops it and onSelfShow does not run
        // again.
        visibilityProcessor
                .subscribeOn(Schedulers.io())
                .debounce(1L, TimeUnit.SECONDS)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Integer s) throws Exception {
                        //如果相同，跳过
                        return lastState != s;
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Integer state) throws Exception {
                        lastState = state;
                        if (state == 1) {
                            onSelfShow();
                        } else {
                            onSelfHide();
                        }
                    }
                });
    }

    /**
     * Starts at 0, so a hide arriving before any show is filtered out, and the first show always
     * passes.
     */
    private int lastState;

    private void onSelfHide() {
        LogUtils.logEvent("app_app_self_hide");
    }

    private void onSelfShow() {
        LogUtils.logEvent("app_app_self_show");
        // Location is requested only when ShieldUtil reports not shielded; backup and stat
        // reporting run on every show.
        if (!ShieldUtil.isShielded()) {
            YxLogger.getInstance().requestLocation();
        }
        YxLogger.getInstance().forceBackup();
        adTask.reportAdStatistics();
        feedTask.reportFeedStat();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counts started minus stopped activities, so it reaches 0 only once every activity is
        // stopped.
        activityCount++;
        LogUtils.debugTag(TAG, "onActivityStarted count =" + activityCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.debugTag(TAG, "onActivityResumed");
        // Emitted before the eye-protection work; the show side effects still wait for the
        // debounce.
        visibilityProcessor.onNext(1);
        // 后台移动到前台 恢复护眼模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (OverlayPermissionUtil.hasOverlayPermission(activity)) {
                applyEyeProtection();
            }
        } else {
            applyEyeProtection();
        }

    }

    private void applyEyeProtection() {
        // Re-reads the stored preference on each resume, so a mode change made while in the
        // background takes effect when an activity resumes.
        if (HfsCommonPref.isEyeProtectMode()) {
            EyeProtectHelper.getInstance().showEyes();
        } else {
            EyeProtectHelper.getInstance().hideEyes();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        visibilityProcessor.onNext(0);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        // With no visible activity the overlay is hidden no matter what the stored mode says; the
        // next resume restores it.
        if (activityCount == 0) {
            // 如果没有显示activity，隐藏护眼模式
            EyeProtectHelper.getInstance().hideEyes();
        }
        LogUtils.debugTag(TAG, "onActivityStopped count =" + activityCount);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
