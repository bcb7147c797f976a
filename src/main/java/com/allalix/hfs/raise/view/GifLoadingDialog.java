/*
 * Wraps a YxAlertDialog that shows an animated loading image, a changeable message and a close
 * icon, with the builder's standard buttons hidden. The dialog is built once in the constructor,
 * so setMessage and setCancelable can be used straight away. show and dismiss do nothing when the
 * dialog is already in the requested state. Dismissing also clears pending messages with what code
 * 1003 from the caller's Handler. Tapping the close icon notifies the optional listener before
 * dismissing.
 */
package com.allalix.hfs.raise.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.raise.R;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.GlideUtil;

public class GifLoadingDialog {

    private OnLoadingDialogDismissListener dismissListener;
    private YxAlertDialog dialog;
    private TextView messageText;
    private Context context;
    /**
     * May be null; when it is set, dismiss removes its pending 1003 messages so they are not
     * delivered after the dialog closes.
     */
    private Handler handler;

    public GifLoadingDialog(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        setupDialog();
    }

    private void setupDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_intelligent_start_loading, null);
        builder.setCustomView(view);
        ImageView loadingIv = (ImageView) view.findViewById(R.id.loading_iv);
        messageText = (TextView) view.findViewById(R.id.loading_message_tv);
        ImageView closeIv = (ImageView) view.findViewById(R.id.close_iv);
        GlideUtil.loadGif(context, R.drawable.practice_start_loading, loadingIv);
        messageText.setText(context.getResources().getString(R.string.intelligent_practice_start_loading_msg_first));
        // The listener is read when the icon is tapped, so setDismissListener may be called after
        // construction; dismisses made from code do not notify it.
        closeIv.setOnClickListener(v -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            dismiss();
        });
        dialog = builder.create();
        // Both builder buttons are hidden so only the custom loading view is visible.
        dialog.getButton(1).setVisibility(View.GONE);
        dialog.getButton(0).setVisibility(View.GONE);

    }

    public void setMessage(String msg) {
        messageText.setText(msg);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void dismiss() {
        if (handler != null) {
            handler.removeMessages(1003);
        }
        // The isShowing check lets dismiss be called repeatedly, for example from the close icon
        // and again from the caller.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        this.dialog.setCancelable(cancelable);
    }

    public void setDismissListener(OnLoadingDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnLoadingDialogDismissListener {
        void onDismiss();
    }

}
