package com.allalix.haofenshu.homepage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.allalix.haofenshu.StartPath;
import com.allalix.user.bind.activity.BindStudentActivity;
import com.allalix.user.start.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;


@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class MainActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** Signs in on the sign-in screen and returns the main screen it opens. */
    private static MainActivity signIn(String phone, String password) throws Exception {
        stub.server.StubServer.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartPath.signIn(login, phone, password);
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        return StartPath.open(next[0]);
    }

    @Test
    public void withoutStudentOpensBinding() throws Exception {
        signIn("13800000002", "hfs654321");
        assertEquals(BindStudentActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }
}
