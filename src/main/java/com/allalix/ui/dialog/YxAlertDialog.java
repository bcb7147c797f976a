/*
 * Shows a centered alert with an optional title, a message or custom view and up to two buttons,
 * fading its background and content in on show and out on dismiss. Builder collects texts,
 * listeners and flags. Its create method inflates the layout, stores the background, content and
 * button views on the dialog, wires the click handlers and sets the content width from the screen.
 * show and dismiss animate those stored views, so the dialog must come from create, or have them
 * assigned, before either is called. dismiss only starts the fade-out, and the window closes 300
 * ms later unless the owning Activity is gone by then.
 */
package com.allalix.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.ui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 弹窗组件
 */
public class YxAlertDialog extends Dialog {

    /**
     * Indexes for getButton. They are not the DialogInterface BUTTON_POSITIVE (-1) and
     * BUTTON_NEGATIVE (-2) values that the button listeners receive, so those values must not be
     * passed back to getButton.
     */
    public static final int POSITIVE_INDEX = 0;
    public static final int NEGATIVE_INDEX = 1;
    /**
     * Fade lengths in milliseconds. EXIT_DURATION is also the delay before the real close in
     * dismiss, which keeps the fade-out and the close in step.
     */
    private static final int ENTER_DURATION = 300;
    private static final int EXIT_DURATION = 300;
    /**
     * Assigned by Builder.create from the inflated layout. show and dismiss start animations on
     * both, so they throw NullPointerException while either is still null.
     */
    public View dialogBackground;
    public View contentView;
    private Button positiveButton;
    private Button negativeButton;
    private Context context;

    /**
     * The window background becomes a ColorDrawable with alpha 0, so the theme's own window
     * background is not painted and only the layout's views are visible.
     */
    public YxAlertDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;
        ColorDrawable cd = new ColorDrawable();
        cd.setAlpha(0);
        getWindow().setBackgroundDrawable(cd);
    }

    @Override
    public void show() {
        super.show();
        dialogBackground.startAnimation(createFadeInAnimation());
        contentView.startAnimation(createFadeInAnimation());
    }

    /**
     * Delays the real close. Both views fade out, and a Runnable posted on dialogBackground calls
     * Dialog.dismiss after EXIT_DURATION. An OnDismissListener therefore fires about 300 ms after
     * this call, and calling dismiss twice posts two closes.
     */
    @Override
    public void dismiss() {
        dialogBackground.startAnimation(createFadeOutAnimation());
        contentView.startAnimation(createFadeOutAnimation());

        // 等出屏动画结束后再真正关闭
        dialogBackground.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For an Activity owner, the close is skipped once the Activity is destroyed
                // (checked with isDestroyed from API 17) or, on older releases that lack
                // isDestroyed, once it is finishing. In that case no OnDismissListener runs. Any
                // other Context closes without a check.
                if (context instanceof Activity)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) context).isDestroyed())
                            YxAlertDialog.super.dismiss();
                    } else {
                        if (!((Activity) context).isFinishing())
                            YxAlertDialog.super.dismiss();
                    }
                else
                    YxAlertDialog.super.dismiss();
            }
        }, EXIT_DURATION);
    }

    private Animation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(ENTER_DURATION);
        return animation;
    }

    /**
     * fillAfter holds the views at alpha 0 after the fade ends, so they do not reappear in the gap
     * before the window closes.
     */
    private Animation createFadeOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(EXIT_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Only POSITIVE_INDEX (0) selects the positive button; every other int, valid or not, returns
     * the negative one. Both are null until create has run.
     */
    public Button getButton(@WhichButton int whichButton) {
        if (whichButton == POSITIVE_INDEX) {
            return positiveButton;
        } else {
            return negativeButton;
        }
    }

    public Button getActionButton(@WhichButton int whichButton) {
        return getButton(whichButton);
    }

    @IntDef({POSITIVE_INDEX, NEGATIVE_INDEX})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WhichButton {
    }

    /**
     * Title, message, custom view, gravity and the cancel flags are read once in create. The
     * button listeners and the dismiss-on-click flags are read from this Builder at each click, so
     * changing them after create still changes that dialog's buttons.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private Drawable icon;
        private Drawable alternateIcon;
        private View customView;
        private View titleView;
        private boolean cancelable;
        private boolean dismissOnPositiveClick;
        private boolean dismissOnNegativeClick;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnCancelListener cancelListener;
        private boolean canceledOnTouchOutside;
        private OnDismissListener dismissListener;
        private int gravity;

        /**
         * Defaults are cancelable, both buttons dismissing on click, no outside-touch cancel and a
         * centered message. CENTER_HORIZONTAL (0x01) plus CENTER_VERTICAL (0x10) gives 0x11, the
         * same as Gravity.CENTER; the addition works only because the two flags share no bits.
         */
        public Builder(Context context) {
            this.context = context;
            this.cancelable = true;
            this.dismissOnPositiveClick = true;
            this.dismissOnNegativeClick = true;
            this.canceledOnTouchOutside = false;
            this.gravity = Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL;
        }

        public Builder setMessage(CharSequence content) {
            this.message = content;
            return this;
        }

        public Builder setMessage(@StringRes int resId) {
            // getText returns a CharSequence; it is kept as is, so styled text is preserved.
            this.message = this.context.getText(resId);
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

        /**
         * A non-null text is what makes create show this button. The listener may be null, and the
         * click then only dismisses, if dismissOnPositiveClick holds.
         */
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

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, final OnClickListener click) {
            this.negativeText = this.context.getString(text);
            this.negativeListener = click;
            return this;
        }

        public Builder setAlternateIcon(Drawable alternateIcon) {
            this.alternateIcon = alternateIcon;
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

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setConfirmButton(@StringRes int text, final OnClickListener click) {
            return setPositiveButton(text, click);
        }

        public Builder setPositiveButtonRes(@StringRes int text, final OnClickListener click) {
            return setPositiveButton(text, click);
        }

        public Builder setMessageGravity(int gravity) {
            return setGravity(gravity);
        }

        public Builder setView(View view) {
            return setCustomView(view);
        }

        /**
         * Passed to Dialog.setCancelable. The background listener that create adds for
         * canceledOnTouchOutside calls dismiss directly, so a background tap still closes the
         * dialog when this is false.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnPositiveClick(boolean dismizz) {
            this.dismissOnPositiveClick = dismizz;
            return this;
        }

        public Builder setDismissOnNegativeClick(boolean dismizz) {
            this.dismissOnNegativeClick = dismizz;
            return this;
        }

        /**
         * Each call inflates a fresh layout and builds a new dialog. A custom view can have only
         * one parent, so a second create with the same custom view throws IllegalStateException
         * when it is added.
         */
        public YxAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final YxAlertDialog dialog = new YxAlertDialog(this.context);

            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);

            final View layout = inflater.inflate(R.layout.alert_dialog,
                    null);
            dialog.dialogBackground = layout.findViewById(R.id.ll_dialog_bg);
            dialog.contentView = layout.findViewById(R.id.ll_dialog_content);
            titleView = layout.findViewById(R.id.ll_dialog_title);
            dialog.positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            dialog.negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            // The tap calls dismiss, not cancel, so an OnCancelListener does not run for it; only
            // the OnDismissListener runs, after the exit delay.
            if (canceledOnTouchOutside) {
                dialog.dialogBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // A null or empty title hides the whole title container.
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.title)).setText(this.title);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (this.positiveText != null) {
                ((Button) layout
                        .findViewById(R.id.positiveButton))
                        .setText(this.positiveText);
                dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null)
                            positiveListener.onClick(dialog,
                                    BUTTON_POSITIVE);
                        if (dismissOnPositiveClick)
                            dialog.dismiss();
                    }
                });
            } else {
                dialog.positiveButton.setVisibility(View.GONE);
            }
            // Cancel comes only from the framework, for example the back key, never from the
            // button or background handlers here.
            if (this.cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }

            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }

            if (this.negativeText != null) {

                ((Button) layout
                        .findViewById(R.id.negativeButton))
                        .setText(this.negativeText);
                dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null)
                            negativeListener.onClick(dialog,
                                    BUTTON_NEGATIVE);
                        if (dismissOnNegativeClick)
                            dialog.dismiss();
                    }
                });

            } else {
                dialog.negativeButton.setVisibility(View.GONE);
            }
            // The message takes priority: when both are set, the custom view is never added.
            // Otherwise the custom view replaces everything in the content container, and with
            // neither set the layout stays as inflated.
            if (this.message != null) {
                ((TextView) layout.findViewById(R.id.message)).setGravity(gravity);
                ((TextView) layout.findViewById(R.id.message)).setText(this.message);
            } else if (this.customView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        this.customView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);

            // The content width comes from the display width in pixels. In landscape it is half,
            // so 1920 becomes 960; in portrait it is the full width, so 1080 stays 1080.
            DisplayMetrics outMetrics = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay()
                    .getMetrics(outMetrics);
            ViewGroup.LayoutParams layoutParams = dialog.contentView.getLayoutParams();
            if (dialog.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)//横屏
                layoutParams.width = outMetrics.widthPixels / 2;
            else//竖屏
                layoutParams.width = outMetrics.widthPixels;
            dialog.contentView.setLayoutParams(layoutParams);

            return dialog;
        }
    }
}
