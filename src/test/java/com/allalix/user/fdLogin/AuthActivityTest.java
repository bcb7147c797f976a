/*
 * Signs in, registers a package record with a set package name and version code in Robolectric's
 * package manager, and builds the auth screen directly. A tap with version 135 only shows the
 * update toast. After the record is installed again as 136, the same tap finishes the screen with
 * RESULT_OK and a non-empty token extra. A second auth screen, left through its back button,
 * finishes with RESULT_CANCELED instead.
 */
package com.allalix.user.fdLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.allalix.haofenshu.StartPath;
import com.allalix.user.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** The tutoring app asks the signed-in student's app for a sign-in and gets the stand-in server's token back. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class AuthActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void signedInStudentHandsTheTutoringAppAToken() throws Exception {
        StartPath.signInAndOpen("13800000001", "hfs123456");
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo tutoring = new PackageInfo();
        tutoring.packageName = "com.dravotec";
        tutoring.versionCode = 135;
        // Registering the record lets the auth screen's lookup of that package find it, with
        // version 135.
        shadowOf(app.getPackageManager()).installPackage(tutoring);

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, new Intent(app, AuthActivity.class)).setup().get();
        // The student's name appears once the screen has loaded the signed-in account, and only
        // then is the sign-in button tapped.
        StartPath.idleUntil(() -> StartPath.visibleTexts(auth).contains("林小雨"));
        StartPath.tap(auth.findViewById(R.id.loginTv)); // too old a tutoring app is asked to update
        assertEquals("请更新辅导版本后再来尝试～", ShadowToast.getTextOfLatestToast());
        tutoring.versionCode = 136; // the lowest version that takes a token
        // The record is installed again so the package manager reports the raised version on the
        // next tap.
        shadowOf(app.getPackageManager()).installPackage(tutoring);
        StartPath.tap(auth.findViewById(R.id.loginTv));
        StartPath.idleUntil(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // A non-empty token string extra in the result intent is what the requesting app gets
        // back.
        assertFalse(TextUtils.isEmpty(shadowOf(auth).getResultIntent().getStringExtra("token")));
        // This second screen still has the sign-in in place; only its back button decides the
        // cancelled result.
        AuthActivity declined = Robolectric.buildActivity(AuthActivity.class, new Intent(app, AuthActivity.class)).setup().get();
        StartPath.tap(declined.findViewById(R.id.backIv)); // back, without a sign-in
        assertTrue(declined.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(declined).getResultCode());
    }
}
