package com.allalix.hfs.credit;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.StartPath;
import com.allalix.network.YxNetworkManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import okhttp3.Cache;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment, credit and live tests under the app: the stand-in server started before the app (whose
 * network then trusts it), the seed's student signed in on a fresh store by the sign-in screen, a route opened as the app does, texts awaited. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public abstract class Screens {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Before
    public void signIn() throws Exception {
        // ARouter keeps the first test's app (it inits once): screens a route opens without a context start from this test's
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        StubServer.reset();
        StartPath.signInAs("13800000001", "hfs123456"); // the main screen it goes on to is left closed
        await(FudaoUserApi.INSTANCE.confirmLogin()); // signed in to tutoring too, as its tab does: its routes check it
    }

    /** The first value of a task's reply (replies are handed to the main thread). */
    public static <T> T await(Flowable<T> flowable) throws Exception {
        TestSubscriber<T> subscriber = flowable.test();
        for (int i = 0; i < 200 && subscriber.valueCount() == 0 && subscriber.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        subscriber.assertNoErrors();
        return subscriber.values().get(0);
    }

    public static <T extends Activity> T route(String path) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(path).navigation(app);
        return StartPath.open(StartPath.nextScreen());
    }

    /** Lays the screen out at phone size until it shows the text (lists fill after replies). */
    public static void awaitText(Activity a, String text) throws InterruptedException {
        View root = a.getWindow().getDecorView();
        try {
            StartPath.idleUntil(() -> {
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 720, 4000);
                return StartPath.visibleTexts(a).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + StartPath.visibleTexts(a));
        }
    }

    /** A QR payment's status, asked each second while its code shows, is asked no more once the code is closed and the
     * screen left unpaid by its back (then destroyed, as the phone does). */
    public static void assertStatusPollEndsWithTheScreen(Dialog qr, View back, ActivityController<? extends Activity> screen) throws Exception {
        Cache requests = YxNetworkManager.getInstance("fd").getCache(); // the tutoring client's requests
        int shown = requests.requestCount();
        StartPath.idleUntil(() -> requests.requestCount() >= shown + 2); // asked again each second while the code shows
        StartPath.tap(qr.findViewById(R.id.closeIv));
        StartPath.tap(back);
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        StartPath.awaitReplies();
        int asked = requests.requestCount();
        Thread.sleep(2500); // two rounds of the poll's second
        assertEquals(asked, requests.requestCount());
    }
}
