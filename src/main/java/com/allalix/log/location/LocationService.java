/*
 * Wraps a single LocationClient that is created with a fixed default option, and lets callers
 * attach listeners, swap options and start or stop the client. LocationHandler calls addListener,
 * setOption and start, and later removeListener and stop.
 */
package com.allalix.log.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {

    /**
     * A per-instance lock guards construction, start and stop; the listener, option and isStarted
     * methods do not take it.
     */
    private Object lock = new Object();

    private LocationClient client = null;
    private LocationClientOption defaultOption;
    private LocationClientOption currentOption;

    public LocationService(Context context) {
        synchronized (lock) {
            if (null == client) {
                client = new LocationClient(context);
                defaultOption = new LocationClientOption();
                defaultOption.a(LocationClientOption.LocationMode.Hight_Accuracy);
                defaultOption.a("bd09ll");
                defaultOption.b(3000);
                defaultOption.a(true);
                defaultOption.e(true);
                defaultOption.d(false);
                defaultOption.c(false);
                defaultOption.j(true);
                defaultOption.e(true);
                defaultOption.g(true);
                defaultOption.i(false);
                defaultOption.f(false);
                // The client receives the default option at construction, so it is configured even
                // if setOption is never called.
                client.a(defaultOption);
            }
        }
    }

    /**
     * 注册定位监听接口
     */
    public boolean addListener(BDAbstractLocationListener listener) {
        // Returns false only for a null listener.
        boolean added = false;
        if (null != listener) {
            client.a(listener);
            added = true;
        }
        return added;
    }

    /**
     * 注销定位监听接口
     */
    public void removeListener(BDAbstractLocationListener listener) {
        if (null != listener) {
            client.b(listener);
        }
    }

    /**
     * 设置定位参数，若正在定位则先停止
     *
     * @param option 定位参数
     * @return 始终为false
     */
    public boolean setOption(LocationClientOption option) {

        boolean isSuccess = false;
        if (null != option) {
            // client.i() runs before the new option is applied, and only when client.c() returns
            // true.
            if (client.c()) {
                client.i();
            }
            // currentOption stays null until a non-null option is passed here; a null option
            // changes nothing.
            currentOption = option;
            client.a(currentOption);
        }
        return isSuccess;
    }

    /**
     * 返回当前的定位参数
     */
    public LocationClientOption getCurrentOption() {
        return currentOption;
    }

    /**
     * 返回默认的定位参数
     */
    public LocationClientOption getDefaultOption() {
        return defaultOption;
    }

    public void start() {
        synchronized (lock) {
            // h() is called only while c() is false, and stop calls i() only while it is true, so
            // repeated start or stop calls do nothing while c() keeps the same value.
            if (null != client && false == client.c()) {
                client.h();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (null != client && client.c()) {
                client.i();
            }
        }
    }

    /**
     * Reports client.j(), not the c() check that start and stop use.
     */
    public boolean isStarted() {
        return client.j();
    }

}
