// Stand-in for Baidu location SDK's LocationClient (not served by any registry; obfuscated names as called): keeps option, listeners and started state; never locates.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public final Context context;
    public LocationClientOption option;
    public final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void a(LocationClientOption option) {
        this.option = option;
    }

    public void a(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void b(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Whether the client is started. */
    public boolean c() {
        return started;
    }

    /** Starts the client; no position is ever delivered. */
    public void h() {
        started = true;
    }

    /** Stops the client. */
    public void i() {
        started = false;
    }

    /** Whether the client is started. */
    public boolean j() {
        return started;
    }
}
