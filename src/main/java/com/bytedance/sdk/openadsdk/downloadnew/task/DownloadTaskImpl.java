/*
 * Builds a download task for an ad model, passing the context, model and string to the base class,
 * and marks it enabled; callers may later swap its listener.
 */
package com.bytedance.sdk.openadsdk.downloadnew.task;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.downloadnew.core.DownloadTask;
import com.bytedance.sdk.openadsdk.downloadnew.core.DownloadTask.DownloadListener2;

public class DownloadTaskImpl extends DownloadTaskBase implements DownloadTask {

    private DownloadListener2 listener;

    public DownloadTaskImpl(Context context, AdModel model, String str) {
        super(context, model, str);
        // Runs after the base constructor, so a newly created task starts enabled.
        setEnabled(true);
    }

    @Override
    public void setListener(DownloadListener2 listener) {
        // Replaces any earlier listener; a null argument is stored as given.
        this.listener = listener;
    }
}
