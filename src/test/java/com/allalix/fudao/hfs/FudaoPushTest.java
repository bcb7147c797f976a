package com.allalix.fudao.hfs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.homepage.StudentFudaoFragment;
import com.allalix.hfs.Constants;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.lifecycle.AppLifecycleCallbacksManager;
import com.allalix.hfs.h5.CommonJsInterface;
import com.allalix.user.start.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;
import com.umeng.analytics.MobclickAgent;
import org.robolectric.android.controller.ActivityController;

/** A tutoring push opens the tutoring tab, whose H5 page loads and whose
 * one-to-one part the data layer fills for the signed-in student; its page starts the tutoring app or offers its download. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class FudaoPushTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void oneToOnePushOpensTheTutoringTab() throws Exception {
        StartPath.signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "hfs123456");
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1]; // signed in, the app goes on to its main screen
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null && next[0].filterEquals(new Intent(app, MainActivity.class)));
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"target\":1,\"data\":{\"page\":10001}}"));
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null && next[0].hasExtra("launch_tab_key"));
        assertEquals(2, next[0].getIntExtra("launch_tab_key", -1));
        MainActivity main = StartPath.open(next[0]);
        WebView[] tab = new WebView[1]; // the tab's page, once the tab shows
        StartPath.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof StudentFudaoFragment
                && f.isVisible() && (tab[0] = f.getView().findViewById(R.id.webview)) != null));
        WebView page = tab[0];
        assertEquals(Constants.buildWebUrl("#/fuDaoTabFree?clientType=") + 1, shadowOf(page).getLastLoadedUrl());
        // the student has lessons: the one-to-one part with the student's lessons goes over the page
        Screens.awaitText(main, "班主任：陈悦");
        // the page's HFS.wakeDravotec: the tutoring app missing, its newest build is offered for download; installed, it starts
        CommonJsInterface hfs = (CommonJsInterface) shadowOf(page).getJavascriptInterface("HFS");
        shadowOf(app).checkActivities(true); // an intent no installed app takes fails
        hfs.wakeDravotec("");
        Dialog[] offer = new Dialog[1];
        StartPath.idleUntil(() -> (offer[0] = ShadowDialog.getLatestDialog()) != null
                && StartPath.visibleTexts(offer[0].getWindow().getDecorView(), new ArrayList<>()).contains("即将为您下载好分数辅导"));
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "com.allalix.fudao";
        installed.activityInfo.name = "Launch";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.allalix.fudao.phone.Launch"), installed);
        hfs.wakeDravotec("");
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null && "com.allalix.fudao.phone.Launch".equals(next[0].getAction()));
        shadowOf(app).checkActivities(false); // the instrumentation outlives the test
    }

    @Test
    public void leavingAndComingBackIsReportedToTheAnalytics() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        StartPath.idleUntil(AppLifecycleCallbacksManager.INSTANCE::isResumed); // the app counts itself in front a second after the last change
        MobclickAgent.events.clear();
        login.pause();
        StartPath.idleUntil(() -> MobclickAgent.events.contains("app_app_self_hide"));
        login.resume();
        StartPath.idleUntil(() -> MobclickAgent.events.contains("app_app_self_show"));
    }
}
