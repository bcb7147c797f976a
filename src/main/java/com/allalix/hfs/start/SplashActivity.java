package com.allalix.hfs.start;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;

/**
 * The launcher's base: it leaves at once, for the main page when a user is signed in, else for
 * sign-in. Each app says what its main page is.
 */
public abstract class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        start();
    }

    /** Leaves the splash; also called when a page opened from the splash takes over. */
    public void start() {
        if (HfsApp.isUserLogin()) {
            toMainPage();
        } else {
            ARouter.getInstance().build("/user/login").navigation(this);
        }
        finish();
    }

    protected abstract void toMainPage();
}
