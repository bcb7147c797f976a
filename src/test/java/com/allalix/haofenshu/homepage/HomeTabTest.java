package com.allalix.haofenshu.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.start.launcher.StudentSplashActivity;
import com.allalix.hfs.credit.creditTask.activity.CreditTaskActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The home tab after sign-in, its header (with the client's mini-program entry) and feed (its own class: one App per test JVM). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the banner's picture is decoded as a phone does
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

        // the banner shows the stored picture of the seed's ad ad502 (a plain green image)
        ImageView banner = (ImageView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0);
        StartPath.idleUntil(() -> banner.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() > 32);
        android.graphics.Bitmap picture = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        assertEquals(0xFF66BB6A, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

        // the new exam's pop-up, then the recent-exam card, tell how much the lost easy and middle questions
        // would add
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("需要加油的科目：物理"));
        StartPath.click(main.getWindow().getDecorView(), "我知道了");
        StartPath.idleUntil(() -> !StartPath.visibleTexts(main).contains("需要加油的科目：物理"));
        TextView exam = main.findViewById(R.id.content_exam_tv);
        StartPath.idleUntil(() -> exam.isShown() && exam.getText().toString().contains("总分可提高18分"));
        StartPath.click(main.getWindow().getDecorView(), "查看详情");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("需要加油的科目：物理"));
        StartPath.click(main.getWindow().getDecorView(), "我知道了");

        // the mini-program entry 错题打印 takes the tap (no WeChat on this phone)
        StartPath.click(main.getWindow().getDecorView(), "错题打印");
        StartPath.idleUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        StartPath.screenshot(main, "home-tab");

        // a finger on the head's 任务 (not under the main screen's notice icon) opens the task centre, once
        // the ad that pops up after the exam's pop-up is closed
        StartPath.idleUntil(() -> main.findViewById(R.id.ib_clear) != null && main.findViewById(R.id.ib_clear).isShown());
        StartPath.tap(main.findViewById(R.id.ib_clear));
        while (StartPath.nextScreen() != null) { }
        View task = main.findViewById(R.id.renwu_view);
        int[] at = new int[2];
        task.getLocationInWindow(at);
        float x = at[0] + task.getWidth() / 2f, y = at[1] + task.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(CreditTaskActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }

    /** The banner's two ads (ad502, ad505) turn every 5 seconds; out of sight and back (the phone's home key), they turn on. */
    @Test
    public void bannerTurnsOnOnceTheHomeTabIsBack() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.banner) != null);
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        StartPath.idleUntil(() -> pager.getAdapter().getCount() == 2);
        StartPath.awaitReplies();
        assertEquals(0, pager.getCurrentItem());

        StartPath.backTo(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, pager.getCurrentItem());
    }

    /** The new exam's pop-up, once closed, stays closed when the app is started again that day: the ad's pop-up comes next. */
    @Test
    public void examPopUpClosedStaysClosedThatDay() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("需要加油的科目：物理"));
        StartPath.click(main.getWindow().getDecorView(), "我知道了");
        while (StartPath.nextScreen() != null) { }

        Robolectric.buildActivity(StudentSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        MainActivity again = StartPath.open(next[0]);
        StartPath.idleUntil(() -> again.findViewById(R.id.ib_clear) != null && again.findViewById(R.id.ib_clear).isShown()
                || StartPath.visibleTexts(again).contains("需要加油的科目：物理"));
        assertFalse(StartPath.visibleTexts(again).contains("需要加油的科目：物理"));
    }
}
