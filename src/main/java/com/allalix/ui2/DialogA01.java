/*
 * Collects a dialog's content view and two button setups through chained setters, then hands them
 * to a shared builder when the base class first needs the dialog. The first button is the negative
 * one and the second the positive one. setSwappedButton moves the first button to the refuse slot
 * instead. Each button click forwards to its stored listener with the matching DialogInterface
 * button constant.
 */
package com.allalix.ui2;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

public class DialogA01 extends DialogJava {
    protected View contentView;
    protected String firstButtonText;
    protected String secondButtonText;

    protected DialogInterface.OnClickListener firstButtonListener;
    protected DialogInterface.OnClickListener secondButtonListener;

    /**
     * Both buttons dismiss by default; the plain setFirstButton and setSecondButton keep whatever
     * flag an earlier WithDismiss call left.
     */
    protected boolean firstButtonDismisses = true;
    protected boolean secondButtonDismisses = true;
    /**
     * Set only by setSwappedButton and never cleared, so once swapped the first button stays in
     * the refuse slot for every later build.
     */
    private boolean swapButtons = false;

    public DialogA01(@NonNull Activity activity) {
        super(activity);
    }

    public DialogA01 setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public DialogA01 setFirstButton(String s, DialogInterface.OnClickListener onClickListener) {
        this.firstButtonText = s;
        this.firstButtonListener = onClickListener;
        return this;
    }

    public DialogA01 setSecondButton(String s, DialogInterface.OnClickListener onClickListener) {
        this.secondButtonText = s;
        this.secondButtonListener = onClickListener;
        return this;
    }

    public DialogA01 setFirstButtonWithDismiss(String s, boolean dismisses, DialogInterface.OnClickListener onClickListener) {
        this.firstButtonDismisses = dismisses;
        this.firstButtonText = s;
        this.firstButtonListener = onClickListener;
        return this;
    }

    public DialogA01 setSecondButtonWithDismiss(String s, boolean dismisses, DialogInterface.OnClickListener onClickListener) {
        this.secondButtonDismisses = dismisses;
        this.secondButtonText = s;
        this.secondButtonListener = onClickListener;
        return this;
    }

    /**
     * Writes the same first-button fields as setFirstButtonWithDismiss, plus the swap flag.
     */
    public DialogA01 setSwappedButton(String s, boolean dismisses, DialogInterface.OnClickListener onClickListener) {
        this.swapButtons = true;
        this.firstButtonDismisses = dismisses;
        this.firstButtonText = s;
        this.firstButtonListener = onClickListener;
        return this;
    }

    @Override
    protected NewDialog buildDialog() {
        // Fields are read when the dialog is built, so setters called after the first show() have
        // no effect on the dialog already built.
        return AfdDialogsKt.buildDialogA01(activity, (view) -> {
            view.setCancelable(cancelable);
            view.setDialogTitle(title);
            view.setContent(content);
            view.setContentView(contentView);
            // The listener fields are read inside the click lambdas, so they are looked up at
            // click time; a null listener just skips the callback. Each lambda returns null
            // because the callback type expects a return value.
            view.setPositiveButton(secondButtonText, secondButtonDismisses, (dialog) -> {
                if (secondButtonListener != null) {
                    secondButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                return null;
            });
            if (this.swapButtons) {
                // Swapped or not, the first button still reports BUTTON_NEGATIVE to its listener;
                // only the slot it is placed in changes.
                view.setRefuseButton(firstButtonText, firstButtonDismisses, (dialog) ->{
                    if (firstButtonListener != null) {
                        firstButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    return null;
                });
            } else {
                view.setNegativeButton(firstButtonText, firstButtonDismisses, (dialog) ->{
                    if (firstButtonListener != null) {
                        firstButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    return null;
                });
            }
            return null;
        });
    }

    /**
     * Unlike the base dismiss, this does nothing when no dialog has been built yet.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
