/*
 * Holds the settings shared by every dialog type and creates the concrete dialog lazily through
 * the subclass's buildDialog. The first of show, dismiss or adjustSize to run builds the dialog
 * once and caches it in the dialog field. Later calls reuse that instance, so settings changed
 * afterwards are not seen by the built dialog.
 */
package com.allalix.ui2;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

public abstract class DialogJava {
    private DialogInterface.OnDismissListener dismissListener;
    private boolean useAlternate;
    /**
     * Built at most once per wrapper and shared by show, dismiss and adjustSize.
     */
    protected NewDialog dialog;
    protected Activity activity;
    protected String content;
    protected String title;
    protected boolean cancelable;
    DialogJava(@NonNull Activity activity) {
        this.activity = activity;
    }

    public DialogJava setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogJava setContent(String content) {
        this.content = content;
        return this;
    }

    public DialogJava setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogJava setAlternate(boolean alternate) {
        this.useAlternate = alternate;
        return this;
    }

    /**
     * Only read when the dialog is first built, so it must be set before the first show, dismiss
     * or adjustSize.
     */
    public DialogJava setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void show() {
        if (dialog == null) {
            dialog = getOrCreateDialog();
        }

        // The alternate flag chooses the full-screen display call on every show.
        if (useAlternate) {
            dialog.showFullScreen();
        } else {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog == null) {
            dialog = getOrCreateDialog();
        }

        dialog.dismiss();
    }

    public void adjustSize(int width, int height) {
        if (dialog == null) {
            dialog = getOrCreateDialog();
        }

        if (useAlternate) {
            dialog.setSize(width, height);
        } else {
            dialog.setSize(width, height);
        }
    }

    /**
     * Returns the cached dialog, building it only when none exists yet; the dismiss listener is
     * attached to each new instance.
     */
    public NewDialog getOrCreateDialog() {
        if (this.dialog == null) {
            this.dialog = buildDialog();
            this.dialog.setOnDismissListener(dismissListener);
        }
        return this.dialog;
    }

    protected abstract NewDialog buildDialog();
}
