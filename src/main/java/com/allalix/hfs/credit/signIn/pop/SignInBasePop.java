/*
 * Base for the sign-in popups. The constructor builds a PopupWindow whose content comes from the
 * subclass's createContentView; it starts neither focusable nor outside-touchable. show centres it
 * full-screen over the given view's window. The window's dismiss callback is forwarded to an
 * optional OnPopDismissListener, so one popup can pass its listener on to the next.
 */
package com.allalix.hfs.credit.signIn.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class SignInBasePop {

    private static final String TAG = "SignInBasePop";

    protected Context context;

    protected PopupWindow popupWindow;

    private OnPopDismissListener dismissListener;

    public SignInBasePop(Context context) {
        this.context = context;
        // createContentView runs from the base constructor, before subclass field initialisers and
        // constructor bodies. Overrides therefore see subclass fields unset, except the ones they
        // assign themselves.
        initPopup();
    }

    private void initPopup() {
        popupWindow = new PopupWindow();
        View contentView = createContentView();
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setContentView(contentView);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
             // The listener is read at dismiss time, so one set after show is still called.
             if (dismissListener != null) {
                 dismissListener.onDismiss3();
             }
            }
        });
    }

    public void setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
    }

    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    abstract protected View createContentView();

    public void show(View view) {
        // The constructor always sets popupWindow, so this branch only runs if a subclass has
        // cleared it.
        if (popupWindow == null) {
            initPopup();
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        // Calling dismiss on a hidden popup does nothing here, though subclass overrides still run
        // their own cleanup after this call.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

   public boolean isShowing() {
        return popupWindow.isShowing();
   }

    public void setOnDismissListener(OnPopDismissListener listener) {
        this.dismissListener = listener;
    }


    public interface OnPopDismissListener {

        void onDismiss3();

    }
}
