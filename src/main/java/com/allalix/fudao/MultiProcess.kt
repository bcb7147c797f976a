/*
 * Answers whether the calling code runs in the app's main process, or in the process that the
 * manifest assigns to a given activity or service. Each check finds the current process name by
 * matching this pid in `ActivityManager.runningAppProcesses`. It then compares that name with the
 * `processName` that `PackageManager` reports for the app or component. Lookup failures are turned
 * into `false` rather than thrown.
 */
package com.allalix.fudao

import android.app.Activity
import android.app.ActivityManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo

object MultiProcess {

    /**
     * The main process is the one whose name equals the application's process name. For example,
     * ":push" components run under a different name and return `false`.
     */
    fun isMainProcess(context: Context): Boolean {
        val pm = context.packageManager
        val info: PackageInfo = try {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SERVICES)
        } catch (e: Exception) {
            return false
        }
        val currentProcessName = getCurrentProcessName(context)
        return currentProcessName == info.applicationInfo.processName
    }

    /**
     * Returns `false` when the activity is not found in the package manifest, without reading the
     * process list.
     */
    fun isActivityInProcess(context: Context, activityClass: Class<out Activity>): Boolean {
        val activityInfo = findActivityInfo(context, activityClass)
        if (activityInfo != null) {
            val processName = getCurrentProcessName(context)
            return processName == activityInfo.processName
        }

        return false
    }

    /**
     * Same check as for activities, but against the service's declared process.
     */
    fun isServiceInProcess(context: Context, activityClass: Class<out Service>): Boolean {
        val activityInfo = findServiceInfo(context, activityClass)
        if (activityInfo != null) {
            val processName = getCurrentProcessName(context)
            return processName == activityInfo.processName
        }

        return false
    }

    private fun findActivityInfo(context: Context, activityClass: Class<out Activity>): ActivityInfo? {
        val pm = context.packageManager
        val componentName = ComponentName(context, activityClass)
        try {
            return pm.getActivityInfo(componentName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }

    }

    private fun findServiceInfo(context: Context, serviceClass: Class<out Service>): ServiceInfo? {
        val pm = context.packageManager
        val componentName = ComponentName(context, serviceClass)
        try {
            return pm.getServiceInfo(componentName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }

    }

    /**
     * Scans the running processes for this pid. If the list is null or has no matching entry, the
     * name falls back to an empty string, so no comparison against a declared name can succeed.
     */
    private fun getCurrentProcessName(context: Context): String {
        val pid = android.os.Process.myPid()
        val mActivityManager = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var myProcess: ActivityManager.RunningAppProcessInfo? = null
        val runningAppProcessInfo = mActivityManager
                .runningAppProcesses
        if (runningAppProcessInfo != null) {
            for (aRunningAppProcessInfo in runningAppProcessInfo) {
                if (aRunningAppProcessInfo.pid == pid) {
                    myProcess = aRunningAppProcessInfo
                    break
                }
            }
        }
        if (myProcess == null) {
            return ""
        }
        return myProcess.processName
    }
}
