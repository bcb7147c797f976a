/*
 * Opens settings from the mine tab and works the eye-protect switch. Without overlay permission,
 * the first tap shows a toast and leaves the mode off. Once the permission is granted, a tap turns
 * the mode on and adds one tinted window, and the next tap turns it off and removes that window.
 * The window manager's views are compared before and after to find the overlay. Last, about shows
 * the version name.
 */
package com.allalix.user.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.HfsCommonPref;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** Settings from the mine tab: the eye-protect switch needs the overlay permission,
 * then turns protection on, which tints the screen, and off; about shows the version. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class SettingActivityTest {

    /**
     * Starts the server once for the class, before the test signs in.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void eyeProtectSwitchAndAbout() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(R.id.iv_setting) != null);
        // Clears the intents the main screen started, so the next one is settings.
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        StartPath.tap(main.findViewById(R.id.iv_setting));
        SettingActivity settings = StartPath.open(StartPath.nextScreen());

        // Only the toast is checked here: the permission screen this tap starts is drained further
        // down.
        StartPath.tap(settings.findViewById(R.id.rl_eyes_protect_mode)); // no overlay permission yet: asked for
        assertEquals("请允许应用显示在其他应用的上层，以开启护眼模式", ShadowToast.getTextOfLatestToast());
        assertFalse(HfsCommonPref.isEyeProtectMode());
        ShadowSettings.setCanDrawOverlays(true);
        // The shadow of the application's window manager lists every view added as a window, and
        // it is read twice to tell the overlay apart.
        ShadowWindowManagerImpl windows = Shadow.extract(settings.getApplication().getSystemService(Context.WINDOW_SERVICE));
        // Copied, so the later list is compared with a fixed snapshot and not with the live one.
        List<View> before = new ArrayList<>(windows.getViews());
        StartPath.tap(settings.findViewById(R.id.rl_eyes_protect_mode));
        assertTrue(HfsCommonPref.isEyeProtectMode());
        List<View> overlays = new ArrayList<>(windows.getViews()); // the overlay over the screen tints it warm
        // Removing the views that were already there leaves only what turning protection on added,
        // and exactly one view is expected.
        overlays.removeAll(before);
        assertEquals(1, overlays.size());
        int tint = ((ColorDrawable) overlays.get(0).getBackground()).getColor();
        // Alpha is above zero and below 0x80, so the tint is translucent, under half opacity. Red
        // above blue makes it warm; for example 0x40FF8800 has alpha 0x40, red 0xFF and blue 0.
        assertTrue(Integer.toHexString(tint), Color.alpha(tint) > 0 && Color.alpha(tint) < 0x80 && Color.red(tint) > Color.blue(tint));
        StartPath.tap(settings.findViewById(R.id.rl_eyes_protect_mode)); // off: the tint goes
        assertFalse(HfsCommonPref.isEyeProtectMode());
        // Off puts the window list back exactly as it was before protection was turned on.
        assertEquals(before, windows.getViews());

        // Drains the overlay-permission screen the first tap started, so about is the next intent.
        while (StartPath.nextScreen() != null) { } // the permission screen
        StartPath.tap(settings.findViewById(R.id.rl_set_about_us));
        Activity about = StartPath.open(StartPath.nextScreen());
        // The texts are passed as the message, so a failure shows what the screen did show.
        assertTrue(StartPath.visibleTexts(about).toString(), StartPath.visibleTexts(about).contains("当前版本 V1.0.0")); // the manifest's versionName
    }
}
