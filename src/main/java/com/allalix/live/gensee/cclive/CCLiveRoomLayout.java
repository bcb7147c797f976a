/*
 * Inflates the room's control overlay into the base LiveRoomLayout and forwards user actions to
 * one OnToggleStatusChangeListener, while callers drive the controls' state through setters.
 * Toggle and button events reach the listener only when one is set, and the back icon goes to the
 * base class's liveRoomStatusListener instead. The setters map room events onto enablement: the
 * document toggle follows video playback, hand-up starts disabled and follows permission, and a
 * ban disables input and swaps its hint. The tip bar shows with an action supplied by the caller
 * and hides itself before running that action.
 */
package com.allalix.live.gensee.cclive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.live.gensee.R;
import com.allalix.live.gensee.cclive.live.CCChatView;
import com.bokecc.livemodule.live.room.LiveRoomLayout;

/**
 * The controls over the live video: chat, document and hand-up toggles, the input button, the
 * chat list and a tip bar with one action.
 */
public class CCLiveRoomLayout extends LiveRoomLayout {

    /**
     * The three toggle callbacks carry the new checked state, while the input and menu callbacks
     * carry no argument.
     */
    public interface OnToggleStatusChangeListener {
        void onChatToggle(boolean isOpen);

        void onDocToggle(boolean isOpen);

        void onHandUpToggle(boolean isOpen);

        void onInputClick();

        void onMenuClick();
    }

    private final CheckBox chatToggle;
    private final CheckBox docToggle;
    private final CheckBox handUpToggle;
    private final Button inputButton;
    private final CCChatView chatView;
    private final View tipLayout;
    private final TextView tipText;
    private final Button tipButton;
    /**
     * Only one listener is held: setting another replaces it, and setting null silences all
     * forwarded events.
     */
    private OnToggleStatusChangeListener listener;

    public CCLiveRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.live_cc_room_layout, this, true);
        chatToggle = findViewById(R.id.cb_chat);
        docToggle = findViewById(R.id.cb_doc);
        handUpToggle = findViewById(R.id.cb_hand_up);
        inputButton = findViewById(R.id.btn_input);
        chatView = findViewById(R.id.chat_view);
        tipLayout = findViewById(R.id.ll_tip);
        tipText = findViewById(R.id.tv_tip);
        tipButton = findViewById(R.id.btn_tip);
        chatToggle.setOnCheckedChangeListener((v, on) -> { if (listener != null) listener.onChatToggle(on); });
        docToggle.setOnCheckedChangeListener((v, on) -> { if (listener != null) listener.onDocToggle(on); });
        handUpToggle.setOnCheckedChangeListener((v, on) -> { if (listener != null) listener.onHandUpToggle(on); });
        inputButton.setOnClickListener(v -> { if (listener != null) listener.onInputClick(); });
        findViewById(R.id.iv_menu).setOnClickListener(v -> { if (listener != null) listener.onMenuClick(); });
        findViewById(R.id.iv_back).setOnClickListener(v -> { if (liveRoomStatusListener != null) liveRoomStatusListener.a(); });
        setCanHandUp(false);
    }

    public void setOnToggleStatusChangeListener(OnToggleStatusChangeListener listener) {
        this.listener = listener;
    }

    public Button getInputButton() {
        return inputButton;
    }

    public CCChatView getChatView() {
        return chatView;
    }

    public void setVideoPlaying(boolean playing) {
        docToggle.setEnabled(playing);
    }

    public void setChatToggleEnable(boolean enable) {
        chatToggle.setEnabled(enable);
    }

    /**
     * A ban both disables the button and replaces its hint text; lifting it restores the hint.
     */
    public void setChatBanned(boolean banned) {
        inputButton.setEnabled(!banned);
        inputButton.setText(banned ? "禁言中" : "说点什么吧");
    }

    public void setCanHandUp(boolean canHandUp) {
        handUpToggle.setEnabled(canHandUp);
    }

    public void resetHandUp() {
        // Because this goes through the same change listener, unchecking a checked toggle also
        // fires onHandUpToggle(false) to the listener; it does nothing if the toggle was already
        // unchecked.
        handUpToggle.setChecked(false);
    }

    /**
     * INVISIBLE keeps the button's space in the layout while the keyboard is up; onLiveStart makes
     * it visible again.
     */
    public void onSoftInputShown() {
        inputButton.setVisibility(INVISIBLE);
    }

    public void onLiveStart() {
        tipLayout.setVisibility(GONE);
        inputButton.setVisibility(VISIBLE);
    }

    public void showTip(String tip, String action, OnClickListener onAction) {
        tipLayout.setVisibility(VISIBLE);
        tipText.setText(tip);
        tipButton.setText(action);
        // The bar hides before onAction runs, so an action that calls showTip again leaves the new
        // tip visible; onAction must not be null.
        tipButton.setOnClickListener(v -> {
            tipLayout.setVisibility(GONE);
            onAction.onClick(v);
        });
    }
}
