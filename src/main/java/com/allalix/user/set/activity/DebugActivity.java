/*
 * Gathers app, device, memory, CPU, screen and network details into one text block. It shows the
 * text in a scrollable view and reports it to Bugly as a caught exception. showDebugInfo builds
 * the text once for display and a second time, through throwDebugException, as the exception
 * message, so the two copies are built at slightly different moments.
 */
package com.allalix.user.set.activity;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.user.R;
import com.allalix.utils.CPUInfo;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;

import java.lang.reflect.Method;

public class DebugActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        showDebugInfo();
    }

    private void showDebugInfo() {
        TextView tvDebugInfo = (TextView) findViewById(R.id.tv_info);
        // ScrollingMovementMethod lets the TextView scroll when the text is longer than the view.
        tvDebugInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        String debug = buildDebugInfo();
        tvDebugInfo.setText(debug);
        try {
            // throwDebugException always throws, so the catch block always runs and the toast
            // appears after postCatchedException returns.
            throwDebugException();
        } catch (Exception e) {
            // the debug info is uploaded as a caught exception report
            CrashReport.postCatchedException(e);
            ToastUtils.showToast(this, "诊断日志上传成功!");
        }
    }

    private void throwDebugException() throws Exception {
        throw new IllegalStateException(buildDebugInfo());
    }

    private String buildDebugInfo() {
        // Each value is written as "label: value" followed by CRLF, giving one entry per line.
        String debugInfo = "package name: " + getPackageName() + "\r\n";
        debugInfo += "version name: " + CommonUtils.getVersionName(this) + "\r\n";
        debugInfo += "version code: " + CommonUtils.getVersionCode(this) + "\r\n";
        debugInfo += "IMEI: " + CommonUtils.getImei(this) + "\r\n";
        debugInfo += "is sim card available: " + CommonUtils.isSimCardAvailable(this) + "\r\n";
        debugInfo += "ip: " + CommonUtils.getIpAddress() + "\r\n";
        debugInfo += "os version: " + Build.VERSION.RELEASE + "\r\n";
        debugInfo += "manufacturer: " + Build.MANUFACTURER + "\r\n";
        debugInfo += "brand: " + Build.BRAND + "\r\n";
        debugInfo += "model: " + Build.MODEL + "\r\n";
        CPUInfo cpuInfo = CPUInfo.getInstance();
        debugInfo += "cpu: processor=" + cpuInfo.getProcessor() + ", features=" + cpuInfo.getFeatures() + "\r\n";
        // buildMemoryInfo returns two lines with no final line break, so the CRLF is added here.
        debugInfo += buildMemoryInfo() + "\r\n";
        debugInfo += "screen width: " + CommonUtils.getScreenWidth(this) + ", height:" + CommonUtils.getScreenHeight(this)
                + "\r\n";
        debugInfo += "density: " + CommonUtils.getDensity(this) + "\r\n";
        debugInfo += "android api level: " + Build.VERSION.SDK_INT + "\r\n";
        // The printed value is isNotProguarded(), which is true unless the runtime class declares
        // a method named isProguard.
        debugInfo += "is proguard: " + isNotProguarded() + "\r\n";
        // The mobile and wifi checks are independent, so if both report connected, two network
        // type lines are written; with no network only the not-available line appears.
        if (NetWorkStateUtils.isNetworkAvailable(this)) {
            if (NetWorkStateUtils.isMobileConnected(this)) {
                debugInfo += "network type: " + NetWorkStateUtils.getMobileNetworkType(this) + "\r\n";
                debugInfo += "network provider: " + NetWorkStateUtils.getNetworkProvider(this) + "\r\n";
            }
            if (NetWorkStateUtils.isWifiConnected(this)) {
                debugInfo += "network type: wifi\r\n";
                debugInfo += "wifi ssid: " + NetWorkStateUtils.getWifiSsid(this) + "\r\n";
                debugInfo += "wifi rssi: " + NetWorkStateUtils.getWifiRssi(this) + "\r\n";
            }
        } else {
            debugInfo += "network is not available\r\n";
        }
        return debugInfo;
    }

    private String buildMemoryInfo() {
        String memoryInfo;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is in bytes, and shifting right by 10 divides by 1024, so for example
        // 2147483648 bytes prints as 2097152K.
        memoryInfo = "mem available: " + (mi.availMem >> 10) + "K \r\n";
        memoryInfo += "mem is low: " + mi.lowMemory;
        return memoryInfo;
    }

    private boolean isNotProguarded() {
        // Only methods declared on the runtime class itself are scanned, not inherited ones.
        Method[] selfMethods = getClass().getDeclaredMethods();
        for (Method method : selfMethods) {
            if (TextUtils.equals(method.getName(), "isProguard")) {
                return false;
            }
        }
        return true;
    }
}
