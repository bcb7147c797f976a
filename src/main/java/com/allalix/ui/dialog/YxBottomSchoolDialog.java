/*
 * Shows a sheet at the bottom with an optional title, a message or custom view and up to two
 * buttons, built from its own layout. On show the background fades in and the content slides up
 * from one own-height below; dismiss reverses both. Builder collects settings, and its create
 * method inflates the layout, stores the background, content and button views on the dialog and
 * wires the handlers that show and dismiss depend on. The window closes 300 ms after dismiss
 * unless the owning Activity is destroyed or finishing by then.
 */
package com.allalix.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.ui.R;

/**
 * 底部双/单按钮弹窗组件
 */
public class YxBottomSchoolDialog extends Dialog {

    /**
     * Indexes for getButton, not the DialogInterface BUTTON_POSITIVE (-1) and BUTTON_NEGATIVE (-2)
     * values that the listeners receive.
     */
    public static final int POSITIVE_INDEX = 0;
    public static final int NEGATIVE_INDEX = 1;
    private static final int ENTER_DURATION = 300;
    private static final int EXIT_DURATION = 300;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * Assigned only in Builder.create. If the dialog is built directly they stay null, and show or
     * dismiss throws NullPointerException.
     */
    private View bottomBackground;
    private View bottomContent;
    private Context context;

    /**
     * The alpha-0 ColorDrawable stops the theme's window background from being painted, leaving
     * only the layout's views visible.
     */
    public YxBottomSchoolDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;
        ColorDrawable cd = new ColorDrawable();
        cd.setAlpha(0);
        getWindow().setBackgroundDrawable(cd);
    }

    @Override
    public void show() {
        super.show();
        bottomBackground.startAnimation(createFadeInAnimation());
        bottomContent.startAnimation(createSlideInAnimation());
    }

    /**
     * Starts both exit animations, then posts the real Dialog.dismiss after EXIT_DURATION, so an
     * OnDismissListener fires about 300 ms after this call.
     */
    @Override
    public void dismiss() {
        bottomBackground.startAnimation(createFadeOutAnimation());
        bottomContent.startAnimation(createSlideOutAnimation());
        // 等出屏动画结束后再真正关闭
        bottomBackground.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The close is skipped if an Activity owner is destroyed (API 17 and up) or
                // finishing (older releases), and then no OnDismissListener runs; other Context
                // types close unconditionally.
                if (context instanceof Activity)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) context).isDestroyed())
                            YxBottomSchoolDialog.super.dismiss();
                    } else {
                        if (!((Activity) context).isFinishing())
                            YxBottomSchoolDialog.super.dismiss();
                    }

                else
                    YxBottomSchoolDialog.super.dismiss();
            }
        }, EXIT_DURATION);
    }


    /**
     * Only POSITIVE_INDEX (0) returns the positive button; every other value returns the negative
     * one.
     */
    public Button getButton(int whichButton) {
        if (whichButton == POSITIVE_INDEX) {
            return positiveButton;
        } else {
            return negativeButton;
        }
    }

    /**
     * Y moves from 1.0 to 0.0 of the view's own height, so a 400 px tall content starts 400 px
     * below its place and rises into it.
     */
    private Animation createSlideInAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(ENTER_DURATION);
        return animation;
    }

    private Animation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(ENTER_DURATION);
        return animation;
    }

    /**
     * fillAfter keeps the content at the lowered offset until the delayed close removes the
     * window.
     */
    private Animation createSlideOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(EXIT_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    private Animation createFadeOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(EXIT_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Title, message, custom view and canceledOnTouchOutside are read once in create. The
     * listeners and dismissOnPositiveClick are read from this Builder at each click, so later
     * changes still reach that dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View customView;
        private View titleView;
        private boolean dismissOnPositiveClick;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnCancelListener cancelListener;
        private int gravity;
        /**
         * Defaults to true, so a background tap dismisses unless it is turned off.
         */
        private boolean canceledOnTouchOutside = true;
        private OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
            this.dismissOnPositiveClick = true;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int resId) {
            // Styled text in the string resource is read as plain text.
            this.message = this.context.getString(resId);
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            this.title = this.context.getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, final OnClickListener click) {
            this.positiveText = this.context.getString(text);
            this.positiveListener = click;
            return this;
        }

        public Builder setPositiveButton(String text, final OnClickListener click) {
            this.positiveText = text;
            this.positiveListener = click;
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, final OnClickListener click) {
            this.negativeText = this.context.getString(text);
            this.negativeListener = click;
            return this;
        }

        public Builder setNegativeButton(String text, final OnClickListener click) {
            this.negativeText = text;
            this.negativeListener = click;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setDismissOnPositiveClick(boolean dismizz) {
            this.dismissOnPositiveClick = dismizz;
            return this;
        }

        /**
         * Each call builds a new dialog from a fresh layout. A custom view can belong to only one
         * parent, so reusing it for a second create throws IllegalStateException when it is added.
         */
        public YxBottomSchoolDialog create() {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final YxBottomSchoolDialog dialog = new YxBottomSchoolDialog(this.context);

            // Cancelable is never set here, so the Dialog default applies and the back key can
            // cancel. Background taps go through the listener below, which calls dismiss, so an
            // OnCancelListener does not run for them.
            dialog.setCanceledOnTouchOutside(false);

            final View layout = inflater.inflate(R.layout.alert_dialog_school_bottom, null);
            dialog.bottomBackground = layout.findViewById(R.id.ll_dialog_bottom_bg);
            dialog.bottomContent = layout.findViewById(R.id.ll_dialog_bottom_content);
            titleView = layout.findViewById(R.id.ll_dialog_title);
            dialog.positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            dialog.negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (canceledOnTouchOutside) {
                dialog.bottomBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            // A null or empty title hides the whole title container.
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.title)).setText(this.title);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (this.positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(this.positiveText);
                dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, BUTTON_POSITIVE);
                        }
                        if (dismissOnPositiveClick)
                            dialog.dismiss();
                    }
                });
            } else {
                dialog.positiveButton.setVisibility(View.GONE);
            }
            if (this.cancelListener != null) {
                dialog.setOnCancelListener(this.cancelListener);
            }
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            if (this.negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(this.negativeText);
                // The negative button dismisses after every click; only the positive button has a
                // flag to stay open.
                dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, BUTTON_NEGATIVE);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                // With neither text set both buttons are hidden, while their container keeps its
                // inflated visibility.
                dialog.negativeButton.setVisibility(View.GONE);
            }

            // The message takes priority over the custom view; with neither set, the content
            // container stays as inflated.
            if (this.message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(this.message);
            } else if (this.customView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        this.customView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);

            return dialog;
        }
    }
}
