package com.allalix.yxrequest;

import com.allalix.network.YxNetworkManager;

/**
 * Services are built by the "hfs" network manager that YxServerAPI.init configures, each on the
 * host of its @BaseUrl.
 */
public class ServiceCreator {

    public static <T> T create(Class<T> service) {
        return YxNetworkManager.getInstance("hfs").createService(service);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }

    public static String getBaseUrl(URLTYPE type) {
        return type.getUrl();
    }

    /**
     * URLs are sent unchanged.
     */
    public static String replaceUrl(String url) {
        return url;
    }
}
