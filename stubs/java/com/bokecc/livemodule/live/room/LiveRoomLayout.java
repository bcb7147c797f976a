// Stand-in for the CC live module's LiveRoomLayout (not served by any registry; obfuscated listener names as called): keeps its status listener.
package com.bokecc.livemodule.live.room;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LiveRoomLayout extends RelativeLayout {
    protected LiveRoomStatusListener liveRoomStatusListener;

    public interface LiveRoomStatusListener {
        void a(boolean isClicked);

        void a();

        void b();

        void a(int position);

        void c();
    }

    public LiveRoomLayout(Context context) {
        super(context);
    }

    public LiveRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiveRoomStatusListener(LiveRoomStatusListener listener) {
        liveRoomStatusListener = listener;
    }
}
