package com.allalix.haofenshu.homepage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        // the school of the seed's student allows tutoring, so its tab shows (the tabs show once the school's reply is in)
        List<String> tabs = Arrays.asList("首页", "直播课", "辅导", "我的");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).containsAll(tabs));
        // the seed student's unread message shows on the notice badge over the tabs
        View notices = ((ViewGroup) main.findViewById(R.id.id_content).getParent()).getChildAt(1);
        TextView badge = notices.findViewById(R.id.tv_notice_count);
        StartPath.idleUntil(badge::isShown);
        assertEquals("1", badge.getText().toString());
    }
}
