package com.allalix.user.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.user.bind.activity.BindStudentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stub.server.StubServer;

/** Issue 5 job 3: registering from the sign-in screen with a new phone and its SMS code leads on to binding a student. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class UserRegisterActivityTest {
    private static final String PHONE = "13800000099";

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void newPhoneWithItsCodeRegistersAndOpensBinding() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserRegisterActivity register = StartPath.tapOpen(login, "注册账号");
        ((EditText) register.findViewById(R.id.et_phone_number)).setText(PHONE);
        shadowOf(register.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        StartPath.tap(register.findViewById(R.id.btn_get_verifycode));
        StartPath.idleUntil(() -> StubServer.lastSmsCode(PHONE) != null);

        ((EditText) register.findViewById(R.id.et_verifucode)).setText(StubServer.lastSmsCode(PHONE));
        ((EditText) register.findViewById(R.id.et_pwd)).setText("new123456");
        StartPath.tap(register.findViewById(R.id.btn_next));
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        assertEquals(BindStudentActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
