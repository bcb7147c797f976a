package com.allalix.user.practiceplace;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.credit.Screens;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The home tab's practice hall opens the practice place, which lists the spoken-English PK
 * when the stand-in server has read-aloud scores for the student's grade. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class PracticePlaceActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void practiceHallListsThePractices() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        Screens.awaitText(main, "练习馆");
        PracticePlaceActivity place = StartPath.tapOpen(main, "练习馆");
        StartPath.idleUntil(() -> StartPath.visibleTexts(place).containsAll(
                Arrays.asList("智能练习", "同步学", "口语PK", "跟读英语课文，和同学比比谁读得好")));
    }
}
