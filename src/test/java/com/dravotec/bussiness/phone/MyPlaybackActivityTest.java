package com.dravotec.bussiness.phone;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allalix.fudao.replay.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.dravotec.bussiness.phone.lessonplayback.PlaybackAndDownloadActivity;
import com.dravotec.bussiness.phone.myplayback.MyPlaybackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My playbacks, and review and download, by their routes: the lesson types of the signed-in student. */
public class MyPlaybackActivityTest extends Screens {

    @Test
    public void listsEveryPlaybackOfTheStudentWithItsType() throws Exception {
        MyPlaybackActivity activity = route("/fd_replay/myPlaybackActivity");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 200 && types.size() < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            types.clear();
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView type = list.getChildAt(c).findViewById(R.id.typeTv);
                if (type != null) types.add(type.getText().toString()); // not the load-more row
            }
        }
        assertEquals("[正式, 正式, 试听, 正式, 答疑]", types.toString());
        assertEquals("全部", ((TextView) activity.findViewById(activity.<com.allalix.hfs.fudao.widget.AfdTitleBar>findViewById(R.id.afdTitleBar)
                .getPositionViewId(com.allalix.hfs.fudao.widget.AfdTitleBar.TitleLayoutPosition.Right))).getText().toString());
    }

    /** Review and download: the review page lists the student's playbacks; its type filter keeps the trial lessons.
     * Back, the switch's 回放 and 下载 and the filter stand apart in the bar, each a finger's tap; 下载 turns to the
     * download page (no filter there), 回放 back. */
    @Test
    public void reviewPageFiltersThePlaybacksByType() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 200, 200); // the download page shows the free space
        PlaybackAndDownloadActivity a = route("/fd_replay/playbackAndDownloadActivity");
        awaitText(a, "一元二次方程");
        TextView playback = a.findViewById(R.id.leftTv), download = a.findViewById(R.id.rightTv);
        assertEquals("回放 下载", playback.getText() + " " + download.getText());
        StartPath.screenshot(a, "playback-and-download");
        StartPath.apartAndTappable(a.findViewById(R.id.leftTitleView), playback, download, a.findViewById(R.id.rightTitleCb));
        ViewPager pager = a.findViewById(R.id.viewPager);
        StartPath.tap(download);
        StartPath.slide(pager);
        awaitText(a, "剩余0.0G可用");
        assertEquals(1, pager.getCurrentItem());
        assertFalse(a.findViewById(R.id.rightTitleCb).isShown());
        StartPath.tap(playback);
        StartPath.slide(pager);
        assertEquals(0, pager.getCurrentItem());
        StartPath.tap(a.findViewById(R.id.rightTitleCb));
        StartPath.click(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView(), "试听");
        awaitText(a, "英语试听课");
        StartPath.idleUntil(() -> !StartPath.visibleTexts(a).contains("一元二次方程"));
        assertFalse(StartPath.visibleTexts(a).contains("正式"));
        StartPath.tap(a.findViewById(R.id.leftTitleView)); // back
        assertTrue(a.isFinishing());
    }
}
