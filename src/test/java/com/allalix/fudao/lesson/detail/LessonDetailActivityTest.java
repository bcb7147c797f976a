package com.allalix.fudao.lesson.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.widget.AfdTitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A lesson's detail by its route: the lesson from the server, then its (empty) prepare and review resources;
 * the materials the student's grade has for the subject (初中数学: cards and notes, no videos). */
public class LessonDetailActivityTest extends Screens {

    @Test
    public void showsTheLessonAndMarksItsMissingResources() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        ARouter.getInstance().build("/fd_lesson/lessonDetailActivity").withString("lessonId", "fl01")
                .navigation(RuntimeEnvironment.getApplication());
        Activity detail = StartPath.open(StartPath.nextScreen());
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
}
