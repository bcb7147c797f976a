package com.allalix.user.pwd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.StartPath;
import com.allalix.user.R;
import com.allalix.user.start.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stub.server.StubServer;

/** Changing the password from the mine tab's settings, account and safety: the bound phone's SMS code opens the reset, which signs the user out. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ChangePwdSafeActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void accountSafetyChangesThePassword() throws Exception {
        Activity change = StartPath.tapOpen(StartPath.openAccountSafety(), R.id.modifyPWD);
        assertEquals(ChangePwdSafeActivity.class, change.getClass());
        StartPath.idleUntil(() -> StartPath.visibleTexts(change).containsAll(java.util.Arrays.asList("账号安全", "138****0001")));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        StartPath.tap(change.findViewById(R.id.btn_get_verifycode)); // the SMS code is asked for once reading SMS is allowed
        StartPath.idleUntil(() -> StubServer.lastSmsCode("13800000001") != null);
        ((EditText) change.findViewById(R.id.et_verifucode)).setText(StubServer.lastSmsCode("13800000001"));
        StartPath.tap(change.findViewById(R.id.btn_next));
        Intent[] next = new Intent[1];
        // screens only: the SMS permission request has no component
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null && next[0].getComponent() != null);
        ChangePwdResetActivity reset = StartPath.open(next[0]);
        assertTrue(StartPath.visibleTexts(reset).containsAll(java.util.Arrays.asList("重置密码", "[请输入新密码]", "[请再次输入新密码]", "确定")));
        ((EditText) reset.findViewById(R.id.et_pwd)).setText("new654321");
        ((EditText) reset.findViewById(R.id.et_pwd_again)).setText("new654321");
        StartPath.tap(reset.findViewById(R.id.btn_confirm));
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        // the app's sign-out: the sign-in screen on a cleared task
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertFalse(App.isUserLogin());
    }
}
