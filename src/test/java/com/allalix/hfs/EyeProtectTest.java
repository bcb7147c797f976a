/*
 * Runs ActivityLifecycleCallbacksImpl by hand with two activities while the overlay permission and
 * eye-protect mode are both on. It counts the views held by the shadow window manager to show that
 * one overlay is added however many activities are resumed, and that it is removed only when the
 * last one stops.
 */
package com.allalix.hfs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.allalix.hfs.room.RoomDataModule;
import com.allalix.hfs.utils.EyeProtectHelper;
import com.allalix.yxrequest.YxServerAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;

/** With eye protection on, the overlay covers the app while an activity is shown, once, and goes when none is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app class is not in the build yet
public class EyeProtectTest {

    @Test
    public void overlayFollowsTheVisibleActivities() {
        Application app = RuntimeEnvironment.getApplication();
        // @Config replaces the app class with a plain Application, so the singletons the helper
        // relies on are set up here in the app's start order.
        YxServerAPI.getInstance().init(app); // what the app class does at start
        RoomDataModule.install(app);
        EyeProtectHelper.getInstance().init(app);
        // Makes the shadow settings report that drawing over other apps is allowed.
        ShadowSettings.setCanDrawOverlays(true);
        HfsCommonPref.setEyeProtectMode(true); // the settings switch
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // A baseline is taken because other windows may already be registered.
        int before = windows.getViews().size();

        ActivityLifecycleCallbacksImpl callbacks = new ActivityLifecycleCallbacksImpl();
        // The activities are only created, never set up, so only the callbacks below drive them.
        Activity a = Robolectric.buildActivity(Activity.class).get(), b = Robolectric.buildActivity(Activity.class).get();
        callbacks.onActivityStarted(a);
        callbacks.onActivityResumed(a);
        callbacks.onActivityStarted(b);
        callbacks.onActivityResumed(b);
        // Two resumed activities add one view, not two.
        assertEquals(before + 1, windows.getViews().size());

        callbacks.onActivityStopped(a);
        // b is still started, so the overlay stays.
        assertEquals(before + 1, windows.getViews().size());
        callbacks.onActivityStopped(b);
        assertEquals(before, windows.getViews().size());
    }
}
