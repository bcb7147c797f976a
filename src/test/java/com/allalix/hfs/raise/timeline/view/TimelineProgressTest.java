package com.allalix.hfs.raise.timeline.view;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.raise.timeline.activity.KnowledgeTimelineActivity;
import com.allalix.user.practiceplace.PracticePlaceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Shown texts are texts, not their resources' names; a formatted one shows the arguments its caller passes. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class TimelineProgressTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    /** From the practice hall, 同步学's timeline counts the knowledge point reached (the 2nd of the seed textbook's 3). */
    @Test
    public void timelineShowsItsProgressCount() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        Screens.awaitText(main, "练习馆");
        PracticePlaceActivity place = StartPath.tapOpen(main, "练习馆");
        Screens.awaitText(place, "同步学");
        KnowledgeTimelineActivity timeline = StartPath.tapOpen(place, "同步学");
        Screens.awaitText(timeline, "学习进度：第2个知识点/共3个");
    }
}
