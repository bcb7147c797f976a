/*
 * Splash screen registered at the "/app/splash" route that PushHandlerIml navigates to. When it
 * moves on, it opens MainActivity and carries over any JPush bundle.
 */
package com.allalix.haofenshu.start.launcher;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.Constants;
import com.allalix.hfs.start.SplashActivity;

@Route(path = "/app/splash")
public class StudentSplashActivity extends SplashActivity {
    @Override
    protected void toMainPage() {
        // The bundle may be absent; it is forwarded under the same key either way, so MainActivity
        // reads it with Constants.JPUSH_BUNDLE_KEY.
        Bundle jpushBundle = getIntent().getBundleExtra(Constants.JPUSH_BUNDLE_KEY);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Constants.JPUSH_BUNDLE_KEY, jpushBundle);
        startActivity(intent);
    }
}
