/*
 * Posts a BindLoadEvent on the default EventBus, which delivers it to every subscriber registered
 * for that event type.
 */
package com.allalix.hfs.utils;

import android.content.Context;

import com.allalix.hfs.event.BindLoadEvent;

import org.greenrobot.eventbus.EventBus;

public class ToLoading {
    Context context;

    public ToLoading(Context context) {
        this.context = context;
    }

    public void postBindLoad() {
      EventBus.getDefault().post(new BindLoadEvent());
    }

}
