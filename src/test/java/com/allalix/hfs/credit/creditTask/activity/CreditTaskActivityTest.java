/*
 * Drives the task centre opened from the signed-in main screen's renwu_view, with StubServer reset
 * and the seed student signed in by Screens before each test. A task is found by its row, meaning
 * a RecyclerView child whose task_name_tv matches. Its state is read from which of go_btn, get_btn
 * or finished_tv shows. A finished task's get_btn is checked in a freshly opened task centre, and
 * every test that claims a reward expects the weekly credit to read "310". The daily sign-in
 * pop-up is tracked through the newest PopupWindow Robolectric recorded.
 */
package com.allalix.hfs.credit.creditTask.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.credit.creditTask.task.ClassMateTask;
import com.allalix.hfs.credit.give.view.GiftListActivity;
import com.allalix.hfs.knowledge.examquestion.activity.ExamQuestionSettingActivity;

import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The task centre from the home tab's 任务 button. */
public class CreditTaskActivityTest extends Screens {

    /** Its tabs list the student's tasks, 去完成 leads to the task's screen, and what that screen reports finishes
     * the task, whose reward is then received. */
    @Test
    public void tasksLeadToTheirScreensAndPayWhenDone() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        // Polls until the home tab has inflated renwu_view, because tapping earlier would find
        // null.
        StartPath.idleUntil(() -> main.findViewById(R.id.renwu_view) != null);
        // tapOpen returns the activity that the tap started.
        CreditTaskActivity tasks = (CreditTaskActivity) StartPath.tapOpen(main, R.id.renwu_view);
        awaitText(tasks, "设置试题库教材"); // the newcomer tab
        // Each text is awaited on its own, so a failure names the text that was missing together
        // with what was visible.
        for (String text : Arrays.asList("每周任务", "新手任务", "邀请同学注册", "+30积分", "进度 0/3", "邀请家长")) awaitText(tasks, text);

        // Go buttons here only start screens; the started intent's class is checked without
        // opening it.
        StartPath.tap(row(tasks, "送同学一份礼物").findViewById(R.id.go_btn));
        assertEquals(GiftListActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
        StartPath.tap(row(tasks, "邀请同学注册").findViewById(R.id.go_btn));
        assertEquals(ClassMateListActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());

        // row only sees rows laid out in a RecyclerView, so the newcomer tab must be the one
        // shown.
        StartPath.click(tasks.getWindow().getDecorView(), "新手任务");
        StartPath.tap(row(tasks, "设置试题库教材").findViewById(R.id.go_btn));
        ExamQuestionSettingActivity setting = StartPath.open(StartPath.nextScreen());
        StartPath.idleUntil(() -> StartPath.visibleTexts(setting).contains("人教版"));
        // Choosing a textbook and committing is what reports the task as done.
        StartPath.click(setting.getWindow().getDecorView(), "人教版");
        StartPath.tap(setting.findViewById(R.id.commit_btn));
        // The commit finishes the setting screen once the save succeeds.
        StartPath.idleUntil(setting::isFinishing);

        // A new task centre instance loads the list after the save; a get_btn on this row means
        // finished but not yet received.
        CreditTaskActivity again = (CreditTaskActivity) StartPath.tapOpen(main, R.id.renwu_view);
        awaitText(again, "设置试题库教材");
        StartPath.click(again.getWindow().getDecorView(), "新手任务");
        StartPath.idleUntil(() -> shown(again, "设置试题库教材", R.id.get_btn));
        StartPath.awaitReplies(); // the tabs' balance reloads
        StartPath.tap(row(again, "设置试题库教材").findViewById(R.id.get_btn));
        // The claim is confirmed by the weekly credit total, which every test expects to reach 310
        // after its one reward from the reset seed.
        StartPath.idleUntil(() -> "310".contentEquals(((TextView) again.findViewById(R.id.tv_week_credit_num)).getText()));
        StartPath.idleUntil(() -> shown(again, "设置试题库教材", R.id.finished_tv));
    }

    /** 阅读一篇文章 leads to the home feed; the article read there (its screen reports the read) finishes
     * the task, whose 10 points are then received. */
    @Test
    public void readingAnArticleFinishesItsTask() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.renwu_view) != null);
        CreditTaskActivity tasks = (CreditTaskActivity) StartPath.tapOpen(main, R.id.renwu_view);
        awaitText(tasks, "阅读一篇文章");
        // 阅读一篇文章's go button starts MainActivity again, which is opened here as a separate
        // instance.
        StartPath.tap(row(tasks, "阅读一篇文章").findViewById(R.id.go_btn));
        MainActivity home = StartPath.open(StartPath.nextScreen());
        awaitText(home, "期中考试后，三步做好试卷分析");
        // Opening the article is what reports the read.
        StartPath.tapOpen(home, "期中考试后，三步做好试卷分析");

        // The centre is reopened from the original main screen, not from the home instance started
        // on 624.
        CreditTaskActivity again = (CreditTaskActivity) StartPath.tapOpen(main, R.id.renwu_view);
        awaitText(again, "阅读一篇文章");
        StartPath.idleUntil(() -> shown(again, "阅读一篇文章", R.id.get_btn));
        StartPath.awaitReplies(); // the tabs' balance reloads
        StartPath.tap(row(again, "阅读一篇文章").findViewById(R.id.get_btn));
        // The row switches to finished_tv before the balance is checked.
        StartPath.idleUntil(() -> shown(again, "阅读一篇文章", R.id.finished_tv));
        StartPath.idleUntil(() -> "310".contentEquals(((TextView) again.findViewById(R.id.tv_week_credit_num)).getText()));
    }

    /** The task centre's daily sign-in pop-up, which its close takes away: the seven days (two taken, today's box third); today's
     * sign-in pays 10 points and opens its box. */
    @Test
    public void todaysSignInPaysItsPointsAndBox() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.renwu_view) != null);
        // An empty stored date makes this visit count as the day's first, so the pop-up opens by
        // itself.
        CreditPref.setSignInDate(""); // the day's first visit: an earlier test's visit was today's
        CreditTaskActivity tasks = (CreditTaskActivity) StartPath.tapOpen(main, R.id.renwu_view);
        // Waits for a pop-up whose content has close_iv, so no other pop-up is mistaken for the
        // daily one.
        StartPath.idleUntil(() -> latestPop() != null && latestPop().getContentView().findViewById(R.id.close_iv) != null);
        PopupWindow daily = latestPop(); // it opens on its own once a day, and its close takes it away
        StartPath.tap(daily.getContentView().findViewById(R.id.close_iv));
        assertFalse(daily.isShowing());
        StartPath.click(tasks.getWindow().getDecorView(), "签到"); // 签到 brings it back
        // Waits for a new showing instance, not the closed one.
        StartPath.idleUntil(() -> latestPop() != daily && latestPop().isShowing());
        View week = latestPop().getContentView();
        // The seven days' rewards in layout order, with today's box in third place.
        assertEquals(Arrays.asList("5积分", "5积分", "宝箱", "5积分", "5积分", "10积分", "20积分"), StartPath.visibleTexts(week, new ArrayList<>()));
        // Day two shows its received mark, while day three, today, does not yet.
        assertEquals(View.VISIBLE, week.findViewById(R.id.second_day_ll).findViewById(R.id.reward_receive_status_icon_iv).getVisibility());
        assertEquals(View.GONE, week.findViewById(R.id.third_day_ll).findViewById(R.id.reward_receive_status_icon_iv).getVisibility());

        StartPath.awaitReplies(); // the tabs' balance reloads
        // receive_iv signs in and replaces the pop-up with the box to open.
        StartPath.tap(week.findViewById(R.id.receive_iv));
        StartPath.idleUntil(() -> latestPop().getContentView().findViewById(R.id.open_box_iv) != null);
        StartPath.tap(latestPop().getContentView().findViewById(R.id.open_box_iv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the box opens, then shows what it held
        StartPath.idleUntil(() -> StartPath.visibleTexts(latestPop().getContentView(), new ArrayList<>()).contains("会员体验券"));
        assertTrue(StartPath.visibleTexts(latestPop().getContentView(), new ArrayList<>()).contains("10积分"));
        // The task centre's balance updates after the sign-in reward.
        StartPath.idleUntil(() -> StartPath.visibleTexts(tasks).contains("310"));
        // The sign-in button now shows its signed state.
        assertTrue(tasks.findViewById(R.id.btn_has_sign).isShown());
    }

    /**
     * The newest PopupWindow recorded for the app, which may already be dismissed; callers
     * therefore also check isShowing or its content.
     */
    private static PopupWindow latestPop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The newcomer task 邀请家长 offers the share dialog with a secret of the signed-in account's own. */
    @Test
    public void parentInvitationIsTheAccountsOwn() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.renwu_view) != null);
        CreditTaskActivity tasks = (CreditTaskActivity) StartPath.tapOpen(main, R.id.renwu_view);
        StartPath.click(tasks.getWindow().getDecorView(), "新手任务");
        StartPath.tap(row(tasks, "邀请家长").findViewById(R.id.go_btn));
        StartPath.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartPath.visibleTexts(dialog, new ArrayList<>()).containsAll(Arrays.asList("温馨提示", "微信", "QQ")));
        ClassMateTask invitations = new ClassMateTask();
        // The secret for the signed-in account, requested with the arguments as they stand.
        String mine = await(invitations.getInvitationSecret("", 2)).getData().getSecret();
        // Signs in as another seed account through the service directly, outside the screens, so
        // the next request is made as that account.
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000003", "hfs333333", 1)).blockingFirst();
        assertNotEquals(mine, await(invitations.getInvitationSecret("", 2)).getData().getSecret()); // another account's parent
        // Signing back in as the first account shows its secret is the same as before, so it
        // belongs to the account.
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000001", "hfs123456", 1)).blockingFirst();
        assertEquals(mine, await(invitations.getInvitationSecret("", 2)).getData().getSecret());
    }

    /** The shown row of the task with this name. */
    private static View row(Activity tasks, String name) throws InterruptedException {
        // awaitText lays the screen out until the name shows; after that, find is polled until the
        // row view itself is reachable.
        awaitText(tasks, name);
        // A one-slot array, because the lambda cannot assign a local.
        View[] found = new View[1];
        StartPath.idleUntil(() -> (found[0] = find(tasks.getWindow().getDecorView(), name)) != null);
        return found[0];
    }

    /** Whether the task's row, laid out at phone size, shows this view. */
    private static boolean shown(Activity tasks, String name, int id) {
        View root = tasks.getWindow().getDecorView();
        // Laying out at 720 by 4000 makes the RecyclerView create its rows, which find and isShown
        // depend on.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        View row = find(root, name);
        // A row that is not laid out counts as not shown.
        return row != null && row.findViewById(id).isShown();
    }

    /**
     * Depth-first search that returns the first RecyclerView child whose task_name_tv text equals
     * name exactly, or null. Only rows the RecyclerView has laid out are child views, so rows
     * beyond the laid-out height are not found.
     */
    private static View find(View v, String name) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.task_name_tv);
                if (t != null && name.contentEquals(t.getText())) return list.getChildAt(i);
            }
        }
        // A RecyclerView is also a ViewGroup, so this loop searches inside its rows after the
        // direct check.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), name);
            if (f != null) return f;
        }
        return null;
    }
}
