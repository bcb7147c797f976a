package com.allalix.fudao.lesson.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.download.DownloadUtil;
import com.allalix.fudao.download.NetEnableActivity;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.widget.AfdTitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** A lesson's detail by its route: the lesson from the server, then its (empty) prepare and review resources;
 * the materials the student's grade has for the subject (初中数学: cards and notes, no videos). */
public class LessonDetailActivityTest extends Screens {

    @Test
    public void showsTheLessonAndMarksItsMissingResources() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        Activity detail = detail("fl01");
        awaitText(detail, "二次函数的图像");
        awaitText(detail, "暂无");
        StartPath.idleUntil(() -> !StartPath.visibleTexts(detail).contains("暂无课程资料"));
        StartPath.idleUntil(() -> !StartPath.visibleTexts(detail).contains("预习视频"));
        assertEquals("[课程详情, 二次函数的图像, 王1, 下载回放, 课前预习, 预习卡片, 暂无, 课后作业, 课堂报告, 复习卡片, 暂无, 三色笔记, 暂无]",
                StartPath.visibleTexts(detail).toString());
        StartPath.tap(detail.findViewById(R.id.playbackPlayIv)); // the lesson's playbacks
        Intent[] playbacks = new Intent[1];
        StartPath.idleUntil(() -> (playbacks[0] = StartPath.nextScreen()) != null);
        assertEquals("fl01", playbacks[0].getStringExtra("lessonId"));
        AfdTitleBar bar = (AfdTitleBar) ((ViewGroup) detail.findViewById(R.id.container).getParent()).getChildAt(0);
        StartPath.tap(bar.getLeftIconView()); // the title bar's back
        assertTrue(detail.isFinishing());
    }

    /** 英语试听课's detail stays open under 二次函数的图像's, whose playback is downloaded (继续下载 on a mobile network):
     * back on 英语试听课, its 下载回放 is still offered and asks to download it. */
    @Test
    public void anotherLessonsDownloadLeavesThisLessonsDownloadAlone() throws Exception {
        // a phone's free storage (Robolectric's has none), which the download checks
        ShadowStatFs.registerStats(DownloadUtil.INSTANCE.getPlaybackCacheDir(), 1 << 20, 1 << 19, 1 << 19);
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        Activity english = detail("fl05");
        awaitText(english, "英语试听课");
        Activity function = detail("fl01");
        awaitText(function, "二次函数的图像");
        StartPath.tap(function.findViewById(R.id.downloadTv));
        StartPath.open(StartPath.nextScreen()); // 下载提示
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续下载");
        File video = new File(DownloadUtil.INSTANCE.getPlaybackCacheDir(), "fl01/ps01.mp4");
        StartPath.idleUntil(() -> video.length() == 24 && !function.findViewById(R.id.downloadIv).isShown()
                && !function.findViewById(R.id.downloadProgress).isShown()); // downloaded
        StartPath.awaitReplies();
        AfdTitleBar bar = (AfdTitleBar) ((ViewGroup) function.findViewById(R.id.container).getParent()).getChildAt(0);
        StartPath.tap(bar.getLeftIconView());
        assertTrue(StartPath.visibleTexts(english).contains("下载回放"));
        StartPath.tap(english.findViewById(R.id.downloadTv));
        assertEquals(NetEnableActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }

    /** A lesson's detail by its route. */
    private static Activity detail(String lessonId) throws Exception {
        ARouter.getInstance().build("/fd_lesson/lessonDetailActivity").withString("lessonId", lessonId)
                .navigation(RuntimeEnvironment.getApplication());
        return StartPath.open(StartPath.nextScreen());
    }
}
