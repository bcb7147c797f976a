/*
 * Answers connectivity questions from the active network reported by ConnectivityManager, and
 * reads Wi-Fi and carrier details from WifiManager and TelephonyManager. Each check asks the
 * system afresh, so a result holds only for the moment of the call. A missing system service or no
 * active network reads as not connected, "" or 0 instead of throwing. getNetworkType is inherited
 * from the base class of the same name.
 */
package com.allalix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/** Connection checks; getNetworkType comes from com.allalix.log.NetWorkStateUtils. */
public class NetWorkStateUtils extends com.allalix.log.NetWorkStateUtils {

    /**
     * Null both when the service is missing and when no network is active; callers treat either as
     * offline.
     */
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True only if the active network is connected and of the given type, so Wi-Fi that is
     * connected but not the active network counts as false.
     */
    private static boolean isConnected(Context context, int type) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == type;
    }

    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    /** The mobile network's subtype name, e.g. "LTE"; "" when none. */
    public static String getMobileNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // Reads the active network whatever its type, so on Wi-Fi it gives that network's subtype
        // name rather than a mobile one.
        return info == null ? "" : info.getSubtypeName();
    }

    public static String getNetworkProvider(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    private static WifiInfo wifiInfo(Context context) {
        // Taken from the application context so the manager does not keep a reference to an
        // Activity.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    public static String getWifiSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? "" : info.getSSID();
    }

    public static int getWifiRssi(Context context) {
        WifiInfo info = wifiInfo(context);
        // RSSI in dBm, normally negative; 0 only when no WifiManager is available.
        return info == null ? 0 : info.getRssi();
    }
}
