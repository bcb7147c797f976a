/*
 * Tests the my-lessons fragment obtained from its ARouter route with isForHfs set to true. The
 * test signs in, attaches the fragment to a bare FragmentActivity and polls until the adapter
 * holds four lessons and the stats text is filled. It then checks the row order and the header
 * texts.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

/** The tutoring tab's my-lessons page by the route the tab opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyLessons4HfsFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before the login needs it.
        StartPath.startServer();
    }

    private static String text(Fragment f, int id) {
        // Needs the fragment's view, which exists only after the commitNow below.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNextLessonStatsAndFinishedLessonsNewestFirst() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        // navigation() returns Object, hence the cast to Fragment.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/fd_lesson/myLessonTestFragment")
                .withBoolean("isForHfs", true).navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        StartPath.idleUntil(() -> {
            // Cleared on every poll, so repeated attempts don't pile up names.
            rows.clear();
            for (StudentHistoryLessonNew l : ((StudentHistoryLessonsAdapter) list.getAdapter()).getData()) rows.add(l.getName());
            // Both the row count and the stats text must hold in the same poll, or polling
            // continues.
            return rows.size() == 4 && text(fragment, R.id.learnedInfoTv).length() > 0;
        });
        // The rows are expected newest first.
        assertEquals("[现在完成时, 二次函数答疑, 英语试听课, 二次函数的图像]", rows.toString());
        assertEquals("已上4节课 · 累计学习4天", text(fragment, R.id.learnedInfoTv));
        assertEquals("班主任：陈悦", text(fragment, R.id.followerTv));
        assertEquals("学分 35", text(fragment, R.id.assetsTv));
        // No upcoming lesson is expected, so this text shows.
        assertEquals("近期没有课程", text(fragment, R.id.latestLessonTv));
    }
}
