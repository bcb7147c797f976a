/*
 * Signs in on a fresh LoginActivity for each test. The right password leads to an intent for
 * MainActivity, while a wrong one shows the 密码不匹配 toast and starts no screen. Each result is
 * awaited with StartPath.idleUntil, since sign-in answers arrive later.
 */
package com.allalix.user.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class LoginActivityTest {
    /**
     * Set before each test, so each one starts on a new sign-in screen with empty fields.
     */
    private LoginActivity login;

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Before
    public void open() throws Exception {
        // startServer also runs here before each test, on top of the class-wide call above.
        StartPath.startServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void rightPasswordOpensMain() throws Exception {
        StartPath.signIn(login, "13800000001", "hfs123456");
        Intent[] next = new Intent[1];
        // The intent is captured inside the wait, because nextScreen takes it off the queue and a
        // second call would miss it.
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        StartPath.signIn(login, "13800000001", "wrong-pass");
        // Waits for any toast at all, then checks its text, so a wrong message fails the assert
        // instead of timing out.
        StartPath.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码不匹配", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so a failed sign-in stays on this screen.
        assertNull(StartPath.nextScreen());
    }
}
