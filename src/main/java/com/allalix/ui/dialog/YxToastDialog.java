/*
 * Shows a view the caller supplies as a non-cancelable dialog, and can close it on its own after a
 * delay, like a toast that stays up until it is dismissed. Only the view constructor sets content;
 * the theme constructor leaves that to the caller.
 */
package com.allalix.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.allalix.ui.R;

public class YxToastDialog extends Dialog {
    private View contentView;
    private Context context;

    public YxToastDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public YxToastDialog(Context context,View view){
        super(context, R.style.Dialog);
        this.context = context;
        setContentView(view);
        this.contentView = view;
        setCancelable(false);
    }

    public void showToast(){
        showToast(0);
    }

    public void showToast(long delayMillis){
        super.show();
        // A zero or negative delay schedules nothing, so the dialog stays until dismissIfPossible
        // or dismiss is called.
        if (delayMillis > 0){
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissIfPossible();
                }
            }, delayMillis);
        }
    }

    public void dismissIfPossible() {
        // Skips dismiss once an Activity context is destroyed, or on versions before API 17 once
        // it is finishing.
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context).isDestroyed()) {
                    YxToastDialog.this.dismiss();
                }
            } else {
                if (!((Activity) context).isFinishing()) {
                    YxToastDialog.this.dismiss();
                }
            }
        } else {
            YxToastDialog.this.dismiss();
        }
    }
}
