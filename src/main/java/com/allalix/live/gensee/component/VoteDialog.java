/*
 * Shows a vote prompt whose background and content fade in on show and fade out on dismiss.
 * Builder collects the title, message or custom content, positive button, pack-up listener and
 * cancel settings. create() inflates the vote layout, gives the dialog its background, content and
 * button views, and applies those settings. show() and dismiss() work only on a dialog made by
 * create(), because only create() assigns those views. dismiss() removes the window after the
 * 300ms fade-out, unless the hosting Activity has gone away by then.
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

public class VoteDialog extends Dialog {
    private static final int DEFAULT_DURATION = 300;
    private static final int DISMISS_DELAY = 300;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ALT = 1;

    private Context context;
    private View bgView;
    private View contentView;
    /**
     * Assigned by create() and returned by getPositiveButton; it keeps its value even when the
     * button is hidden.
     */
    private Button positiveButton;


    public VoteDialog(Context context) {
        // Light full-screen theme with no title bar; the transparent background drawable below
        // makes sure only the layout's own backgrounds are visible.
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;

        Drawable drawable = new ColorDrawable();
        drawable.setAlpha(0);
        getWindow().setBackgroundDrawable(drawable);
    }

    /**
     * bgView and contentView must already be set by Builder.create; calling show on a VoteDialog
     * built directly would throw NullPointerException. Both views fade from alpha 0 to 1 over
     * 300ms once the window is visible.
     */
    @Override
    public void show() {
        super.show();
        bgView.startAnimation(createFadeIn());
        contentView.startAnimation(createFadeIn());
    }

    /**
     * Starts a 300ms fade-out and removes the window 300ms later, so the removal falls at the end
     * of the fade.
     */
    @Override
    public void dismiss() {
        bgView.startAnimation(createFadeOut());
        contentView.startAnimation(createFadeOut());
        bgView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A dismissed window whose Activity is already gone is skipped; any non-Activity
                // context is dismissed without a check.
                if (context instanceof Activity) {
                    // Activity.isDestroyed exists only from API 17, so older versions check
                    // isFinishing instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) context).isDestroyed()) {
                            // Calls Dialog's own dismiss and skips the override. Calling dismiss()
                            // here would start another fade and post another removal, so the
                            // window would never close.
                            VoteDialog.super.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            VoteDialog.super.dismiss();
                        }
                    }
                } else {
                    VoteDialog.super.dismiss();
                }
            }
        }, DISMISS_DELAY);
    }

    /**
     * Each call returns a new animation object, so the background and the content each run their
     * own instance.
     */
    private Animation createFadeIn() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(DEFAULT_DURATION);
        return animation;
    }

    private Animation createFadeOut() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(DEFAULT_DURATION);
        // fillAfter keeps the views at alpha 0 after the fade ends. Without it they would jump
        // back to opaque for a moment before the delayed removal.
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
        private View packUpView;
        private View.OnClickListener packUpListener;

        /**
         * Defaults: cancelable, dismissed by a positive click, not canceled by an outside touch,
         * and message centered.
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
         * The label is resolved at once with the builder's context, so a later change of locale
         * does not affect it.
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

        public Builder setPackUpListener(View.OnClickListener packUpListener) {
            this.packUpListener = packUpListener;
            return this;
        }

        public VoteDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Order matters: the view fields are captured and the view is attached before the
            // title, button and message are applied, and the same view is passed to setContentView
            // again at the end.
            final VoteDialog dialog = new VoteDialog(context);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);

            View view = inflater.inflate(R.layout.vote_dialog, null);
            dialog.bgView = view.findViewById(R.id.ll_dialog_bg);
            dialog.contentView = view.findViewById(R.id.ll_dialog_content);
            // titleView and packUpView are builder fields, filled again on each create call.
            titleView = view.findViewById(R.id.ll_dialog_title);
            packUpView = view.findViewById(R.id.pack_up_vote);
            dialog.positiveButton = (Button) view.findViewById(R.id.positiveButton);
            // With no pack-up listener set, the pack-up view gets no click handler.
            if (packUpListener != null)
                packUpView.setOnClickListener(packUpListener);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // TextUtils.isEmpty treats null and "" the same, so either value hides the title row.
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                TextView titleTextView = (TextView) view.findViewById(R.id.title);
                titleTextView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // Only null hides the button; an empty label such as "" still shows a blank button
            // that responds to clicks.
            if (positiveText != null) {
                Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
                positiveButton.setText(positiveText);
                dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The caller's listener runs before the dialog closes and receives this
                        // dialog and BUTTON_POSITIVE.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                        }
                        if (dismissOnClick) {
                            // Goes through the animated dismiss, so the fade runs before the
                            // window closes.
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

            // A message takes priority over a custom view when both are set, and gravity applies
            // only to the message text. A custom view replaces every child of the content
            // container. With neither set, the layout's default content stays.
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
     * Returns null on a dialog that did not come from Builder.create, and returns the button even
     * when it is hidden because no label was set.
     */
    public Button getPositiveButton() {
        return positiveButton;
    }


}
