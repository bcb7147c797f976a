/*
 * Starts StudentSplashActivity as the launcher entry would, after a StubServer reset, and expects
 * the first screen it starts to be LoginActivity.
 */
package com.allalix.haofenshu.start.launcher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.allalix.haofenshu.StartPath;
import com.allalix.user.start.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class StudentSplashActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void signedOutLaunchOpensSignIn() throws Exception {
        // The reset runs before the launch, so server state left by earlier tests in the same run
        // cannot change where the splash screen leads.
        stub.server.StubServer.reset();
        Robolectric.buildActivity(StudentSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // nextScreen hands back started intents in order, so this is the first one the splash
        // started.
        assertEquals(LoginActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }
}
