package com.allalix.user.pwd.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.user.R;
import com.allalix.user.bind.activity.ActiveBindPhoneActivity;
import com.allalix.user.start.activity.LoginActivity;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stub.server.StubServer;

/** An account the school imported signs in, is activated with a phone and its SMS code,
 * then replaces its initial password and goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ActiveChangePwdActivityTest {
    private static final String PHONE = "13900000005";

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    private static Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        // screens only: a permission request has no component
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void importedAccountIsActivatedAndChangesItsPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartPath.signIn(login, "u1090", "800615");
        Intent activation = next();
        Activity active = StartPath.open(activation);
        assertEquals(ActiveBindPhoneActivity.class, active.getClass());
        ((EditText) active.findViewById(R.id.et_phone)).setText(PHONE);
        StartPath.tap(active.findViewById(R.id.btn_get_verifycode));
        StartPath.idleUntil(() -> StubServer.lastSmsCode(PHONE) != null);
        ((EditText) active.findViewById(R.id.et_verifucode)).setText(StubServer.lastSmsCode(PHONE));
        StartPath.tap(active.findViewById(R.id.btn_next));
        StartPath.idleUntil(active::isFinishing);
        shadowOf(login).receiveResult(activation, shadowOf(active).getResultCode(), null);

        Activity change = StartPath.open(next());
        assertEquals(ActiveChangePwdActivity.class, change.getClass());
        ((EditText) change.findViewById(R.id.et_pwd)).setText("abc12345");
        ((EditText) change.findViewById(R.id.et_pwd_again)).setText("abc12345");
        StartPath.tap(change.findViewById(R.id.btn_confirm));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // the activated account now signs in by its phone and new password (and has no student bound yet)
        assertEquals(11, ServiceCreator.create(UsersService.class).login(new LoginReq(PHONE, "abc12345", 1)).blockingFirst().getCode());
    }
}
