package com.allalix.haofenshu.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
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

    @Test
    public void selectedTabIsToldApartAndEveryTabReads() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        TextView mine = main.findViewById(R.id.tv_tab_bottom_my);
        StartPath.idleUntil(mine::isShown);
        // the home tab is selected (enabled), the others are not (disabled: MainActivity.resetTabStates)
        int selected = ((TextView) main.findViewById(R.id.tv_tab_bottom_score)).getCurrentTextColor();
        int other = mine.getCurrentTextColor();
        assertNotEquals(selected, other);
        // the tabs lie on the window's white; text needs 4.5:1
        assertTrue(ColorUtils.calculateContrast(selected, Color.WHITE) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(other, Color.WHITE) >= 4.5);
    }
}
