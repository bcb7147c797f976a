package com.allalix.haofenshu;

import static com.allalix.haofenshu.StartPath.idleUntil;
import static com.allalix.haofenshu.StartPath.nextScreen;
import static com.allalix.haofenshu.StartPath.open;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README start command (mvn -B test -Dtest=StartRun): the stand-in server, then the app from
 * its launcher, signed in as the seed's student; prints each screen's texts, saves target/screens/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class StartRun {

    /** Before the app starts: it builds its HTTPS client at start, with the trust store set then. */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show("1-splash", splash);
        Activity login = open(nextScreen());
        show("2-login", login);
        StartPath.signIn(login, "13800000001", "hfs123456");
        Intent[] main = new Intent[1];
        idleUntil(() -> (main[0] = nextScreen()) != null);
        Activity home = open(main[0]);
        // home tab's task badge: the tabs are built once the student's profile is in
        idleUntil(() -> home.findViewById(R.id.renwu_view) != null && home.findViewById(R.id.renwu_view).findViewById(R.id.tv_notice_count).isShown());
        show("3-main", home);
    }

    private static void show(String name, Activity a) throws Exception {
        System.out.println("== " + name + " (" + a.getClass().getSimpleName() + "): " + StartPath.visibleTexts(a)
                + "\n   screenshot " + StartPath.screenshot(a, name).getAbsolutePath());
    }
}
