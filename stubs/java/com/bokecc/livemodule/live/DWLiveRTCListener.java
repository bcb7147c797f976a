// Stand-in for the CC live module's DWLiveRTCListener (not served by any registry).
package com.bokecc.livemodule.live;

public interface DWLiveRTCListener {
    void onEnterSpeak(boolean audioOpen, boolean videoOpen, String serial);

    void onDisconnectSpeak();

    void onSpeakError(Exception e);
}
