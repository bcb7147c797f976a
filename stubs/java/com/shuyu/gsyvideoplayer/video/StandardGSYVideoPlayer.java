// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer view (not served by any registry): keeps the url and settings, reports the source prepared, plays nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public String url;
    public boolean cacheWithPlay;
    public boolean fullScreenMode;
    public boolean touchWidget;
    public boolean paused;
    private final TextView titleTextView;
    private final ImageView backButton;
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleTextView = new TextView(context);
        backButton = new ImageView(context);
        addView(titleTextView);
        addView(backButton);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        titleTextView.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public void setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public GSYVideoManager getGsyVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Calls back start-prepared and prepared on the main thread; nothing plays, so the video never completes. */
    public void startPlayLogic() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callBack != null) {
                callBack.onStartPrepared(url);
            }
            if (callBack != null) {
                callBack.onPrepared(url);
            }
        });
    }

    public void onVideoPause() {
        paused = true;
    }

    public void onVideoResume() {
        paused = false;
    }
}
