/*
 * A three-choice dialog whose buttons all go through choose. choose closes the dialog and then
 * passes the matching OperationType to the listener given at construction. If the listener is
 * null, a choice only closes the dialog.
 */
package com.allalix.hfs.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.allalix.hfs.R;
import com.allalix.hfs.ad.wxAd.enums.OperationType;

/**
 * Asks whether to follow the app's WeChat account now, next time or never; the choice goes to the
 * listener and closes the dialog.
 */
public class WXAttentionHfsDialog extends Dialog {

    public interface OnOperationListener {
        void onOperation(OperationType type);
    }

    private final OnOperationListener listener;

    public WXAttentionHfsDialog(Context context, OnOperationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_wx_attention_hfs);
        findViewById(R.id.btn_now_follow).setOnClickListener(v -> choose(OperationType.NOW_FOLLOW));
        findViewById(R.id.tv_next_follow).setOnClickListener(v -> choose(OperationType.NEXT_FOLLOW));
        findViewById(R.id.tv_no_follow).setOnClickListener(v -> choose(OperationType.NO_FOLLOW));
    }

    private void choose(OperationType type) {
        // Dismissal runs before the callback, so the dialog is already closed whatever the
        // listener then does.
        dismiss();
        if (listener != null) {
            listener.onOperation(type);
        }
    }
}
