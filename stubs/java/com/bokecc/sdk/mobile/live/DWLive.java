// Stand-in for the CC live SDK's DWLive (not served by any registry): keeps the chat sent and the speak state; connects nowhere.
package com.bokecc.sdk.mobile.live;

import java.util.ArrayList;
import java.util.List;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    public final List<String> sentChat = new ArrayList<>();
    public boolean speakRequested;

    public enum PlayStatus { PREPARING, PLAYING }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void startVoiceRTCConnect() {
        speakRequested = true;
    }

    public void disConnectApplySpeak() {
        speakRequested = false;
    }

    public void disConnectSpeak() {
        speakRequested = false;
    }

    public void sendPublicChatMsg(String msg) {
        sentChat.add(msg);
    }
}
