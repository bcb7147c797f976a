/*
 * Tracks whether the app is in the foreground. Resume events push 1 and pause events push 0 into a
 * subject that is debounced for one second, so a pause followed quickly by another activity's
 * resume causes no change. A settled value that differs from activityState updates it and fans out
 * to the registered listeners. The manager also counts started activities to remove the
 * eye-protection overlay, and refreshes that mode on each resume.
 */
package com.allalix.hfs.fudao.lifecycle

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import com.tencent.bugly.crashreport.CrashReport
import com.allalix.fudao.util.EyeProtectHelper
import com.allalix.fudao.util.OverlayPermissionUtil
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
object AppLifecycleCallbacksManager : AppLifecycleCallbacksImpl(), AppLifecycleCallback {

    private var startedActivityCount = 0

    // 1: resumed, 0: paused
    @Volatile
    private var activityState: Int = 0

    /**
     * A set, so adding the same listener twice registers it only once.
     */
    private val listeners = mutableSetOf<AppLifecycleCallback>()

    /**
     * Reflects the debounced state, so it lags a real resume or pause by about a second.
     */
    val isResumed: Boolean
        get() = activityState == 1
    val isPaused: Boolean
        get() = activityState == 0

    private val stateSubject = PublishSubject.create<Int>()

    init {
        stateSubject
                // 这里将其切换到某个独立的线程，不要让消抖阻塞主线程
                .subscribeOn(Schedulers.io())
                .debounce(1, TimeUnit.SECONDS)
                .filter { activityState != it }
                .subscribe {
                    activityState = it
                    if (it == 1) {
                        onForeground()
                    } else {
                        onBackground()
                    }
                }
    }

    fun addListener(listener: AppLifecycleCallback) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: AppLifecycleCallback) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * Listeners run while the lock is held, over a copy of the set, so a listener may add or
     * remove a listener here. An exception is reported and skipped so the other
     * listeners still run.
     */
    override fun onBackground() {
        synchronized(listeners) {
            listeners.toList().forEach {
                try {
                    it.onBackground()
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                }
            }
        }
    }

    /**
     * Mirrors onBackground, with the same copy, lock and per-listener exception reporting.
     */
    override fun onForeground() {
        synchronized(listeners) {
            listeners.toList().forEach {
                try {
                    it.onForeground()
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity?) {
        // Sent even when activity is null; in that case only the overlay refresh below is skipped.
        stateSubject.onNext(1)
        // From API 23 the refresh runs only when overlay permission is held; below that level it
        // runs without the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity?.let { OverlayPermissionUtil.checkPermission(it) } == true) {
                activity?.let { EyeProtectHelper.refreshProjectMode(it) }
            }
        } else {
            activity?.let { EyeProtectHelper.refreshProjectMode(it) }
        }
    }

    override fun onActivityPaused(activity: Activity?) {
        stateSubject.onNext(0)
    }

    override fun onActivityStarted(activity: Activity?) {
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity?) {
        // Zero means every started activity has stopped, so the overlay is removed.
        startedActivityCount--
        if(startedActivityCount == 0) {
            EyeProtectHelper.removeOverlayView()
        }
    }
}
