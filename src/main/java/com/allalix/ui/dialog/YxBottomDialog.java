/*
 * Shows a sheet at the bottom with an optional title, a message or custom view and up to two
 * buttons. On show the background fades in while the content slides up from one own-height below
 * its place, and dismiss runs both in reverse. Builder gathers texts, listeners and flags. Its
 * create method inflates the layout, stores the background, content and button views on the dialog
 * and wires the click handlers. show and dismiss animate those stored views, so the dialog has to
 * come from create. The window itself closes 300 ms after dismiss unless the owning Activity is
 * gone by then.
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
public class YxBottomDialog extends Dialog {

    /**
     * Indexes for getButton. They are not the DialogInterface BUTTON_POSITIVE (-1) and
     * BUTTON_NEGATIVE (-2) values passed to the button listeners.
     */
    public static final int POSITIVE_INDEX = 0;
    public static final int NEGATIVE_INDEX = 1;
    private static final int ENTER_DURATION = 300;
    private static final int EXIT_DURATION = 300;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * Set only by Builder.create. On a dialog built directly with the constructor they stay null,
     * and show or dismiss throws NullPointerException.
     */
    private View bottomBackground;
    private View bottomContent;
    private Context context;

    /**
     * An alpha-0 ColorDrawable replaces the theme's window background, so only the layout's own
     * views are drawn.
     */
    public YxBottomDialog(Context context) {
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
     * Starts the exit animations and posts the real Dialog.dismiss on bottomBackground after
     * EXIT_DURATION. An OnDismissListener therefore runs about 300 ms later, and a second call
     * posts a second close.
     */
    @Override
    public void dismiss() {
        bottomBackground.startAnimation(createFadeOutAnimation());
        bottomContent.startAnimation(createSlideOutAnimation());
        // 等出屏动画结束后再真正关闭
        bottomBackground.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An Activity owner that is destroyed (API 17 and up) or finishing (older
                // releases) skips the close, so no OnDismissListener runs. Other Context types
                // always close.
                if (context instanceof Activity)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) context).isDestroyed())
                            YxBottomDialog.super.dismiss();
                    } else {
                        if (!((Activity) context).isFinishing())
                            YxBottomDialog.super.dismiss();
                    }
                else
                    YxBottomDialog.super.dismiss();
            }
        }, EXIT_DURATION);
    }


    /**
     * Any value other than POSITIVE_INDEX (0) returns the negative button; both are null until
     * create has run.
     */
    public Button getButton(int whichButton) {
        if (whichButton == POSITIVE_INDEX) {
            return positiveButton;
        } else {
            return negativeButton;
        }
    }

    /**
     * Y moves from 1.0 to 0.0 of the view's own height: a 400 px tall content starts 400 px lower
     * and rises into place over ENTER_DURATION, while X stays fixed.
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
     * Reverse of the slide-in. fillAfter keeps the content at the lowered offset until the delayed
     * close removes the window.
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
     * Title, message, custom view and flags are read once in create. The button listeners and
     * dismissOnPositiveClick are read from this Builder at each click, so changing them later
     * still changes that dialog.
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
        /**
         * Both start true, so by default a background tap dismisses and the dialog is cancelable.
         */
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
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
            // Styled resource text is converted to a plain String.
            this.message = this.context.getText(resId).toString();
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            this.title = this.context.getText(resId).toString();
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setView(View view) {
            return setCustomView(view);
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, final OnClickListener click) {
            this.positiveText = this.context.getText(text).toString();
            this.positiveListener = click;
            return this;
        }

        public Builder setPositiveButton(String text, final OnClickListener click) {
            this.positiveText = text;
            this.positiveListener = click;
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, final OnClickListener click) {
            this.negativeText = this.context.getText(text).toString();
            this.negativeListener = click;
            return this;
        }

        public Builder setNegativeButton(String text, final OnClickListener click) {
            this.negativeText = text;
            this.negativeListener = click;
            return this;
        }

        /**
         * Only decides whether create adds the background tap listener; create always turns the
         * framework outside-touch cancel off.
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Sets both flags to the same value, so the later call wins. setCancelable(false) followed
         * by setCanceledOnTouchOutside(true) leaves tap-to-dismiss on; the reverse order leaves it
         * off.
         */
        public Builder setCancelable(boolean cancel) {
            this.cancelable = cancel;
            return setCanceledOnTouchOutside(cancel);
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

        public YxBottomDialog create() {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final YxBottomDialog dialog = new YxBottomDialog(this.context);

            // Background taps are handled by the listener added below, which calls dismiss rather
            // than cancel, so an OnCancelListener does not run for them.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);

            final View layout = inflater.inflate(R.layout.alert_dialog_bottom, null);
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
            // The negative button always dismisses after its listener; there is no flag to keep
            // the dialog open.
            if (this.negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(this.negativeText);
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
                dialog.negativeButton.setVisibility(View.GONE);
            }
            // With no button text at all, the whole button row is hidden, not just the two
            // buttons.
            if (positiveText == null && negativeText == null) {
                layout.findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
            }
            // The message takes priority: when both are set, the custom view is never added;
            // otherwise the custom view replaces the content container's children.
            if (this.message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(this.message);
            } else if (this.customView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        this.customView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // No width is set here; the content keeps the size the layout gives it.
            dialog.setContentView(layout);

            return dialog;
        }
    }
}
