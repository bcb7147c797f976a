package com.allalix.hfs.column;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.allalix.hfs.R;

import com.allalix.haofenshu.StartPath;

import org.junit.Before;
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

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ColumnHomepageActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void signIn() throws Exception {
        StartPath.signInAndOpen("13800000001", "hfs123456");
    }

    /** A column row opens the column's page, which shows its name and subscriber count from the server. */
    @Test
    public void columnPageShowsColumn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnHomepageActivity.class);
        intent.putExtra("columnId", "c4001");
        ColumnHomepageActivity activity = Robolectric.buildActivity(ColumnHomepageActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_column_name);
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("学霸笔记", name.getText().toString());
        assertEquals("已订阅 210 人", ((TextView) activity.findViewById(R.id.tv_subscribe_count)).getText().toString());
    }
}
