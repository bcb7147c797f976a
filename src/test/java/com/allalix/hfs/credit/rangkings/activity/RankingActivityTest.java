/*
 * Opens the rankings screen through the mine tab, then checks its explanation page and its class
 * list. It runs under Robolectric without the shared Screens base, so it starts the server itself
 * once for the whole class. openRanking waits for a row's name so that both tests work on lists
 * that have loaded.
 */
package com.allalix.hfs.credit.rangkings.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.credit.rangkings.fragment.RankFragment;
import com.allalix.yxdnaui.YxTitleBar1b;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rankings, opened from the mine tab's row; its 说明 with its bar and back. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class RankingActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test, since both tests sign in against this server.
        StartPath.startServer();
    }

    /** The ranking from the mine tab's 排行榜, once its rows have come. */
    private static RankingActivity openRanking() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(R.id.my_rank) != null);
        RankingActivity page = (RankingActivity) StartPath.tapOpen(main, R.id.my_rank);
        // Waiting for a row's name shows that the ranking data has arrived, not just that the
        // activity has opened.
        Screens.awaitText(page, "周同学");
        return page;
    }

    @Test
    public void classRankingThisWeekAndTheExplanation() throws Exception {
        RankingActivity page = openRanking();

        // The 说明 entry opens the explanation; its four headings are expected together within a
        // single text.
        RankIntroduceActivity intro = StartPath.tapOpen(page, "说明");
        List<String> texts = StartPath.visibleTexts(intro);
        assertTrue(texts.toString(), texts.contains("排行榜说明") && texts.stream().anyMatch(t -> t.contains("周排行：") && t.contains("总排行：")
                && t.contains("我的排行：") && t.contains("集体排行：")));
        // The title bar's left icon acts as back and finishes the explanation.
        StartPath.tap(((YxTitleBar1b) intro.findViewById(R.id.title)).getLeftIconView());
        assertTrue(intro.isFinishing());
    }

    /** The student, last of her class of two this week, heads its 班级榜 once: two rows, not a third for her. */
    @Test
    public void lastInTheClassHeadsItOnce() throws Exception {
        RankingActivity page = openRanking();

        RecyclerView classList = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // The class list is the RankFragment whose range argument is 1, and its rankRv holds
            // the rows.
            if (f instanceof RankFragment && f.getArguments().getInt("range") == 1) classList = f.getView().findViewById(R.id.rankRv);
        }
        // Copied into a variable assigned once, because classList is reassigned in the loop and a
        // lambda may only capture an effectively final variable.
        RecyclerView list = classList;
        // Rows attach after the data loads, so the test polls until the list has a child.
        StartPath.idleUntil(() -> list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameTopTv)).getText().toString());
        }
        // The student comes first, then her one classmate, in exactly two rows with no extra row
        // repeating her.
        assertEquals(Arrays.asList("林小雨", "周同学"), names);
    }
}
