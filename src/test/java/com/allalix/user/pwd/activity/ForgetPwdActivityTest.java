/*
 * Runs the forgotten-password flow against the local server: before each test the server is reset,
 * the phone is typed in and an SMS code is requested, so a current code exists. submit types a
 * code, presses next and returns the screen that was started, if any. The right code must lead to
 * the reset screen, and a wrong one to none.
 */
package com.allalix.user.pwd.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.allalix.haofenshu.StartPath;
import com.allalix.user.R;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Forgotten password, opened by intent as the sign-in screen does: phone, SMS code, reset screen, new password. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ForgetPwdActivityTest {
    /**
     * The same number is typed into the form, used to look up the sent code and used for the final
     * login.
     */
    private static final String PHONE = "13800000001";
    private ForgetPwdActivity activity;

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer(); // before the app, whose requests awaitReplies then counts
    }

    @Before
    public void open() throws Exception {
        // Reset before every test, because the first test changes this account's password on the
        // server.
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Built with an explicit intent, the way the sign-in screen starts it; setup takes it
        // through create, start and resume.
        activity = Robolectric.buildActivity(ForgetPwdActivity.class, new Intent(app, ForgetPwdActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        StartPath.tap(activity.findViewById(R.id.btn_get_verifycode));
        // Without this wait, lastSmsCode could find no code yet when a test reads it.
        StartPath.awaitReplies(); // the code sent: its progress shows until the server answers
    }

    /**
     * Returns null when the code is refused and nothing is started; waiting for the reply first
     * keeps a slow answer from looking like a refusal.
     */
    private Intent submit(String code) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_verifucode)).setText(code);
        StartPath.tap(activity.findViewById(R.id.btn_next));
        StartPath.awaitReplies(); // the server's answer to the code
        return StartPath.nextScreen();
    }

    @Test
    public void smsCodeLeadsToTheResetScreenWithItsToken() throws Exception {
        Intent next = submit(StubServer.lastSmsCode(PHONE));
        assertEquals(ChangePwdResetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra(ChangePwdResetActivity.PHONE_NUMBER_KEY));
        // The token's value comes from the server, so only its presence is checked.
        assertNotNull(next.getStringExtra(ChangePwdResetActivity.PHONE_TOKEN_KEY));

        // the new password, set with the token, is confirmed and signs in from now on
        ChangePwdResetActivity reset = StartPath.open(next);
        ((EditText) reset.findViewById(R.id.et_pwd)).setText("new654321");
        ((EditText) reset.findViewById(R.id.et_pwd_again)).setText("new654321");
        StartPath.tap(reset.findViewById(R.id.btn_confirm));
        // Waits for any toast to appear before checking its text, so the assertion does not race
        // the reset request.
        StartPath.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("重置密码成功，请用新密码登录！", ShadowToast.getTextOfLatestToast());
        // A direct login call, blocking on the first reply, shows the server now accepts the new
        // password.
        assertTrue(ServiceCreator.create(UsersService.class).login(new LoginReq(PHONE, "new654321", 1)).blockingFirst().isSuccess());
    }

    @Test
    public void wrongCodeStaysOnTheScreen() throws Exception {
        String code = StubServer.lastSmsCode(PHONE);
        // Picks whichever of two codes differs from the one sent, so the wrong code can never
        // match by chance.
        assertNull(submit(code.equals("000000") ? "111111" : "000000"));
    }
}
