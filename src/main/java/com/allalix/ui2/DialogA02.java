/*
 * Narrows the two-button dialog to a single button: whichever side was set last decides which one
 * buildDialog adds. The overridden setters flip the local swap flag and then delegate, so the
 * text, dismiss flag and listener still land in the parent's fields. Building goes through a
 * separate builder and reads only this class's flag.
 */
package com.allalix.ui2;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

public class DialogA02 extends DialogA01 {
    // true when the first (negative) button was set last; only one button is shown
    private boolean swapButtons;

    public DialogA02(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public DialogA01 setFirstButton(String s, DialogInterface.OnClickListener onClickListener) {
        // Example: setSecondButton then setFirstButton leaves the flag true, so only the negative
        // button with the first text is shown; reversing the calls shows only the positive one.
        swapButtons = true;
        return super.setFirstButton(s, onClickListener);
    }

    @Override
    public DialogA01 setFirstButtonWithDismiss(String s, boolean dismisses, DialogInterface.OnClickListener onClickListener) {
        swapButtons = true;
        return super.setFirstButtonWithDismiss(s, dismisses, onClickListener);
    }

    @Override
    public DialogA01 setSecondButton(String s, DialogInterface.OnClickListener onClickListener) {
        swapButtons = false;
        return super.setSecondButton(s, onClickListener);
    }

    @Override
    public DialogA01 setSecondButtonWithDismiss(String s, boolean dismisses, DialogInterface.OnClickListener onClickListener) {
        swapButtons = false;
        return super.setSecondButtonWithDismiss(s, dismisses, onClickListener);
    }

    @Override
    public DialogA01 setSwappedButton(String s, boolean dismisses, DialogInterface.OnClickListener onClickListener) {
        // The parent's own swap flag, which this call also sets, is not read here because
        // buildDialog is overridden.
        swapButtons = true;
        return super.setSwappedButton(s, dismisses, onClickListener);
    }

    @Override
    protected NewDialog buildDialog() {
        return AfdDialogsKt.buildDialogA02(activity, (view) -> {
            view.setCancelable(cancelable);
            view.setDialogTitle(title);
            view.setContent(content);
            view.setContentView(contentView);
            // The other button's fields may still be set but are never passed to the view.
            if (swapButtons) {
                view.setNegativeButton(firstButtonText, firstButtonDismisses, (dialog) ->{
                    if (firstButtonListener != null) {
                        firstButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    return null;
                });
            } else {
                view.setPositiveButton(secondButtonText, secondButtonDismisses, (dialog) -> {
                    if (secondButtonListener != null) {
                        secondButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    return null;
                });
            }

            return null;
        });
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }
}
