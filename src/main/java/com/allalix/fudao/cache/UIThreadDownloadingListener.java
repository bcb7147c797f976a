/*
 * Re-posts each progress update to the constructing thread's Looper. Updates arrive asynchronously
 * there, in posting order.
 */
package com.allalix.fudao.cache;

import android.os.Handler;

public class UIThreadDownloadingListener implements Downloader.OnDownloadingListener {

    private Handler handler = new Handler();
    private Downloader.OnDownloadingListener listener;

    public UIThreadDownloadingListener(Downloader.OnDownloadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(final long downloaded, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(downloaded, total);
            }
        });
    }
}
