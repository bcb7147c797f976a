/*
 * Supplies the per-event fields that LogWrapper.buildEventParams joins: the current time,
 * coordinates taken from the LocationHandler, the network type from NetWorkStateUtils and the
 * carrier name from TelephonyManager. Every getter reads a live value on each call, so one
 * instance can serve many events.
 */
package com.allalix.log.wrapper;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.allalix.log.NetWorkStateUtils;
import com.allalix.log.location.LocationHandler;

public class DefaultEventLogTemplate implements EventLogTemplate {

    private Context context;
    private LocationHandler locationHandler;
    private TelephonyManager telephonyManager;

    public DefaultEventLogTemplate(Context context, LocationHandler locationHandler) {
        this.context = context;
        // Looked up once here and reused by every getOperatorName call.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.locationHandler = locationHandler;
    }

    @Override
    public String getTimestamp() {
        // Milliseconds since the Unix epoch, written as decimal text. It is read at call time, so
        // each event record gets its own stamp.
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getLatitude() {
        return this.locationHandler.getLatitude();
    }

    @Override
    public String getLongitude() {
        return this.locationHandler.getLongitude();
    }

    @Override
    public String getNetworkType() {
        return NetWorkStateUtils.getNetworkType(context);
    }

    @Override
    public String getOperatorName() {
        return telephonyManager.getNetworkOperatorName();
    }
}
