// Stand-in for the CC live module's DWLiveCoreHandler (not served by any registry; obfuscated names as called): keeps the listeners; no room is joined.
package com.bokecc.livemodule.live;

public class DWLiveCoreHandler {
    private static final DWLiveCoreHandler INSTANCE = new DWLiveCoreHandler();
    public DWLiveRTCListener rtcListener;
    public DWLiveChatListener chatListener;

    /** The shared handler. */
    public static DWLiveCoreHandler a() {
        return INSTANCE;
    }

    public void a(DWLiveRTCListener listener) {
        rtcListener = listener;
    }

    public void a(DWLiveChatListener listener) {
        chatListener = listener;
    }

    /** Whether a live session is on; none ever is here. */
    public boolean b() {
        return false;
    }
}
