/*
 * Builds and shows dialogs from a held context: single-button notices, two-button confirmations,
 * dialogs hosting a caller-supplied view, and a progress dialog. Each instance method passes a
 * builder callback to createDialogA02 for single-button dialogs or createDialogA01 for two-button
 * ones, sets title, content or view and the buttons inside that callback, then shows the result
 * either full screen or normally. Button callbacks forward to the caller's
 * DialogInterface.OnClickListener, when one is given, passing the clicked dialog and a button
 * constant.
 */
package com.allalix.hfs.fudao.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.allalix.ui2.AfdDialogsKt;
import com.allalix.ui2.DialogExtKt;
import com.allalix.ui2.DialogViewA01;
import com.allalix.ui2.DialogViewA02;
import com.allalix.ui2.NewDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AlertUtils {

    /**
     * Every dialog method casts this to Activity, so an instance built with a non-activity context
     * throws ClassCastException on first use; only the static createProgressDialog works without
     * it.
     */
    private Context context;

    public static void empty() {
    }

    public AlertUtils(Context context) {
        this.context = context;
    }

    public static ProgressDialog createProgressDialog(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {

        // Static and independent of the held context; the dialog is shown before being returned,
        // so callers keep it only to dismiss it later through dismissDialog or their own call.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        DialogExtKt.showSafely(dialog);
        return dialog;
    }

    public void dismissDialog(Dialog dialog) {
        // Takes any dialog, including one from createProgressDialog, and delegates to
        // dismissSafely, the counterpart of the showSafely call used when showing.
        DialogExtKt.dismissSafely(dialog);
    }


    public void showMessage(final String title, final String content,
                            final DialogInterface.OnClickListener listener) {
        // Fixed "知道了" button; the listener, if given, receives the dialog and BUTTON_POSITIVE.
        // Shown full screen, and cancelability is not set here.
        AfdDialogsKt.createDialogA02((Activity) context, new Function1<DialogViewA02, Unit>() {
            @Override
            public Unit invoke(DialogViewA02 dialogView) {
                dialogView.setDialogTitle(title);
                dialogView.setContent(content);
                dialogView.setPositiveButton("知道了", true, new Function1<Dialog, Unit>() {
                    @Override
                    public Unit invoke(Dialog it) {
                        if (listener != null)
                            listener.onClick(it, AlertDialog.BUTTON_POSITIVE);
                        return null;
                    }
                });
                return null;
            }
        }).showFullScreen();
    }

    public void showCancelableMessage(final String title, final String content, final boolean cancelable,
                                      final DialogInterface.OnClickListener listener) {
        AfdDialogsKt.createDialogA02((Activity) context, new Function1<DialogViewA02, Unit>() {
            @Override
            public Unit invoke(DialogViewA02 dialogView) {
                // Same as showMessage except that the caller decides whether the dialog can be
                // cancelled.
                dialogView.setCancelable(cancelable);
                dialogView.setDialogTitle(title);
                dialogView.setContent(content);
                dialogView.setPositiveButton("知道了", true, new Function1<Dialog, Unit>() {
                    @Override
                    public Unit invoke(Dialog it) {
                        if (listener != null)
                            listener.onClick(it, AlertDialog.BUTTON_POSITIVE);
                        return null;
                    }
                });
                return null;
            }
        }).showFullScreen();
    }

    public void showTwoButtonMessage(final String title, final String content, int size,
                                     final boolean cancelable,
                                     final String btnNO, final String btnYES,
                                     final DialogInterface.OnClickListener cancelListener,
                                     final DialogInterface.OnClickListener okListener) {
        // btnYES is wired as the positive button reporting BUTTON_POSITIVE to okListener, and
        // btnNO as the negative one reporting BUTTON_NEGATIVE to cancelListener; either listener
        // may be null.
        AfdDialogsKt.createDialogA01((Activity) context, new Function1<DialogViewA01, Unit>() {
            @Override
            public Unit invoke(DialogViewA01 dialogView) {
                dialogView.setCancelable(cancelable);
                dialogView.setDialogTitle(title);
                dialogView.setContent(content);
                dialogView.setPositiveButton(btnYES, true, new Function1<Dialog, Unit>() {
                    @Override
                    public Unit invoke(Dialog it) {
                        if (okListener != null)
                            okListener.onClick(it, AlertDialog.BUTTON_POSITIVE);
                        return null;
                    }
                });
                dialogView.setNegativeButton(btnNO, true, new Function1<Dialog, Unit>() {
                    @Override
                    public Unit invoke(Dialog it) {
                        if (cancelListener != null)
                            cancelListener.onClick(it, AlertDialog.BUTTON_NEGATIVE);
                        return null;
                    }
                });
                return null;
            }
        }).showFullScreen();
    }


    public void showTip(final String content) {
        // Fixed title "提示" with the given content; showTitledMessage takes the content first and
        // the title second.
        showTitledMessage(content, "提示");
    }

    @SuppressWarnings("WeakerAccess")
    public void showTitledMessage(final String content, final String title) {
        // Unlike the other notices this one uses show() rather than showFullScreen(), takes no
        // listener, and its button callback does no work of its own.
        AfdDialogsKt.createDialogA02((Activity) context, new Function1<DialogViewA02, Unit>() {
            @Override
            public Unit invoke(DialogViewA02 dialogView) {
                dialogView.setDialogTitle(title);
                dialogView.setContent(content);
                dialogView.setPositiveButton("知道了", true, new Function1<Dialog, Unit>() {
                    @Override
                    public Unit invoke(Dialog it) {
                        return null;
                    }
                });
                return null;
            }
        }).show();
    }


    public void showViewDialog(final String title, final View view, final String cancelText, final DialogInterface.OnClickListener listener, final boolean cancelable) {
        // Always full screen; the single button reads cancelText.
        showViewDialogWithOptions(title, view, cancelText, listener, cancelable, true);
    }


    public void showTwoButtonViewDialogDefault(String title, View view, String btnNo, DialogInterface.OnClickListener noListener,
                                               String btnYes, DialogInterface.OnClickListener yesListener, boolean cancelable) {
        // Always full screen via showTwoButtonViewDialog.
        showTwoButtonViewDialog(title, view, btnNo, noListener, btnYes, yesListener, cancelable, true);
    }

    public void showViewDialogWithOptions(final String title, final View view, final String cancelText, final DialogInterface.OnClickListener listener,
                                          final boolean cancelable, boolean isFullScreen) {
        // The caller's view takes the place of text content, and the single button is set as the
        // negative button; isFullScreen picks showFullScreen or show.
        NewDialog newDialog = AfdDialogsKt.createDialogA02((Activity) context, new Function1<DialogViewA02, Unit>() {
            @Override
            public Unit invoke(DialogViewA02 dialogView) {
                dialogView.setCancelable(cancelable);
                dialogView.setDialogTitle(title);
                dialogView.setContentView(view);
                dialogView.setNegativeButton(cancelText, true, new Function1<Dialog, Unit>() {
                    @Override
                    public Unit invoke(Dialog it) {
                        if (listener != null)
                            listener.onClick(it, AlertDialog.BUTTON_POSITIVE);
                        return null;
                    }
                });
                return null;
            }
        });
        if (isFullScreen) {
            newDialog.showFullScreen();
        } else {
            newDialog.show();
        }
    }

    public void showTwoButtonViewDialog(final String title, final View view, final String btnNo, final DialogInterface.OnClickListener noListener,
                                        final String btnYes, final DialogInterface.OnClickListener yesListener, final boolean cancelable,
                                        boolean isFullScreen) {
        // Unlike showTwoButtonMessage, both buttons here pass false as the second argument of
        // setPositiveButton and setNegativeButton; yesListener receives BUTTON_POSITIVE,
        // noListener BUTTON_NEGATIVE, and isFullScreen chooses how the dialog is shown.
        NewDialog newDialog = AfdDialogsKt.createDialogA01((Activity) context, new Function1<DialogViewA01, Unit>() {
            @Override
            public Unit invoke(DialogViewA01 dialogView) {
                dialogView.setCancelable(cancelable);
                dialogView.setDialogTitle(title);
                dialogView.setContentView(view);

                dialogView.setPositiveButton(btnYes, false, new Function1<Dialog, Unit>() {
                    @Override
                    public Unit invoke(Dialog it) {
                        if (yesListener != null) {
                            yesListener.onClick(it, AlertDialog.BUTTON_POSITIVE);
                        }
                        return null;
                    }
                });
                dialogView.setNegativeButton(btnNo, false, new Function1<Dialog, Unit>() {
                    @Override
                    public Unit invoke(Dialog it) {
                        if (noListener != null) {
                            noListener.onClick(it, AlertDialog.BUTTON_NEGATIVE);
                        }
                        return null;
                    }
                });
                return null;
            }
        });
        if (isFullScreen) {
            newDialog.showFullScreen();
        } else {
            newDialog.show();
        }
    }

}
