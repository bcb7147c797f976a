/*
 * Builds and runs a bottom share sheet. Builder collects an adapter, listeners and two flags, and
 * create inflates the share layout, fills a five-column grid from the adapter and wires the
 * background and the cancel button. show fades the background in and slides the content up from
 * below, and dismiss plays the reverse and closes the window only once that time has passed. show
 * and dismiss depend on bgView and contentView, which only create assigns, so instances should
 * come from the builder.
 */
package com.allalix.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.allalix.ui.R;

public class YxShareDialog extends Dialog {
    public final static int TYPE_DEFAULT = 0;
    public final static int TYPE_ALTERNATE = 1;
    /**
     * Both animations last this many milliseconds, and DISMISS_DELAY has the same value, so the
     * real dismissal runs as the 300 ms hide animations end.
     */
    private final static int ANIM_DURATION = 300;
    private final static int DISMISS_DELAY = 300;//dialog 消失延迟时间
    private Context context;
    /**
     * Layer behind the sheet that gets the fade; create makes it close the dialog on tap when
     * cancelOnTouchOutside is set.
     */
    private View bgView;
    private View contentView;

    public YxShareDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;
        // The zero-alpha background keeps the window itself from drawing, so only the inflated
        // layout's own views are seen.
        Drawable drawable = new ColorDrawable();
        drawable.setAlpha(0);
        getWindow().setBackgroundDrawable(drawable);
    }

    @Override
    public void show() {
        // super.show attaches the window first, so the views are on screen when their animations
        // start.
        super.show();
        bgView.startAnimation(showBackgroundAnimation());
        contentView.startAnimation(showContentAnimation());
    }

    @Override
    public void dismiss() {
        // Both hide animations keep their end state (fill-after), so the sheet stays off screen
        // and the background stays transparent during the wait before the window closes.
        bgView.startAnimation(hideBackgroundAnimation());
        contentView.startAnimation(hideContentAnimation());
        // The real dismissal waits DISMISS_DELAY ms; calling super.dismiss at once would cut the
        // hide animations off.
        bgView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the context is an Activity that is already gone, the window is left alone.
                // isDestroyed exists only from API 17, so older versions check isFinishing
                // instead. A context that is not an Activity always closes.
                if (context instanceof Activity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) context).isDestroyed()) {
                            YxShareDialog.super.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            YxShareDialog.super.dismiss();
                        }
                    }
                } else {
                    YxShareDialog.super.dismiss();
                }
            }
        }, DISMISS_DELAY);
    }

    private Animation showContentAnimation() {
        Animation animation;
        // Only Y moves, from one own height below to the resting place: a 300 px tall sheet starts
        // 300 px lower and rises over 300 ms.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    private Animation showBackgroundAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(ANIM_DURATION);
        return alphaAnimation;
    }

    private Animation hideContentAnimation() {
        Animation animation;
        // The reverse of the show slide: from the resting place down by the sheet's full height.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(ANIM_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    private Animation hideBackgroundAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ANIM_DURATION);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /**
     * Collects settings for create; every setter except setDismissOnClick returns the builder for
     * chaining, and an adapter is required.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener onClickListener;
        private DialogInterface.OnCancelListener onCancelListener;
        private DialogInterface.OnDismissListener onDismissListener;
        private RecyclerView.Adapter adapter;
        private boolean cancelOnTouchOutside = true;
        /**
         * Set to true in the constructor, so the cancel button closes the sheet unless this is
         * turned off.
         */
        private boolean dismissOnClick;

        public Builder(Context context) {
            this.context = context;
            dismissOnClick = true;
        }

        /**
         * 设置Adapter
         */
        public YxShareDialog.Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * 设置点击外部是否关闭
         */
        public YxShareDialog.Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        /**
         * Only changes the outside-tap behaviour; the dialog's own cancelable flag, and so the
         * back key, is not touched here.
         */
        public YxShareDialog.Builder setCancelable(boolean cancelable) {
            return setCancelOnTouchOutside(cancelable);
        }

        /**
         * 设置按钮监听
         */
        public YxShareDialog.Builder setOnClickListener(DialogInterface.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * 设置取消监听
         */
        public YxShareDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * 设置消失监听
         */
        public YxShareDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * 点击取消按钮后dialog 是否消失
         */
        public void setDismissOnClick(boolean dismissOnClick) {
            // Returns void, unlike the other setters, so it has to be called outside a setter
            // chain.
            this.dismissOnClick = dismissOnClick;
        }

        public YxShareDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final YxShareDialog dialog = new YxShareDialog(context);
            // The platform's outside-touch cancel is turned off; taps on the background are caught
            // by bgView below instead, which runs the animated dismiss.
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.alert_dialog_share, null);
            RecyclerView rv = (RecyclerView) layout.findViewById(R.id.share_rv);
            // Five columns: seven share targets lay out as a row of five and a row of two.
            rv.setLayoutManager(new GridLayoutManager(context, 5));
            // A missing adapter throws IllegalArgumentException here, before any listener is
            // wired.
            if (adapter != null) {
                rv.setAdapter(adapter);
            } else {
                throw new IllegalArgumentException("must setAdapter");
            }
            dialog.bgView = layout.findViewById(R.id.ll_dialog_share_bg);
            dialog.contentView = layout.findViewById(R.id.ll_dialog_share_content);
            TextView cancelTv = (TextView) layout.findViewById(R.id.cancel_tv);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (cancelOnTouchOutside) {
                dialog.bgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets this dialog and -1 as the button index; after that the
                    // sheet closes if dismissOnClick is set.
                    if (onClickListener != null) {
                        onClickListener.onClick(dialog, -1);
                    }
                    if (dismissOnClick) {
                        dialog.dismiss();
                    }
                }
            });
            if (onCancelListener != null) {
                dialog.setOnCancelListener(onCancelListener);
            }
            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
