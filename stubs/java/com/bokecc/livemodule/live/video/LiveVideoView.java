// Stand-in for the CC live module's LiveVideoView (not served by any registry; obfuscated names as called): connects nowhere, so a start only reports the live as still preparing.
package com.bokecc.livemodule.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bokecc.sdk.mobile.live.DWLive;

public class LiveVideoView extends FrameLayout {
    private OnVideoStateListener listener;

    public interface OnVideoStateListener {
        void a();

        void b();

        void c();

        void d();

        void e();

        void f();

        void g();

        void a(DWLive.PlayStatus status);

        void a(String errorMsg);

        void a(boolean isMicOn);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoStateListener(OnVideoStateListener listener) {
        this.listener = listener;
    }

    /** Starts the live video: no stream is reached, so the status stays PREPARING. */
    public void c() {
        if (listener != null) {
            listener.a(DWLive.PlayStatus.PREPARING);
        }
    }

    /** Resumes the video after a call. */
    public void b() {
    }

    /** Stops or keeps the video for a call. */
    public void c(boolean keep) {
    }

    /** Pauses. */
    public void d() {
    }

    /** Releases. */
    public void e() {
    }
}
