// Stand-in for the CC live module's RTCVideoLayout (not served by any registry; obfuscated names as called): an empty view; no call is shown.
package com.bokecc.livemodule.live.morefunction.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RTCVideoLayout extends FrameLayout {
    public boolean speaking;

    public RTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A call started. */
    public void a(boolean audioOpen, boolean videoOpen, String serial) {
        speaking = true;
    }

    /** The call ended. */
    public void a() {
        speaking = false;
    }

    /** The call failed. */
    public void a(Exception e) {
        speaking = false;
    }
}
