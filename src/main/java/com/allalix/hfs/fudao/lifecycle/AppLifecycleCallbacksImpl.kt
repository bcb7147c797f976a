/*
 * Gives each activity lifecycle callback an empty body, so a subclass such as
 * AppLifecycleCallbacksManager overrides only the events it uses; the class is open so it can be
 * extended.
 */
package com.allalix.hfs.fudao.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class AppLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity?) {}

    override fun onActivityPaused(activity: Activity?) {}

    override fun onActivityResumed(activity: Activity?) {}

    override fun onActivityStarted(activity: Activity?) {}

    override fun onActivityStopped(activity: Activity?) {}

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}
}
