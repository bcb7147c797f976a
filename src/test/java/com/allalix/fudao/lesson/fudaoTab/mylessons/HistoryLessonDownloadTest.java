package com.allalix.fudao.lesson.fudaoTab.mylessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allalix.fudao.download.DownloadUtil;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.dravotec.bussiness.ReplayLocalActivity;
import com.dravotec.bussiness.phone.LessonPlaybackListActivity;
import com.dravotec.bussiness.phone.lessonplayback.PlaybackAndDownloadActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A history lesson's playback downloaded from the tutoring tab (okdownload), counted there, and played from
 * the downloaded file through the lesson's playback list; edited on 回放下载's 下载 page. A Q&A
 * lesson's playback played from its row. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryLessonDownloadTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void aDownloadedPlaybackIsCountedAndPlaysFromItsFile() throws Exception {
        // a phone's free storage (Robolectric's has none), which the download checks once the server gives the file's length
        ShadowStatFs.registerStats(DownloadUtil.INSTANCE.getPlaybackCacheDir(), 1 << 20, 1 << 19, 1 << 19);
        MyLessons4HfsFragment tab = TutoringTab.open();
        Activity main = tab.requireActivity();
        Screens.awaitText(main, "二次函数的图像");
        Screens.awaitText(main, "已下载0节");
        StartPath.screenshot(main, "history-lessons");
        StartPath.click(TutoringTab.row(tab, "二次函数的图像"), "暂无作业"); // the row's homework
        assertTrue(ShadowToast.showedToast("老师尚未布置作业"));
        StartPath.click(TutoringTab.row(tab, "二次函数的图像"), "下载回放");

        Screens.awaitText(main, "已下载1节");
        File video = new File(DownloadUtil.INSTANCE.getPlaybackCacheDir(), "fl01/ps01.mp4");
        assertEquals(24, video.length()); // the generated session's video; ps05's playback is not generated
        Screens.awaitText(main, "查看回放");

        StartPath.click(TutoringTab.row(tab, "二次函数的图像"), "查看回放");
        Activity playbacks = StartPath.open(StartPath.nextScreen());
        assertEquals(LessonPlaybackListActivity.class, playbacks.getClass());
        RecyclerView sessions = playbacks.findViewById(com.allalix.fudao.replay.R.id.recyclerView);
        Screens.awaitText(playbacks, "老师未评价");
        StartPath.screenshot(playbacks, "lesson-playbacks");
        StartPath.tap(sessions.getChildAt(0).findViewById(com.allalix.fudao.replay.R.id.playbackIv));
        Intent replay = StartPath.nextScreen();
        assertEquals(ReplayLocalActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), replay.getStringExtra("url"));
        assertTrue(replay.getBooleanExtra("isLocal", false));

        // 回放下载's 下载 page lists it, and its bar's 编辑 (shown once something is downloaded), apart from back
        // and the switch, turns the list to choosing what to delete
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19); // the page's free space
        PlaybackAndDownloadActivity both = Screens.route("/fd_replay/playbackAndDownloadActivity");
        StartPath.click(both.getWindow().getDecorView(), "下载");
        StartPath.slide(both.findViewById(com.allalix.fudao.replay.R.id.viewPager));
        Screens.awaitText(both, "二次函数的图像");
        TextView edit = both.findViewById(com.allalix.fudao.replay.R.id.rightTitleTv);
        StartPath.apartAndTappable(both.findViewById(R.id.leftTitleView), both.findViewById(R.id.middleTitleView), edit);
        StartPath.screenshot(both, "playback-and-download-downloaded");
        StartPath.tap(edit);
        assertEquals("取消", edit.getText().toString());
        assertTrue(both.findViewById(com.allalix.fudao.replay.R.id.checkLl).isShown());
    }

    @Test
    public void aQaLessonsPlayIconListsAndPlaysItsPlayback() throws Exception {
        MyLessons4HfsFragment tab = TutoringTab.open();
        Screens.awaitText(tab.requireActivity(), "二次函数答疑"); // its row laid out
        StartPath.tap(TutoringTab.row(tab, "二次函数答疑").findViewById(R.id.playIv));
        Activity playbacks = StartPath.open(StartPath.nextScreen());
        assertEquals(LessonPlaybackListActivity.class, playbacks.getClass());
        Screens.awaitText(playbacks, "答疑"); // its playback (QALessonsService), of its lesson's type
        RecyclerView sessions = playbacks.findViewById(com.allalix.fudao.replay.R.id.recyclerView);
        StartPath.tap(sessions.getChildAt(0).findViewById(com.allalix.fudao.replay.R.id.playbackIv));
        Intent replay = StartPath.nextScreen();
        assertEquals(ReplayLocalActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("http://image-service.example/objects/fudao-playback/ps06.mp4", replay.getStringExtra("url"));
    }
}
