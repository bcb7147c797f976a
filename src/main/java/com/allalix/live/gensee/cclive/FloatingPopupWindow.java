/*
 * A small draggable popup window that holds caller-supplied views in its floating layout and
 * reports taps to a listener. The constructor sizes the window to 120x90 dp and sets its default
 * origin 10 dp from the left, with the popup's bottom edge 56 dp above the bottom of the display.
 * It also installs a touch listener on the inflated root view. That listener tracks raw screen
 * coordinates across down, move and up events: move events reposition the window under the finger,
 * and the up event decides whether the gesture was a tap and stores the window's current origin in
 * offsetX/offsetY, which showAtLocation uses the next time the popup is shown.
 */
package com.allalix.live.gensee.cclive;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.allalix.live.gensee.R;
import com.allalix.ui.YxDisplayUtil;

public class FloatingPopupWindow {
    private Context context;

    /**
     * 弹窗宽度，单位px
     */
    private int popupWidth;
    /**
     * 弹窗高度，单位px
     */
    private int popupHeight;

    /**
     * Set when a move or up event reports more than one pointer; while it is set, the touch
     * listener ignores the gesture, and only a down event with a single pointer clears it.
     */
    private boolean multiTouch = false;

    /**
     * Cleared on down and set on every single-pointer move, so a release with no move events in
     * between always counts as a click, whatever the distance.
     */
    private boolean isClickable = true;

    /**
     * Previous raw position, used to track the drag; downRawX/downRawY keep the down position for
     * the click-distance check on release.
     */
    private float lastRawX;
    private float lastRawY;
    private float downRawX;
    private float downRawY;

    /**
     * Screen origin passed to showAtLocation; the constructor replaces the 200 default, and each
     * single-finger release updates it.
     */
    private int offsetX = 0;
    private int offsetY = 200;

    /**
     * 弹窗布局
     */
    private View popupView;
    /**
     * 弹窗内容布局
     */
    private View contentView;

    private RelativeLayout floatingLayout;

    private PopupWindow popupWindow;

    private OnPopClickListener popClickListener;

    public FloatingPopupWindow(Context context) {
        this.context = context;

        popupWidth = YxDisplayUtil.dp2px(context, 120.0F);
        popupHeight = YxDisplayUtil.dp2px(context, 90.0F);
        offsetX = YxDisplayUtil.dp2px(context, 10.0F);
        offsetY = context.getResources().getDisplayMetrics().heightPixels - popupHeight
                - YxDisplayUtil.dp2px(context, 56.0F);

        popupView = LayoutInflater.from(this.context).inflate(R.layout.popup_window_floating, null);

        // The window is created at a fixed size; later update calls pass -1 for width and height,
        // which keeps that size.
        popupWindow = new PopupWindow(popupView, popupWidth, popupHeight);

        // addView and removeAllViews act on this container rather than on popupView itself.
        floatingLayout = popupView.findViewById(R.id.floating_layout);

        popupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // A fresh single-finger down starts a new gesture, clearing any
                        // multi-touch flag left from the previous one.
                        if (event.getPointerCount() == 1) {
                            multiTouch = false;
                        }
                        if(! multiTouch) {
                            lastRawX = event.getRawX();
                            lastRawY = event.getRawY();

                            downRawX = event.getRawX();
                            downRawY = event.getRawY();

                            isClickable = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if(event.getPointerCount() > 1) {
                            multiTouch = true;
                        }
                        if(! multiTouch) {

                            final int moveClickX = (int) (event.getRawX() - downRawX);
                            final int moveClickY = (int) (event.getRawY() - downRawY);

                            // A release after a drag of more than 4 px on either axis skips the
                            // click; otherwise onPopClick fires.
                            if (isClickable && (Math.abs(moveClickX) > 4 || Math.abs(moveClickY) > 4)) {

                            } else {
                                if (popClickListener != null) {
                                    popClickListener.onPopClick();
                                }
                            }

                            // getX/getY are relative to popupView, so subtracting them from the
                            // raw coordinates gives the window's top-left on screen, e.g. raw 500
                            // minus local 60 gives 440.
                            offsetX = (int) (event.getRawX() - event.getX());
                            offsetY = (int) (event.getRawY() - event.getY());
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(event.getPointerCount() > 1) {
                            multiTouch = true;
                        }
                        if (! multiTouch) {
                            isClickable = true;
                            final int dx = (int) (event.getRawX() - lastRawX);
                            lastRawX = event.getRawX();
                            final int dy = (int) (event.getRawY() - lastRawY);
                            lastRawY = event.getRawY();

                            // The popup is centred on the finger, e.g. a finger at x=500 and a
                            // 300 px width gives x=350.
                            popupWindow.update((int) lastRawX - popupWidth / 2,
                                    (int) lastRawY - popupHeight / 2,
                                    -1, -1, true);
                        }
                        break;
                }
                // Returning true consumes every event, which keeps the gesture, so the later move
                // and up events are delivered here.
                return true;
            }
        });
    }

    public void setOnPopClickListener(OnPopClickListener listener) {
        this.popClickListener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Earlier children stay in the layout; getView returns only the most recent view, and
     * removeAllViews does not reset it.
     */
    public void addView(View view) {
        contentView = view;
        if(floatingLayout != null) {
            floatingLayout.addView(view);
        }
    }

    public View getView() {
        return contentView;
    }

    public void removeAllViews() {
        if(floatingLayout != null) {
            floatingLayout.removeAllViews();
        }
    }

    /**
     * Shows the popup at the stored origin, so a popup dismissed after a drag reappears where it
     * was left.
     */
    public void showAtLocation(View parent) {
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, offsetX, offsetY);
    }

    public void dismiss() {
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnPopClickListener {
        void onPopClick();
    }
}
