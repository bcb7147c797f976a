/*
 * With nobody signed in, building the auth screen queues the login screen at once. The test opens
 * that login screen from the queued intent, signs in, and waits for it to finish. It then hands
 * the login's result code back to the auth screen by hand, after which the auth screen shows the
 * student's name.
 */
package com.allalix.user.fdLogin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.allalix.haofenshu.StartPath;
import com.allalix.user.R;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** A signed-out student the tutoring app sends here signs in first, then sees whom the token is for. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class AuthLoginActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void signedOutStudentSignsInFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, new Intent(app, AuthActivity.class)).setup().get();
        // The intent is kept as asked because receiveResult must be given the same intent that
        // started the login screen.
        Intent asked = StartPath.nextScreen();
        AuthLoginActivity login = StartPath.open(asked);
        assertTrue(StartPath.visibleTexts(login).containsAll(Arrays.asList("[请输入学生账号/手机号]", "[请输入密码]", "登录")));
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("hfs123456");
        StartPath.tap(login.findViewById(R.id.btn_login));
        StartPath.idleUntil(login::isFinishing);
        // Robolectric does not pass results between activities by itself, so this plays the
        // framework's part. The data is null, so the auth screen must go on from the result code
        // and the stored sign-in alone.
        shadowOf(auth).receiveResult(asked, shadowOf(login).getResultCode(), null);
        StartPath.idleUntil(() -> StartPath.visibleTexts(auth).contains("林小雨"));
    }
}
