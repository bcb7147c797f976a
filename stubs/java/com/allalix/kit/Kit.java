// Stand-in for the maker's debug kit library (network inspectors, H5 door); not served by any registry.
package com.allalix.kit;

import android.app.Application;
import android.content.Context;

import okhttp3.Interceptor;

public class Kit {
    public interface H5DoorCallBack {
    }

    private static final Kit INSTANCE = new Kit();
    private final Interceptor passThrough = chain -> chain.proceed(chain.request());
    private Application application;
    private H5DoorCallBack h5DoorCallBack;
    private boolean installed;

    public static Kit getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setH5DoorCallBack(H5DoorCallBack callBack) {
        this.h5DoorCallBack = callBack;
    }

    public void install(Context context, boolean debug) {
        installed = debug;
    }

    public Interceptor getStethoInterceptor() {
        return passThrough;
    }

    public Interceptor getChuckInterceptor(Context context, String applicationId) {
        return passThrough;
    }

    public Interceptor getAppInterceptor(Context context, String applicationId) {
        return passThrough;
    }

    public Interceptor getDefaultInterceptor() {
        return passThrough;
    }
}
