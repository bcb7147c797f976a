/*
 * Full-screen, focusable popup that shows the login layout centred over a parent view, with window
 * animations turned off. Construction inflates the layout and configures the window once. show
 * does nothing while the popup is already showing, and dismiss does nothing when it is not shown.
 */
package com.allalix.live.gensee.cclive;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.allalix.live.gensee.R;

public class LoginPopupWindow {

    protected Context context;
    private PopupWindow popupWindow;

    private View contentView;

    public LoginPopupWindow(Context context) {
        this(context, 0, 0);
    }

    /**
     * The window is always sized MATCH_PARENT in both directions, whatever width and height are
     * passed.
     */
    public LoginPopupWindow(Context context, int popupWidth, int popupHeight) {
        this.context = context;

        contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_window_login, null);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initPopup();
    }

    private void initPopup() {
        // Focus lets the popup's content receive key and keyboard input; touches outside the
        // window do not dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // An animation style of 0 turns off the window's enter and exit animations.
        popupWindow.setAnimationStyle(0);

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
    }

    @Deprecated
    public void setBackgroundEnabled(boolean enabled) {
        // An empty ColorDrawable gives the window a transparent background; null removes the
        // background drawable.
        if(enabled) {
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            popupWindow.setBackgroundDrawable(null);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show(View parent) {
        if(isShowing()) {
            return;
        }
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
