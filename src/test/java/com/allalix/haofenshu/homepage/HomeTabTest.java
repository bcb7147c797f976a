package com.allalix.haofenshu.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Issue 4 job 1: the home tab after sign-in, its header (with the client's mini-program entry) and feed (its own class: one App per test JVM). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class HomeTabTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void homeTabShowsTheStudentTasksAndFeed() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("期中考试后，三步做好试卷分析"));
        // the task badge: the seed's one claimable task, plus today's sign-in not yet claimed
        TextView tasks = main.findViewById(R.id.renwu_view).findViewById(R.id.tv_notice_count);
        StartPath.idleUntil(tasks::isShown);
        assertEquals("2", tasks.getText().toString());
        assertTrue(StartPath.visibleTexts(main).containsAll(java.util.Arrays.asList("林小雨", "错题打印", "我的订阅", "推荐", "热榜")));
    }
}
