/*
 * Wraps a Downloader.Callback so each result is posted to the Handler's thread instead of running
 * on the download thread. The Handler binds to the Looper of the thread that constructs this
 * object, so it is normally created on the main thread.
 */
package com.allalix.fudao.cache;

import android.os.Handler;

import com.allalix.fudao.exception.BaseException;

public class UIThreadDownloadCallback implements Downloader.Callback {

    /**
     * A plain new Handler() needs a Looper on the constructing thread.
     */
    private Handler handler = new Handler();
    private Downloader.Callback callback;

    public UIThreadDownloadCallback(Downloader.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(path);
            }
        });
    }

    @Override
    public void onError(final BaseException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });

    }
}
