// Stand-in for the CC live module's DWLiveChatListener (not served by any registry).
package com.bokecc.livemodule.live;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;

import java.util.ArrayList;

public interface DWLiveChatListener {
    void onBroadcastMsg(String msg);

    void onChatMessageStatus(String status);

    void onHistoryChatMessage(ArrayList<ChatMessage> msgs);

    void onPublicChatMessage(ChatMessage msg);

    void onSilenceUserChatMessage(ChatMessage msg);

    void onBanChat(int mode);

    void onUnBanChat(int mode);

    void onPrivateMsg(ChatMessage msg);
}
