/*
 * Shows a full-screen dialog with a user's name, phone and address, positive and negative buttons,
 * and a right-side text action, and fades it in and out. Builder collects the values and
 * listeners. Its create() inflates the layout, fills the dialog's private view fields and wires
 * every click. show() and dismiss() fade bgView and contentView, and dismiss() delays removing the
 * window until the fade ends. Both therefore need the view fields that create() sets.
 */
package com.allalix.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.allalix.ui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class YxAddressDialog extends Dialog {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BUTTON_POSITIVE, BUTTON_NEGATIVE})
    public @interface WhichButton {
    }

    /**
     * These are this class's own getButton values, separate from DialogInterface.BUTTON_POSITIVE
     * and BUTTON_NEGATIVE, which are what the click listeners receive.
     */
    public final static int BUTTON_POSITIVE = 0;
    public final static int BUTTON_NEGATIVE = 1;

    /**
     * Durations are in milliseconds; HIDE_DURATION also sets how long dismiss waits before
     * removing the window, so the wait and the fade end together.
     */
    private static final int SHOW_DURATION = 300;
    private static final int HIDE_DURATION = 300;

    /**
     * Set only by Builder.create(); bgView is the full-screen backdrop and contentView the
     * content, and each is animated separately.
     */
    private View bgView;
    private View contentView;

    /**
     * Kept so dismiss can check whether the owning Activity is still alive.
     */
    private Context mContext;
    private Button positiveButton;
    private Button negativeButton;
    private TextView rightText;

    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvUserAddress;

    public YxAddressDialog(Context context) {
        //让dialog背景透明
        super(context, android.R.style.Theme_Light_NoTitleBar);
        mContext = context;
        // A fully transparent window background leaves the inflated layout to draw everything that
        // is visible.
        Drawable d = new ColorDrawable();
        d.setAlpha(0);
        getWindow().setBackgroundDrawable(d);
    }

    @Override
    public void show() {
        // The window is shown before the views animate, and each view gets its own AlphaAnimation
        // so the two run independently.
        super.show();
        bgView.startAnimation(createShowAnimation());
        contentView.startAnimation(createShowAnimation());
    }

    @Override
    public void dismiss() {
        // Starts the fade but does not close the window yet. super.dismiss runs from the delayed
        // Runnable, and calling it as YxAddressDialog.super skips this override so it does not
        // recurse.
        bgView.startAnimation(createHideAnimation());
        contentView.startAnimation(createHideAnimation());
        bgView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the real dismiss once the Activity is gone; isDestroyed exists only from
                // API 17, so older versions fall back to isFinishing.
                if (mContext instanceof Activity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) mContext).isDestroyed()) {
                            YxAddressDialog.super.dismiss();
                        }
                    } else {
                        if (!((Activity) mContext).isFinishing()) {
                            YxAddressDialog.super.dismiss();
                        }
                    }
                } else {
                    // Non-Activity contexts are dismissed without any check.
                    YxAddressDialog.super.dismiss();
                }
            }
        }, HIDE_DURATION);
    }

    private Animation createShowAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(SHOW_DURATION);
        return alphaAnimation;
    }

    private Animation createHideAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(HIDE_DURATION);
        // Fill-after holds the views at alpha 0 once the fade ends, so they do not snap back to
        // full opacity in the gap before the window is removed.
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /**
     * Any value other than BUTTON_POSITIVE, including out-of-range ints, returns the negative
     * button; both buttons are null until create() has run.
     */
    public Button getButton(@WhichButton int whichButton) {
        switch (whichButton) {
            case BUTTON_POSITIVE:
                return positiveButton;
            case BUTTON_NEGATIVE:
                return negativeButton;
            default:
                return negativeButton;
        }
    }

    /**
     * Nothing is inflated until create(), and each create() call builds a new dialog from the
     * values held at that moment.
     */
    public static class Builder {
        private Context context;
        private View.OnClickListener rightListener;
        private String rightText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnCancelListener cancelListener;
        private boolean cancelable;
        private boolean dismissOnPositive;
        private boolean dismissOnNegative;
        private boolean canceledOnTouchOutside;

        private String name;
        private String phone;
        private String address;

        /**
         * Defaults: cancelable, dismissed after either button, and not canceled by an outside
         * touch.
         */
        public Builder(Context context) {
            this.context = context;
            this.cancelable = true;
            this.dismissOnPositive = true;
            // dismissOnNegative is set only here, so the negative button always dismisses after
            // its listener runs.
            this.dismissOnNegative = true;
            canceledOnTouchOutside = false;
        }

        /**
         * Null or empty values leave the layout's default text, because create() sets each field
         * only when it is non-empty.
         */
        public Builder setUserInfo(String name, String phone, String address) {
            this.name = name;
            this.phone = phone;
            this.address = address;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setOnConfirmListener(DialogInterface.OnClickListener positiveListener) {
            return setPositiveListener(positiveListener);
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * A null rightText keeps the layout's label; the listener receives the right TextView as
         * its view argument.
         */
        public Builder setRightButton(String rightText, View.OnClickListener rightListener) {
            this.rightText = rightText;
            this.rightListener = rightListener;
            return this;
        }

        /**
         * Sets whether the dialog is canceled when touched outside the window's
         * bounds.
         *
         * @param canceledOnTouchOutside Whether the dialog should be canceled when touched outside
         *                               the window.
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Sets the callback that will be called if the dialog is canceled.
         * <p>
         * <p>Even in a cancelable dialog, the dialog may be dismissed for reasons other than
         * being canceled or one of the supplied choices being selected.
         * If you are interested in listening for all cases where the dialog is dismissed
         * and not just when it is canceled, see
         * {@link #setDismissListener(DialogInterface.OnDismissListener) setDismissListener}.</p>
         *
         * @return This Builder object to allow for chaining of calls to set methods
         * @see #setCancelable(boolean)
         * @see #setDismissListener(DialogInterface.OnDismissListener)
         */
        public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Sets the callback that will be called when the dialog is dismissed for any reason.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Sets whether the dialog is cancelable or not.  Default is true.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * @param dismissOnPositive whether to dismiss automatically when positive button clicked
         * @return builder
         */
        public Builder setDismissOnPositive(boolean dismissOnPositive) {
            this.dismissOnPositive = dismissOnPositive;
            return this;
        }

        public YxAddressDialog create() {
            // The inflater comes from the Builder's context, the same context the dialog is built
            // with.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final YxAddressDialog dialog = new YxAddressDialog(context);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            View view = inflater.inflate(R.layout.alert_dialog_address_hfs, null);
            // The Builder fills the dialog's private fields directly, which it can do as a nested
            // class; show() and dismiss() rely on bgView and contentView being set here.
            dialog.bgView = view.findViewById(R.id.ll_dialog_bg);
            dialog.contentView = view.findViewById(R.id.ll_dialog_content);
            dialog.positiveButton = (Button) view.findViewById(R.id.positiveButton);
            dialog.negativeButton = (Button) view.findViewById(R.id.negativeButton);
            dialog.rightText = (TextView) view.findViewById(R.id.title_right);

            dialog.tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            dialog.tvUserPhone = (TextView) view.findViewById(R.id.tv_user_phone);
            dialog.tvUserAddress = (TextView) view.findViewById(R.id.tv_user_address);
            if (!TextUtils.isEmpty(name)) {
                dialog.tvUserName.setText(name);
            }

            if (!TextUtils.isEmpty(phone)) {
                dialog.tvUserPhone.setText(phone);
            }

            if (!TextUtils.isEmpty(address)) {
                dialog.tvUserAddress.setText(address);
            }
            // The window fills the screen, so an outside touch lands on bgView. Tapping bgView
            // cancels the dialog, which fires the cancel listener and then the animated dismiss.
            if (canceledOnTouchOutside) {
                dialog.bgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
            }
            // Width matches the window and height wraps the layout.
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the animated dismiss and receives the dialog with
                    // DialogInterface.BUTTON_POSITIVE.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    if (dismissOnPositive) {
                        dialog.dismiss();
                    }
                }
            });
            // The cancel and dismiss listeners are set only when given.
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    if (dismissOnNegative) {
                        dialog.dismiss();
                    }
                }
            });
            if (rightText != null) {
                dialog.rightText.setText(rightText);
            }
            // Attached even without a rightListener, in which case the click does nothing.
            dialog.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightListener != null) {
                        rightListener.onClick(dialog.rightText);
                    }
                }
            });
            return dialog;
        }
    }

}
