/*
 * Shows a vote-result panel with a faded background and content. Its builder takes a title, a
 * message or custom view, an optional positive button and cancel settings, and create() wires
 * these into an inflated result layout. show() and dismiss() need the background and content views
 * that only create() assigns. Closing fades both views out for 300ms and then removes the window,
 * provided the hosting Activity still exists.
 */
package com.allalix.live.gensee.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.live.gensee.R;

public class VoteResultDialog extends Dialog {
    private static final int DEFAULT_DURATION = 300;
    private static final int DISMISS_DELAY = 300;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ALT = 1;

    private Context context;
    private View bgView;
    private View contentView;
    /**
     * Set by create() and exposed through getPositiveButton, even when no label was given and the
     * button is hidden.
     */
    private Button positiveButton;


    public VoteResultDialog(Context context) {
        // No-title light theme; the window background below is made fully transparent so that only
        // the layout paints.
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;

        Drawable drawable = new ColorDrawable();
        drawable.setAlpha(0);
        getWindow().setBackgroundDrawable(drawable);
    }

    /**
     * Works only on a dialog made by create(), since bgView and contentView are null otherwise.
     * Both views fade in from alpha 0 over 300ms after the window appears.
     */
    @Override
    public void show() {
        super.show();
        bgView.startAnimation(createFadeIn());
        contentView.startAnimation(createFadeIn());
    }

    /**
     * The window is removed 300ms after the fade starts, matching the fade length, so the closing
     * animation can finish.
     */
    @Override
    public void dismiss() {
        bgView.startAnimation(createFadeOut());
        contentView.startAnimation(createFadeOut());
        bgView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A non-Activity context is dismissed without a check; an Activity context is
                // dismissed only while it is still alive.
                if (context instanceof Activity) {
                    // isDestroyed is available only from API 17; older versions use isFinishing as
                    // the nearest check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) context).isDestroyed()) {
                            // Calls the base Dialog.dismiss directly. Calling the override again
                            // would restart the fade and post another delayed removal, so the
                            // window would never close.
                            VoteResultDialog.super.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            VoteResultDialog.super.dismiss();
                        }
                    }
                } else {
                    VoteResultDialog.super.dismiss();
                }
            }
        }, DISMISS_DELAY);
    }

    private Animation createFadeIn() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(DEFAULT_DURATION);
        return animation;
    }

    /**
     * fillAfter holds alpha 0 once the fade ends, so the views stay invisible until the delayed
     * removal instead of reappearing.
     */
    private Animation createFadeOut() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(DEFAULT_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private DialogInterface.OnCancelListener cancelListener;
        private String positiveText;
        private String title;
        private String message;
        private View customView;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        private int gravity;
        private boolean dismissOnClick;
        private View titleView;

        /**
         * Defaults: the user can cancel, a positive click dismisses, an outside touch does not
         * cancel, and the message is centered.
         */
        public Builder(Context context) {
            this.context = context;
            this.cancelable = true;
            this.dismissOnClick = true;
            this.canceledOnTouchOutside = false;
            this.gravity = Gravity.CENTER;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageRes(@StringRes int messageRes) {
            // Styled text in the string resource is read as plain text.
            this.message = context.getString(messageRes);
            return this;
        }

        public Builder setTitleRes(@StringRes int titleRes) {
            this.title = context.getString(titleRes);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View view) {
            customView = view;
            return this;
        }

        /**
         * Resolves the label right away with the builder's context; the listener may be null, and
         * the button still shows and dismisses.
         */
        public Builder setPositiveButton(@StringRes int nameRes, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getString(nameRes);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String name, DialogInterface.OnClickListener listener) {
            this.positiveText = name;
            this.positiveListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public VoteResultDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The cancel flags are applied to the dialog before any views are inflated or
            // attached.
            final VoteResultDialog dialog = new VoteResultDialog(context);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);

            View view = inflater.inflate(R.layout.vote_result_dialog, null);
            dialog.bgView = view.findViewById(R.id.ll_dialog_bg);
            dialog.contentView = view.findViewById(R.id.ll_dialog_content);
            // Stored in a builder field and overwritten on every create call.
            titleView = view.findViewById(R.id.ll_dialog_title);
            dialog.positiveButton = (Button) view.findViewById(R.id.positiveButton);
            // The view is attached before it is configured, and the same view is passed to
            // setContentView again at the end.
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // A null or empty title hides the whole title row.
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                TextView titleTextView = (TextView) view.findViewById(R.id.title);
                titleTextView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // A null label hides the button, while "" leaves a visible button with no text.
            if (positiveText != null) {
                Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
                positiveButton.setText(positiveText);
                dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Runs the caller's listener first, with this dialog and BUTTON_POSITIVE,
                        // then dismisses when dismissOnClick is true.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                        }
                        if (dismissOnClick) {
                            // This is the animated dismiss, so the fade-out plays before removal.
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                dialog.positiveButton.setVisibility(View.GONE);
            }

            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }

            // When both a message and a custom view are set, the message wins and the custom view
            // is ignored. The custom view replaces every child of the content container, and
            // gravity affects only the message text.
            if (message != null) {
                ((TextView) view.findViewById(R.id.message)).setGravity(gravity);
                ((TextView) view.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                ((LinearLayout) view.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) view.findViewById(R.id.content)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(view);

            return dialog;
        }
    }

    /**
     * Null unless the dialog came from Builder.create; a hidden button is still returned.
     */
    public Button getPositiveButton() {
        return positiveButton;
    }


}
