/*
 * A chat input bar that starts hidden: showInput makes it visible, focuses the edit line and
 * raises the keyboard. A send from the keyboard's action key goes through onEditorAction to
 * onSend, which hands the trimmed text to the registered listener, clears the field and hides the
 * bar again. The listener is optional; without one, sending still clears and hides.
 */
package com.allalix.live.gensee.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.live.gensee.R;
import com.gensee.view.ChatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The chat input bar of the live room: an edit line and a send button, shown over the keyboard.
 */
public class InputView extends LinearLayout {

    public interface OnSendMessageListener {
        void onSend(String msg, String url);
    }

    @BindView(com.allalix.live.gensee.R2.id.edit_view)
    ChatEditText mEditView;
    @BindView(com.allalix.live.gensee.R2.id.send)
    Button mSendButton;

    private OnSendMessageListener listener;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true so the layout's views become children of this
        // LinearLayout; the bind must come after, since the bound views exist only once inflated.
        LayoutInflater.from(context).inflate(R.layout.live_view_input, this, true);
        ButterKnife.bind(this);
        setVisibility(GONE);
    }

    public void setOnSendMessageListener(OnSendMessageListener listener) {
        this.listener = listener;
    }

    public EditText getEditView() {
        return mEditView;
    }

    public void showInput() {
        // Made visible before requesting focus, because a GONE view cannot take focus.
        setVisibility(VISIBLE);
        mEditView.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mEditView, 0);
    }

    public void hideInput() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mEditView.getWindowToken(), 0);
        setVisibility(GONE);
    }

    boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onSend();
            return true;
        }
        return false;
    }

    void onSend() {
        if (listener != null) {
            // The text is trimmed but not checked, so an empty or all-space entry reaches the
            // listener as an empty string; the url argument is always null here.
            listener.onSend(mEditView.getText().toString().trim(), null);
        }
        mEditView.setText("");
        hideInput();
    }
}
