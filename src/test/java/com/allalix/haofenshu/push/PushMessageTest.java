package com.allalix.haofenshu.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.mine.membercenter.MemberCenterActivity;
import com.allalix.haofenshu.start.launcher.StudentTransActivity;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import cn.jpush.android.api.JPushInterface;

/** An opened push of type 2 leads the signed-in student to the member centre. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class PushMessageTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void openedPushOpensTheMemberCentre() throws Exception {
        Intent opened = memberCentrePushOpened("13800000001", "hfs123456");
        assertEquals(MemberCenterActivity.class.getName(), opened.getComponent().getClassName());
        Activity centre = StartPath.open(opened);
        // the seed student is no member; the marquee shows the stand-in server's latest purchase
        StartPath.idleUntil(() -> StartPath.visibleTexts(centre).contains("林同学开通了会员"));
        assertTrue(StartPath.visibleTexts(centre).containsAll(java.util.Arrays.asList("普通用户", "点击开通会员")));
        // the stand-in server's reviews, newest first, and the student's use of the app (4 papers, 3 weak points)
        StartPath.idleUntil(() -> StartPath.visibleTexts(centre).containsAll(java.util.Arrays.asList(
                "使用评价(3)", "陈同学", "已考试4科，累计3薄弱知识点，更多学习问题等你来消灭")));
        // all reviews open by function, the first function's tab listing its reviews
        Activity reviews = StartPath.tapOpen(centre, R.id.tv_all_review);
        StartPath.idleUntil(() -> StartPath.visibleTexts(reviews).containsAll(java.util.Arrays.asList("全部评价(2)", "王同学", "错题本按知识点整理，复习省了很多时间。")));
        // the same push opened through a vendor channel comes in by the transit screen and opens the same screen
        while (StartPath.nextScreen() != null) { }
        Robolectric.buildActivity(StudentTransActivity.class, new Intent().putExtra("JMessageExtra",
                "{\"msg_id\":\"m1\",\"n_extras\":{\"isApi\":false,\"type\":\"2\"}}")).setup();
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null && next[0].getComponent() != null
                && MemberCenterActivity.class.getName().equals(next[0].getComponent().getClassName()));
    }

    /** A member's column privilege (a non-member sees the privileges' introductions instead) opens all
     * columns by category, where a column is subscribed. */
    @Test
    public void membersColumnPrivilegeOpensAllColumns() throws Exception {
        Activity centre = StartPath.open(memberCentrePushOpened("13800000003", "hfs333333"));
        StartPath.idleUntil(() -> centre.findViewById(R.id.vip_privilege).isShown());
        StartPath.tap(centre.findViewById(R.id.vip_privilege).findViewById(R.id.rl_column));
        Activity columns = StartPath.open(StartPath.nextScreen());
        StartPath.idleUntil(() -> StartPath.visibleTexts(columns).containsAll(java.util.Arrays.asList("学习方法", "学霸笔记", "订阅")));
        StartPath.click(columns.getWindow().getDecorView(), "订阅");
        StartPath.idleUntil(() -> StartPath.visibleTexts(columns).contains("已订阅"));
    }

    /** Signs in and opens the member centre's push (type 2) from the notification; the screen the app starts then. */
    private static Intent memberCentrePushOpened(String account, String password) throws Exception {
        StartPath.signInAndOpen(account, password);
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"isApi\":false,\"type\":\"2\"}"));
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        return next[0];
    }
}
