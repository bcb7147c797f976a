/*
 * Declares the hooks a title bar factory offers. The concrete create methods here only log and
 * return null, so a subclass overrides just the views it provides and callers must expect null
 * from the rest.
 */
package com.allalix.ui.titlebarfactory;

import android.content.Context;
import android.util.Log;
import android.view.View;

abstract class ITitleBar {
    abstract View createView(Context context, int index);

    public View createRightView(Context context) {
        Log.d("tag","createRightView");
        return null;
    }

    public View createRightView(int resId) {
        Log.d("tag","createRightView");
        return null;
    }

    public View createRightView() {
        Log.d("tag","createRightView");
        return null;
    }

    public View createSwitchView() {
        Log.d("tag","createSwitchView");
        return null;
    }

    public abstract TitleBarFactory setClickListener(TitleBarClickListener titleBarClickListener);

    public abstract TitleBarFactory setTitle(String title);
}
