/*
 * Robolectric tests that broadcast an opened update push carrying a package address and check what
 * the app does with it. Each test builds the push through updatePush, then passes a condition to
 * StartPath.idleUntil until the expected outcome appears: an install view intent, or a failure
 * toast. StartPath.startServer runs once, before either test.
 */
package com.allalix.fudao.api.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.allalix.haofenshu.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** An update push downloads the new package from its address and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class VersionCheckApiImplTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    private static void updatePush(String apkUrl) {
        // Storage is marked mounted before the broadcast, so whatever handles it sees that state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers, and apkUrl is joined unescaped into
        // the JSON extra.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"target\":1,\"data\":{\"page\":10004,\"apkUrl\":\"" + apkUrl + "\",\"description\":\"修复若干问题\"}}"));
    }

    @Test
    public void updatePushInstallsTheDownloadedPackage() throws Exception {
        updatePush("https://image-service.example/objects/hfs-app/hfs-5.4.0.apk");
        Intent[] next = new Intent[1];
        // The one-cell array lets the lambda keep its match, and each poll takes the next started
        // activity, so intents other than ACTION_VIEW are skipped.
        StartPath.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(next[0].getAction()));
        // This MIME type marks an APK, so the view intent goes to the package installer.
        assertEquals("application/vnd.android.package-archive", next[0].getType());
    }

    @Test
    public void aPackageThatCannotBeFetchedIsReported() throws Exception {
        updatePush("https://image-service.example/packages/hfs-9.9.9.apk"); // no such address: 404
        // Only the most recent toast is compared, so an earlier toast with this text does not
        // count.
        StartPath.idleUntil(() -> "新版本下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
