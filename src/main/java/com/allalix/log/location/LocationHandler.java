/*
 * Requests a short burst of location fixes through LocationService, at most once every three
 * minutes, and keeps the latest coordinates as strings. Callbacks are counted per request, so the
 * handler detaches itself and stops the service after a few fixes.
 */
package com.allalix.log.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class LocationHandler extends BDAbstractLocationListener {

    private static final long MIN_LOCATE_INTERVAL = 3 * 60 * 1000L;

    /**
     * These fields are static, so every handler instance shares the last stored coordinates.
     */
    private static String longitude = "";//经度
    private static String latitude = "";//纬度

    private Context context;
    private LocationService locationService;
    private long lastLocateTime;
    private int locateCount;

    public LocationHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void requestLocation() {
        // On API 23 and above this returns silently unless fine or coarse location permission is
        // granted; either one is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationService == null) locationService = new LocationService(context);

        //两次定位之间至少间隔MIN_LOCATE_INTERVAL
        if ((System.currentTimeMillis() - lastLocateTime) < MIN_LOCATE_INTERVAL) return;
        // The timestamp is set only when a request goes ahead. With requests at 0 s, 60 s and 200
        // s, only the first and third start locating.
        lastLocateTime = System.currentTimeMillis();
        // Resetting the count gives each request its own callback budget.
        locateCount = 0;

        locationService.addListener(this);
        locationService.setOption(locationService.getDefaultOption());
        locationService.start();
    }

    @Override
    public void a(BDLocation location) {
        //前两次回调记录位置，第三次回调时停止定位
        locateCount++;
        if (locateCount < 3) {
            double lng = location.m();    //经度
            double lat = location.l();     //纬度
            longitude = String.valueOf(lng);
            latitude = String.valueOf(lat);
        } else {
            locationService.removeListener(this);
            locationService.stop();
        }
    }

    @Override
    public void a(String s, int i) {

    }

    public String getLongitude() {
        // Double.toString uses scientific notation below 0.001 in magnitude, so 0.0001 becomes
        // "1.0E-4" and is returned as empty.
        return longitude.contains("E-") ? "" : longitude;
    }

    public String getLatitude() {
        return latitude.contains("E-") ? "" : latitude;
    }

}
