package com.allalix.user.noticecenter;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.allalix.user.R;

import com.allalix.haofenshu.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the notice centre, opened from the mine tab's notice entry, shows the unread school notices. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class NoticeCenterActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void showsUnreadSchoolNotices() throws Exception {
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        StartPath.signInAndOpen("13800000001", "hfs123456");

        NoticeCenterActivity activity = Robolectric.buildActivity(NoticeCenterActivity.class,
                new Intent(app, NoticeCenterActivity.class)).setup().get();
        TextView count = activity.findViewById(R.id.tv_school_notice_count);
        for (int i = 0; i < 200 && count.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("1", count.getText().toString());
    }
}
