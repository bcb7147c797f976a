/*
 * Carries the title bar callbacks. Each default only writes a debug log, so a subclass overrides
 * just the events it handles.
 */
package com.allalix.ui.titlebarfactory;

import android.util.Log;

public abstract class TitleBarClickListener {
    public void onBack(){
        Log.d("tag","back");
    }

    public void onRight(){
        Log.d("tag","right");
    }

    public void onRightStart(){
        Log.d("tag","rightStart");
    }

    public void onRightEnd(){
        Log.d("tag","rightEnd");
    }

    public void onSwitchRight(){
        Log.d("tag","switchRight");
    }

    public void onSwitchLeft(){
        Log.d("tag","switchLeft");
    }

}
