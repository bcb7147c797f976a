package com.allalix.haofenshu.homepage;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allalix.haofenshu.StartPath;
import com.allalix.user.start.activity.LoginActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The main screen after signing in (its own class: one App per test JVM). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class MainTabsTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void signedInOpensMainWithItsTabs() throws Exception {
        stub.server.StubServer.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartPath.signIn(login, "13800000001", "hfs123456");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        MainActivity main = StartPath.open(next[0]);
        List<String> texts = StartPath.visibleTexts(main);
        // the school of the seed's student allows tutoring, so its tab shows
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("首页", "直播课", "辅导", "我的")));
    }
}
