// Stand-in for the Pangle ads SDK's DownloadTaskBase (not served by any registry): keeps what it is given; downloads nothing.
package com.bytedance.sdk.openadsdk.downloadnew.task;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class DownloadTaskBase {
    protected final Context context;
    protected final AdModel model;
    protected final String tag;
    protected boolean enabled;

    public DownloadTaskBase(Context context, AdModel model, String tag) {
        this.context = context;
        this.model = model;
        this.tag = tag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
